/*
 * Declares a single injection entry point that receives a GalleryOverviewFragment.
 */
package de.elmenex.messeapp.core.fragments;

public interface GalleryFragmentInjector {
  void inject(GalleryOverviewFragment fragment);
}
