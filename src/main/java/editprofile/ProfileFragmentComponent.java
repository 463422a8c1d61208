/*
 * Declares the injection entry point that fills a ProfileFragment's dependencies.
 */
package editprofile;

public interface ProfileFragmentComponent {
  void inject(ProfileFragment fragment);
}
