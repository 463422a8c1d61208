/*
 * Supplies NewsListFragment instances for injection. Each get() builds a new fragment from the
 * AppComponent and SponsorBannerProvider captured at construction, going through the static
 * newInstance.
 */
package app.di2;

import javax.inject.Provider;
import app.pages.AppComponent;
import sponsor.SponsorBannerProvider;

public final class FragmentFactory implements Provider<NewsListFragment> {
    
    private final AppComponent getAppComponentProvider;
    private final SponsorBannerProvider bannerProvider;

    public FragmentFactory(AppComponent getAppComponentProvider, SponsorBannerProvider bannerProvider) {
        this.getAppComponentProvider = getAppComponentProvider;
        this.bannerProvider = bannerProvider;
    }

    @Override
    public NewsListFragment get() {
        return newInstance(getAppComponentProvider, bannerProvider);
    }


    /**
     * Nothing is cached, so every call returns a distinct fragment.
     */
    public static NewsListFragment newInstance(AppComponent getAppComponentProvider, SponsorBannerProvider bannerProvider) {
        return new NewsListFragment(getAppComponentProvider, bannerProvider);
    }
}
