package app.eventdates;

import app.pages.AppComponent;
import sponsor.SponsorBannerProvider;

import javax.inject.Provider;

/**
 * Each get() resolves both providers again and builds a new EventDateList.
 */
public final class EventList_Factory implements Provider {
  private final Provider<AppComponent> cmpProvider;

  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  public EventList_Factory(Provider<AppComponent> cmpProvider,
      Provider<SponsorBannerProvider> sponsorBannerProvider) {
    this.cmpProvider = cmpProvider;
    this.sponsorBannerProvider = sponsorBannerProvider;
  }

  @Override
  public EventDateList get() {
    return new EventDateList(cmpProvider.get(), sponsorBannerProvider.get());
  }

  /**
   * Builds an EventDateList from dependencies that are already resolved.
   */
  public static EventDateList newEventList(AppComponent cmp, SponsorBannerProvider sponsorBannerProvider) {
    return new EventDateList(cmp, sponsorBannerProvider);
  }
}
