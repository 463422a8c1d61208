/*
 * Navigation page for favorites that inflates its own menu. When the export item is chosen, it
 * asks the injected sync manager to export the favorites.
 */
package app.navigation2;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.favorites.FavoriteSyncManager;
import de.elmenex.messeapp.core.fragments.ActionModeListener;

import javax.inject.Inject;

public class FavoritesPage extends NavigationPage implements ActionModeListener {

    @Inject
    protected FavoritesPage(FavoriteSyncManager favorites) {
        super();
        this.favorites = favorites;
    }

    private FavoriteSyncManager favorites;

    @Override
    public void onPrepareMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.favorites, menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Returns true only for the export item. Any other selection returns false, marking it as
        // not consumed here.
        if (menuItem.getItemId() == ViewIds.exportFavorites) {
            favorites.exportFavorites();
            return true;
        }
        return false;
    }

}
