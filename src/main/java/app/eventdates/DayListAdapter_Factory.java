/*
 * Creates a new DayListAdapter on each get by resolving the app component and sponsor banner
 * providers again. A static method builds one from dependencies that are already resolved.
 */
package app.eventdates;

import app.pages.AppComponent;
import sponsor.SponsorBannerProvider;

import javax.inject.Provider;

public final class DayListAdapter_Factory implements Provider {
  private final Provider<AppComponent> cmpProvider;

  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  public DayListAdapter_Factory(Provider<AppComponent> cmpProvider,
      Provider<SponsorBannerProvider> sponsorBannerProvider) {
    this.cmpProvider = cmpProvider;
    this.sponsorBannerProvider = sponsorBannerProvider;
  }

  @Override
  public DayListAdapter get() {
    return new DayListAdapter(cmpProvider.get(), sponsorBannerProvider.get());
  }

  public static DayListAdapter newDayListAdapter(AppComponent cmp,
      SponsorBannerProvider sponsorBannerProvider) {
    return new DayListAdapter(cmp, sponsorBannerProvider);
  }
}
