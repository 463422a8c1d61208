/*
 * Static helper that creates a favorites page builder around a given provider of pages.
 */
package app.navigation2;

import javax.inject.Provider;

public final class FavoritesPageBuilderFactory {

    public FavoritesPageBuilderFactory() {
    }

    public static FavoritesPageBuilder create(Provider<FavoritesPage> provider) {
        return new FavoritesPageBuilder(provider);
    }
}
