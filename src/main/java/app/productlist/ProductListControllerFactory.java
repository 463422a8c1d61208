/*
 * Creates a ProductListController directly from its two dependencies, calling its package-private
 * constructor outside the injector.
 */
package app.productlist;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

public final class ProductListControllerFactory {
    public static ProductListController create(AppComponent component, SponsorBannerProvider sponsorBannerProvider) {
        return new ProductListController(component, sponsorBannerProvider);
    }
}
