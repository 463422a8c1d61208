/*
 * Declares the single method that injects a ViewChangedFragment's members.
 */
package de.elmenex.messeapp.core.fragments;

public interface ViewChangedFragmentInjector {
  void inject(ViewChangedFragment fragment);
}
