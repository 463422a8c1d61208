package ui.hall;

import javax.inject.Provider;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

/**
 * Static factory creating a HallListFragment from the given component and sponsor banner provider.
 */
public final class HallListFragmentFactory {

  public static HallListFragment create(AppComponent appComponent,
      SponsorBannerProvider sponsorBannerProvider) {
    return new HallListFragment(appComponent, sponsorBannerProvider);
  }
}
