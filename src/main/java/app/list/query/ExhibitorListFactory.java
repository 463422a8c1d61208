/*
 * Provider that creates a new ExhibitorListFragment on each get from the current AppComponent and
 * SponsorBannerProvider; the static newInstance does the same construction for callers already
 * holding both.
 */
package app.list.query;

import javax.inject.Provider;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

public final class ExhibitorListFactory implements Provider<ExhibitorListFragment> {
  private final Provider<AppComponent> hostProvider;

  private final Provider<SponsorBannerProvider> bannerProvider;

  public ExhibitorListFactory(Provider<AppComponent> hostProvider,
      Provider<SponsorBannerProvider> bannerProvider) {
    this.hostProvider = hostProvider;
    this.bannerProvider = bannerProvider;
  }

  @Override
  public ExhibitorListFragment get() {
    return newInstance(hostProvider.get(), bannerProvider.get());
  }

  public static ExhibitorListFragment newInstance(AppComponent host,
      SponsorBannerProvider bannerProvider) {
    return new ExhibitorListFragment(host, bannerProvider);
  }
}
