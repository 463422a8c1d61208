/*
 * Provider of MatchItemsListPageItem instances: each get() pulls an AppComponent, a
 * SponsorBannerProvider, a UserProfileStore and a PageItemBubbler from its providers and passes
 * them, in that order, to the page constructor.
 */
package app.pagelist;

import app.match.UserProfileStore;
import app.pages.AppComponent;
import app.pages.PageItemBubbler;

import sponsor.SponsorBannerProvider;

import javax.inject.Provider;

public final class PersonDetailScreenFactory implements Provider<MatchItemsListPageItem> {
  private final Provider<AppComponent> appProvider;

  private final Provider<SponsorBannerProvider> sponsorBannerProvider;

  private final Provider<UserProfileStore> optionsProvider;

  private final Provider<PageItemBubbler> bubblerProvider;

  public PersonDetailScreenFactory(Provider<AppComponent> appProvider,
      Provider<SponsorBannerProvider> sponsorBannerProvider,
      Provider<UserProfileStore> optionsProvider, Provider<PageItemBubbler> bubblerProvider) {
    this.appProvider = appProvider;
    this.sponsorBannerProvider = sponsorBannerProvider;
    this.optionsProvider = optionsProvider;
    this.bubblerProvider = bubblerProvider;
  }

  @Override
  public MatchItemsListPageItem get() {
    return newInstance(appProvider.get(), sponsorBannerProvider.get(), optionsProvider.get(), bubblerProvider.get());
  }

  /**
   * Constructs the page directly from ready values; only constructor arguments are set, so the
   * members that ListMembersInjector assigns stay unset here.
   */
  public static MatchItemsListPageItem newInstance(AppComponent app,
      SponsorBannerProvider sponsorBannerProvider, UserProfileStore options,
      PageItemBubbler bubbler) {
    return new MatchItemsListPageItem(app, sponsorBannerProvider, options, bubbler);
  }
}
