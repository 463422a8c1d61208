/*
 * Static factory that builds an ItemListAdapter from its two injected dependencies.
 */
package app.lists;

import javax.inject.Provider;

import app.pages.AppComponent;

public final class ItemListAdapterFactory {
    public static ItemListAdapter newInstance(AppComponent appComponent, sponsor.SponsorBannerProvider sponsorBannerProvider) {
        return new ItemListAdapter(appComponent, sponsorBannerProvider);
    }
}
