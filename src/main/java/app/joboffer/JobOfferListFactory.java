/*
 * Provider of JobOfferList. Each get pulls an AppComponent and a SponsorBannerProvider from the
 * two providers held since construction and builds a new list from them. newInstance builds one
 * directly from given values.
 */
package app.joboffer;

import javax.inject.Provider;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

public final class JobOfferListFactory implements Provider<JobOfferList> {
  private final Provider<AppComponent> appComponentProvider;

  private final Provider<SponsorBannerProvider> bannerProviderProvider;

  public JobOfferListFactory(Provider<AppComponent> appComponentProvider,
      Provider<SponsorBannerProvider> bannerProviderProvider) {
    this.appComponentProvider = appComponentProvider;
    this.bannerProviderProvider = bannerProviderProvider;
  }

  @Override
  public JobOfferList get() {
    // Both providers are queried on every call, so each list gets whatever instances they return
    // at that moment.
    return newInstance(appComponentProvider.get(), bannerProviderProvider.get());
  }

  public static JobOfferList newInstance(AppComponent appComponent, SponsorBannerProvider bannerProvider) {
    return new JobOfferList(appComponent, bannerProvider);
  }
}
