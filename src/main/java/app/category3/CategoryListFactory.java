package app.category3;

import javax.inject.Provider;

import app.pages.AppComponent;
import sponsor.SponsorBannerProvider;

/**
 * Each get call builds a new CategoryList, resolving AppComponent and SponsorBannerProvider from
 * their providers every time.
 */
public final class CategoryListFactory implements Provider<CategoryList> {

  @Override
  public CategoryList get() {
    return newInstance(instance.get(), sponsorBannerProvider.get());
  }

  private final Provider<AppComponent> instance;
  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  public CategoryListFactory(Provider<AppComponent> instance,
      Provider<SponsorBannerProvider> sponsorBannerProvider) {
    this.instance = instance;
    this.sponsorBannerProvider = sponsorBannerProvider;
  }

  /**
   * Creates a CategoryList directly from already resolved dependencies, without going through
   * providers.
   */
  public static CategoryList newInstance(AppComponent component,
      SponsorBannerProvider sponsorBannerProvider) {
    return new CategoryList(component, sponsorBannerProvider);
  }
}
