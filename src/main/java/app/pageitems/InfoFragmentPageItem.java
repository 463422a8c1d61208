/*
 * Page item whose page is a NotificationSettingsFragment and which returns null as its page key.
 */
package app.pageitems;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.fragments.NotificationSettingsFragment;

import app.pages.PageItem;

import javax.inject.Inject;

public class InfoFragmentPageItem extends PageItem {

    @Inject
    InfoFragmentPageItem() {
        // handled by Dagger
    }

    @Override
    protected String getPageKey() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        // Each call creates a new fragment instance.
        return new NotificationSettingsFragment();
    }
}
