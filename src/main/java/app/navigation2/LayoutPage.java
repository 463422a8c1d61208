/*
 * Deprecated page that shows a NaviFragment and puts the layout resource id to use into its
 * argument bundle under layoutResId.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;
import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.fragments.NaviFragment;

import javax.inject.Inject;

@Deprecated
public class LayoutPage extends PageItem {

    @Inject
    LayoutPage() {
        super();
    }


    @Override
    protected Fragment createFragment() {
        return new NaviFragment();
    }

    void setLayoutResId(int id) {
        getArguments().putInt("layoutResId", id);
    }

    @Override
    protected String getPageKey() {
        // The analytics key joins the navigation route prefix with the default title, the same
        // scheme NavigationPage uses.
        return AnalyticsTracker.PageRoute.NAVIGATION_PAGE + getDefaultTitle();
    }

}
