/*
 * Declares the single method that injects a NaviFragment's members.
 */
package de.elmenex.messeapp.core.fragments;

public interface NaviFragmentInjector {
  void inject(NaviFragment fragment);
}
