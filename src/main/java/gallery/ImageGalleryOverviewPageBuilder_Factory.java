/*
 * Creates an ImageGalleryOverviewPageBuilder around the given page provider, reaching its
 * package-private constructor from a public static method.
 */
package gallery;

import javax.inject.Provider;

public final class ImageGalleryOverviewPageBuilder_Factory {
  public static ImageGalleryOverviewPageBuilder create(
      Provider<ImageGalleryOverviewPage> imageGalleryOverviewPageProvider) {
    return new ImageGalleryOverviewPageBuilder(imageGalleryOverviewPageProvider);
  }
}
