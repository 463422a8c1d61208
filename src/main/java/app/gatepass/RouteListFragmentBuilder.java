/*
 * Builds a RouteListFragment page item and copies the chosen mode and date onto it after the base
 * builder creates it.
 */
package app.gatepass;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

public class RouteListFragmentBuilder extends PageItemBuilder<RouteListFragmentBuilder, RouteListFragment> {

    /**
     * Stays null until withMode is called, and a null value leaves the page item's LAST_USED
     * default in place.
     */
    private RouteListFragment.RouteListMode mode;
    private Date date;

    @Override
    @NonNull
    public RouteListFragment build() {
        RouteListFragment res = super.build();

        // Mode is passed only when set; date is always passed, null included.
        if (mode != null) {
            res.setMode(mode);
        }
        res.setDate(date);

        return res;
    }

    @Inject
    RouteListFragmentBuilder(Provider<RouteListFragment> fragmentProvider) {
        super(fragmentProvider);
    }

    public RouteListFragmentBuilder withMode(RouteListFragment.RouteListMode mode) {
        this.mode = mode;
        return this;
    }
}
