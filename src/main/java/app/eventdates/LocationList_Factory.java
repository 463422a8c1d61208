/*
 * Creates a new LocationListAdapter on each get by resolving the app component and sponsor banner
 * providers again. A static method builds one from dependencies that are already resolved.
 */
package app.eventdates;

import app.pages.AppComponent;
import sponsor.SponsorBannerProvider;

import javax.inject.Provider;

public final class LocationList_Factory implements Provider {
  private final Provider<AppComponent> cmpProvider;

  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  public LocationList_Factory(Provider<AppComponent> cmpProvider,
      Provider<SponsorBannerProvider> sponsorBannerProvider) {
    this.cmpProvider = cmpProvider;
    this.sponsorBannerProvider = sponsorBannerProvider;
  }

  @Override
  public LocationListAdapter get() {
    return new LocationListAdapter(cmpProvider.get(), sponsorBannerProvider.get());
  }

  public static LocationListAdapter newLocationList(AppComponent cmp,
      SponsorBannerProvider sponsorBannerProvider) {
    return new LocationListAdapter(cmp, sponsorBannerProvider);
  }
}
