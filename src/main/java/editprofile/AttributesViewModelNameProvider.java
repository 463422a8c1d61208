/*
 * Supplies the attributes view model name through a javax Provider, passing it through Dagger's
 * not-null check first.
 */
package editprofile;

import javax.inject.Provider;

public final class AttributesViewModelNameProvider implements Provider<String> {
  public static String provideName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AttributesViewModelName.name());
  }

  @Override
  public String get() {
    return provideName();
  }
}
