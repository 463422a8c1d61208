/*
 * Page item whose page is a ContentFragment made through that fragment's builder with no options
 * set, and which supplies no page key.
 */
package app.pageitems;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import javax.inject.Inject;

import de.elmenex.messeapp.core.fragments.ContentFragment;

/**
 * Shows a {@link ContentFragment}.
 */
public class FragmentPageItem extends PageItem {

    @Inject
    FragmentPageItem() {
        // handled by Dagger
    }

    @Override
    protected Fragment createFragment() {
        // A fresh fragment is built on each call.
        return ContentFragment.newBuilder().build();
    }


    @Override
    protected String getPageKey() {
        return null;
    }
}
