/*
 * Declares the single method that injects a ProgressBarFragment's members.
 */
package de.elmenex.messeapp.core.fragments;

public interface ProgressBarFragmentInjector {
  void inject(ProgressBarFragment fragment);
}
