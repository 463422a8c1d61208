/*
 * Builder for favorites pages that takes all of its checks and setup from BasePageBuilder, with
 * pages supplied by the injected provider.
 */
package app.navigation2;

import javax.inject.Inject;
import javax.inject.Provider;

public class FavoritesPageBuilder
        extends BasePageBuilder<FavoritesPageBuilder, FavoritesPage> {

    @Inject
    protected FavoritesPageBuilder(Provider<FavoritesPage> creator) {
        super(creator);
    }

}
