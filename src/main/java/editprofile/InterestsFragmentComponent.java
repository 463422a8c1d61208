/*
 * Declares the injection entry point that fills an EditUserProfileSocialsFragment's dependencies.
 */
package editprofile;

public interface InterestsFragmentComponent {
  void inject(EditUserProfileSocialsFragment fragment);
}
