/*
 * Declares the injection entry point that fills a ContactFragment's dependencies.
 */
package editprofile;

public interface ContactFragmentComponent {
  void inject(ContactFragment fragment);
}
