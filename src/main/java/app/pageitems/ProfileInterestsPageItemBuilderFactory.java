/*
 * Provider that creates ProfileInterestsPageItemBuilder instances, passing each one the injected
 * ProfileInterestsPageItem provider from which the builder obtains the items it configures.
 */
package app.pageitems;

import javax.inject.Provider;

public final class ProfileInterestsPageItemBuilderFactory implements Provider {
  private final Provider<ProfileInterestsPageItem> instanceProvider;

  private ProfileInterestsPageItemBuilderFactory(
      Provider<ProfileInterestsPageItem> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public ProfileInterestsPageItemBuilder get() {
    return newInstance(instanceProvider);
  }

  public static ProfileInterestsPageItemBuilder newInstance(
      Provider<ProfileInterestsPageItem> instanceProvider) {
    return new ProfileInterestsPageItemBuilder(instanceProvider);
  }
}
