/*
 * Creates an EventListAdapter on every get call, taking a fresh AppComponent and
 * SponsorBannerProvider from the injected providers at that moment. The public static newInstance
 * builds one from values already in hand, giving code outside this package a route to the
 * package-private constructor.
 */
package app.events.list;

import javax.inject.Provider;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

public final class EventListFactory implements Provider<EventListAdapter> {
  private final Provider<AppComponent> scopeProvider;

  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  public EventListFactory(Provider<AppComponent> scopeProvider,
      Provider<SponsorBannerProvider> sponsorBannerProvider) {
    this.scopeProvider = scopeProvider;
    this.sponsorBannerProvider = sponsorBannerProvider;
  }

  @Override
  public EventListAdapter get() {
    return newInstance(scopeProvider.get(), sponsorBannerProvider.get());
  }

  public static EventListAdapter newInstance(AppComponent scope,
      SponsorBannerProvider sponsorBannerProvider) {
    return new EventListAdapter(scope, sponsorBannerProvider);
  }
}
