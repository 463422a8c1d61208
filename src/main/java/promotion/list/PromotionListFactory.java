/*
 * Creates a new PromotionList on every get() call, building it from the component and sponsor
 * banner provider.
 */
package promotion.list;

import javax.inject.Provider;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

public final class PromotionListFactory implements Provider  {
  private final Provider<AppComponent> componentProvider;
  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  public PromotionListFactory(
      Provider<AppComponent> componentProvider,
      Provider<SponsorBannerProvider> sponsorBannerProvider) {
    this.componentProvider = componentProvider;
    this.sponsorBannerProvider = sponsorBannerProvider;
  }

  @Override
  public PromotionList get() {
    // Both providers are asked again on each call, so every list gets whatever instances they
    // return at that moment.
    return newInstance(componentProvider.get(), sponsorBannerProvider.get());
  }

  /**
   * Creates the list directly from already resolved dependencies, without going through any
   * provider.
   */
  public static PromotionList newInstance(AppComponent component,
      SponsorBannerProvider bannerProvider) {
    return new PromotionList(component, bannerProvider);
  }
}
