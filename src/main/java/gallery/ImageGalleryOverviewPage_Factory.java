/*
 * Creates a new ImageGalleryOverviewPage through its package-private injected constructor.
 */
package gallery;

import javax.inject.Provider;

public final class ImageGalleryOverviewPage_Factory {
  public static ImageGalleryOverviewPage create() {
    return new ImageGalleryOverviewPage();
  }
}
