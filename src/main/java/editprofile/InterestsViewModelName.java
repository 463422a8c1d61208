/*
 * Holds the fully qualified class name of the interests view model as a constant string.
 */
package editprofile;

public final class InterestsViewModelName {
  public static String name() {
    return "de.elmenex.messeapp.core.presentation.profile.pages.EditUserProfileInterestsViewModel";
  }
}
