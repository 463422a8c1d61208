/*
 * Declares the single method that injects an EventDateTabFragment's members.
 */
package de.elmenex.messeapp.core.fragments;

public interface EventDateTabFragmentInjector {
  void inject(EventDateTabFragment fragment);
}
