/*
 * Declares a single injection entry point that receives an ImageFragment.
 */
package de.elmenex.messeapp.core.fragments;

public interface ImageFragmentInjector {
  void inject(ImageFragment fragment);
}
