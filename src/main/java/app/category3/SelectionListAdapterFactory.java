/*
 * Dependency-injection provider for SelectionListAdapter. Each get() pulls an application
 * component, a sponsor banner provider and a user profile store from their own providers and
 * builds a new adapter from them. The static create builds an adapter directly from three
 * dependencies a caller already holds.
 */
package app.category3;

import javax.inject.Provider;

import app.match.UserProfileStore;
import app.pages.AppComponent;
import sponsor.SponsorBannerProvider;

public final class SelectionListAdapterFactory implements Provider {
  private final Provider<AppComponent> appComponentProvider;

  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  private final Provider<UserProfileStore> userProfileSourceProvider;

  public SelectionListAdapterFactory(Provider<AppComponent> appComponentProvider,
      Provider<SponsorBannerProvider> sponsorBannerProvider,
      Provider<UserProfileStore> userProfileSourceProvider) {
    this.appComponentProvider = appComponentProvider;
    this.sponsorBannerProvider = sponsorBannerProvider;
    this.userProfileSourceProvider = userProfileSourceProvider;
  }

  @Override
  public SelectionListAdapter get() {
    // Dependencies are fetched on every call, so whether adapters share them depends on the
    // providers passed in.
    return create(appComponentProvider.get(), sponsorBannerProvider.get(), userProfileSourceProvider.get());
  }

  public static SelectionListAdapter create(AppComponent appComponent,
      SponsorBannerProvider sponsorBanner, UserProfileStore userProfileSource) {
    return new SelectionListAdapter(appComponent, sponsorBanner, userProfileSource);
  }
}
