/*
 * Creates a ProductListControllerBuilder from a controller provider, without going through
 * injection.
 */
package app.productlist;

import javax.inject.Provider;

public final class ProductListControllerBuilderFactory {
    public static ProductListControllerBuilder create(Provider<ProductListController> provider) {
        return new ProductListControllerBuilder(provider);
    }
}
