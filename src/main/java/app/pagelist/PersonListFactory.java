/*
 * Provider that constructs a new PersonList on each get(), fetching an AppComponent, a
 * SponsorBannerProvider and a UserProfileStore from its providers first; newInstance builds the
 * same page from ready values.
 */
package app.pagelist;

import app.match.UserProfileStore;
import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

import javax.inject.Provider;

public final class PersonListFactory implements Provider<PersonList> {
  private final Provider<AppComponent> appProvider;

  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  /**
   * Supplies the UserProfileStore that PersonList receives as its third constructor argument.
   */
  private final Provider<UserProfileStore> optionsProvider;

  public PersonListFactory(Provider<AppComponent> appProvider,
      Provider<SponsorBannerProvider> sponsorBannerProvider,
      Provider<UserProfileStore> optionsProvider) {
    this.appProvider = appProvider;
    this.sponsorBannerProvider = sponsorBannerProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public PersonList get() {
    return newInstance(appProvider.get(), sponsorBannerProvider.get(), optionsProvider.get());
  }

  public static PersonList newInstance(AppComponent app,
      SponsorBannerProvider sponsorBannerProvider, UserProfileStore options) {
    return new PersonList(app, sponsorBannerProvider, options);
  }
}
