/*
 * Page item whose fragment is a ScheduleFragmentImpl. It starts in the stored mode at the stored
 * initial date, and these values are read when createFragment runs.
 */
package app.gatepass;

import androidx.fragment.app.Fragment;

import app.fragment.ScheduleFragmentImpl;
import app.pages.PageItem;

import java.util.Date;

import javax.inject.Inject;

public class RouteListFragment extends PageItem {

    /**
     * Defaults to LAST_USED with no initial date, and these values are kept when no setter is
     * called.
     */
    private RouteListMode mode = RouteListMode.LAST_USED;
    private Date date = null;

    @Inject
    RouteListFragment() {
    }

    @Override
    protected Fragment createFragment() {
        return ScheduleFragmentImpl.newBuilder()
                .withStartMode(mode)
                .withInitialDate(date)
                .build();
    }

    public void setMode(RouteListMode mode) {
        this.mode = mode;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    protected String getPageKey() {
        return null;
    }

    public enum RouteListMode {
        DESTINATIONS,
        ROUTE,
        LAST_USED
    }
}
