package app.search;

import globalsearch.GlobalSearchFragment;

/**
 * Members injection of the global search screen; its Hilt base casts the generated component to
 * this.
 */
public interface GlobalSearchFragmentInjector {
  void injectGlobalSearchFragment(GlobalSearchFragment fragment);
}
