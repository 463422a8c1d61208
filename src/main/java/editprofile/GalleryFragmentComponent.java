/*
 * Declares the injection entry point that fills an EditUserProfileContactFragment's dependencies.
 */
package editprofile;

public interface GalleryFragmentComponent {
  void inject(EditUserProfileContactFragment fragment);
}
