/*
 * Static factory that builds a SponsorListFragment from the app component and sponsor banner
 * provider by calling its constructor directly.
 */
package app.list.query;

import javax.inject.Provider;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

public final class SponsorListFragmentProvider {
	public static SponsorListFragment create(AppComponent component, SponsorBannerProvider bannerProvider) {
		return new SponsorListFragment(component, bannerProvider);
	}
}
