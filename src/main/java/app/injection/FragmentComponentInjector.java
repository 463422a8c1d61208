/*
 * Injector contract that the fragment's generated component is cast to in order to inject a
 * PageListFragment.
 */
package app.injection;

public interface FragmentComponentInjector {
  void injectFragment(PageListFragment instance);
}
