/*
 * Creates a new ImagePage through its package-private injected constructor.
 */
package gallery;

import javax.inject.Provider;

public final class ImagePage_Factory {
  public static ImagePage create() {
    return new ImagePage();
  }
}
