/*
 * Static factory that builds an ArticleListFragment directly from its host component and sponsor
 * banner provider.
 */
package app.article.list;

import javax.inject.Provider;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

public final class ArticleListFragmentProvider {
  public static ArticleListFragment newInstance(AppComponent host,
      SponsorBannerProvider sponsorBannerProvider) {
    return new ArticleListFragment(host, sponsorBannerProvider);
  }
}
