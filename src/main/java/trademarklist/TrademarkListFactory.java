/*
 * Builds a TrademarkList from an app component and a sponsor banner provider by calling its
 * package-private constructor directly.
 */
package trademarklist;

import javax.inject.Provider;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

public final class TrademarkListFactory {
  public static TrademarkList create(AppComponent appComponent, SponsorBannerProvider sponsorBannerProvider) {
    return new TrademarkList(appComponent, sponsorBannerProvider);
  }
}
