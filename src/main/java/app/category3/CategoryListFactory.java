/*
 * Dependency-injection provider that builds a new CategoryList on every get(), looking up both
 * constructor dependencies fresh each time. The static newInstance builds one from dependencies
 * you already have.
 */
package app.category3;

import javax.inject.Provider;

import app.pages.AppComponent;
import sponsor.SponsorBannerProvider;

public final class CategoryListFactory implements Provider<CategoryList> {

  @Override
  public CategoryList get() {
    return newInstance(appComponentProvider.get(), sponsorBannerProvider.get());
  }

  private final Provider<AppComponent> appComponentProvider;
  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  public CategoryListFactory(Provider<AppComponent> appComponentProvider,
      Provider<SponsorBannerProvider> sponsorBannerProvider) {
    this.appComponentProvider = appComponentProvider;
    this.sponsorBannerProvider = sponsorBannerProvider;
  }

  public static CategoryList newInstance(AppComponent component,
      SponsorBannerProvider sponsorBannerProvider) {
    return new CategoryList(component, sponsorBannerProvider);
  }
}
