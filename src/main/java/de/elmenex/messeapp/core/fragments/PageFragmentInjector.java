/*
 * Declares a single injection entry point that receives a ChannelPageFragment.
 */
package de.elmenex.messeapp.core.fragments;

public interface PageFragmentInjector {
  void inject(ChannelPageFragment fragment);
}
