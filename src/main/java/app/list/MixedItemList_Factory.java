/*
 * Provider for MixedItemList pages: each get() pulls the current AppComponent and
 * SponsorBannerProvider from their providers and constructs a new page with them. create() stores
 * the two providers, while newInstance() takes ready objects, so a caller can build a page without
 * going through providers.
 */
package app.list;

import javax.inject.Provider;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

public final class MixedItemList_Factory implements Provider {
  private final Provider<AppComponent> mParentProvider;
  private final Provider<SponsorBannerProvider> sponsorProvider;

  private MixedItemList_Factory(Provider<AppComponent> mParentProvider,
      Provider<SponsorBannerProvider> sponsorProvider) {
    this.mParentProvider = mParentProvider;
    this.sponsorProvider = sponsorProvider;
  }

  @Override
  public MixedItemList get() {
    // Both dependencies are fetched again on every call rather than kept, so each page gets
    // whatever the providers return at that moment.
    return newInstance(
        mParentProvider.get(),
        sponsorProvider.get());
  }

  public static MixedItemList_Factory create(
      Provider<AppComponent> mParentProvider,
      Provider<SponsorBannerProvider> sponsorProvider) {
    return new MixedItemList_Factory(mParentProvider, sponsorProvider);
  }

  public static MixedItemList newInstance(AppComponent mParent,
      SponsorBannerProvider sponsorProvider) {
    return new MixedItemList(mParent, sponsorProvider);
  }
}
