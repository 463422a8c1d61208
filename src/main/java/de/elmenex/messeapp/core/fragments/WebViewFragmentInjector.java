package de.elmenex.messeapp.core.fragments;

/**
 * Members injection of the class below; HiltComponentFragment casts its generated component to this
 * interface and calls it.
 */
public interface WebViewFragmentInjector {
  void injectWebViewFragment(WebViewFragment instance);
}
