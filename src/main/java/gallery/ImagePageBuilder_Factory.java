/*
 * Creates an ImagePageBuilder around the given page provider through its package-private
 * constructor.
 */
package gallery;

import javax.inject.Provider;

public final class ImagePageBuilder_Factory {
  public static ImagePageBuilder create(Provider<ImagePage> imagePageProvider) {
    return new ImagePageBuilder(imagePageProvider);
  }
}
