/*
 * Page item whose page is a StaticContentFragment and which supplies no page key.
 */
package app.pageitems;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.fragments.StaticContentFragment;

import app.pages.PageItem;

import javax.inject.Inject;

/**
 * Shows a {@link StaticContentFragment}.
 */
public class ContentPageItem extends PageItem {

    @Inject
    ContentPageItem() {
        // handled by Dagger
    }

    @Override
    protected String getPageKey() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        // Each call creates a new fragment instance; no arguments are set on it here.
        return new StaticContentFragment();
    }
}
