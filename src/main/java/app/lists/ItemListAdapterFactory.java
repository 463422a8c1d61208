package app.lists;

import javax.inject.Provider;

import app.pages.AppComponent;

public final class ItemListAdapterFactory implements Provider {
    /**
     * Creates a new adapter on every call, passing both arguments straight through.
     */
    public static ItemListAdapter newInstance(AppComponent appComponent, r8.a_2 sponsorBannerProvider) {
        return new ItemListAdapter(appComponent, sponsorBannerProvider);
    }
}
