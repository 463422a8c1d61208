package app.eventdates;

import app.pages.AppComponent;
import sponsor.SponsorBannerProvider;

import javax.inject.Provider;

/**
 * Each get() resolves both providers again and builds a new EventList.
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
  public EventList get() {
    return new EventList(cmpProvider.get(), sponsorBannerProvider.get());
  }

  /**
   * Builds an EventList from dependencies that are already resolved.
   */
  public static EventList newEventList(AppComponent cmp, SponsorBannerProvider sponsorBannerProvider) {
    return new EventList(cmp, sponsorBannerProvider);
  }
}
