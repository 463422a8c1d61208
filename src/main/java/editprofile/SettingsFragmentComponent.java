/*
 * Declares the injection entry point that fills a SettingsFragment's dependencies.
 */
package editprofile;

public interface SettingsFragmentComponent {
  void inject(SettingsFragment fragment);
}
