package de.elmenex.messeapp.core.fragments;

/**
 * Members injection of the class below; HiltScopedFragment casts its generated component to this
 * interface and calls it.
 */
public interface ScopedFragmentInjector {
  void inject(ViewChangedFragment instance);
}
