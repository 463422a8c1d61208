/*
 * Static helper that creates a favorites page by calling its constructor directly with the given
 * sync manager.
 */
package app.navigation2;

import de.elmenex.messeapp.core.favorites.FavoriteSyncManager;

import javax.inject.Provider;

public final class FavoritesPageFactory {

    public FavoritesPageFactory() {
    }

    public static FavoritesPage create(FavoriteSyncManager favorites) {
        return new FavoritesPage(favorites);
    }
}
