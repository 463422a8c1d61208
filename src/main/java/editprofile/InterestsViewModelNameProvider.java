/*
 * Exposes the interests view model name as a javax Provider, passing it through Dagger's not-null
 * check.
 */
package editprofile;

import javax.inject.Provider;

public final class InterestsViewModelNameProvider implements Provider<String> {
  public static String provideName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(InterestsViewModelName.name());
  }

  @Override
  public String get() {
    return provideName();
  }
}
