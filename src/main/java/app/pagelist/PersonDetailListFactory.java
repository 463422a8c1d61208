/*
 * Provider that builds a new PersonDetailList on each get() from an AppComponent and a
 * SponsorBannerProvider taken from its two providers; newInstance does the same construction from
 * ready values.
 */
package app.pagelist;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

import javax.inject.Provider;

public final class PersonDetailListFactory implements Provider<PersonDetailList> {
  private final Provider<AppComponent> appProvider;

  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  public PersonDetailListFactory(Provider<AppComponent> appProvider,
      Provider<SponsorBannerProvider> sponsorBannerProvider) {
    this.appProvider = appProvider;
    this.sponsorBannerProvider = sponsorBannerProvider;
  }

  @Override
  public PersonDetailList get() {
    // Each call asks both providers again before constructing.
    return newInstance(appProvider.get(), sponsorBannerProvider.get());
  }

  public static PersonDetailList newInstance(AppComponent app,
      SponsorBannerProvider sponsorBannerProvider) {
    return new PersonDetailList(app, sponsorBannerProvider);
  }
}
