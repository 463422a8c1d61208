/*
 * Wraps the timeline as a navigable page: it holds a filter map set by its builder, turns the
 * first parseable day and one id filter into the arguments TimelineFragment reads in onCreate, and
 * supplies the analytics key and a menu item that opens the list view with the same filters.
 */
package agenda;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.eventdates.FilterKey;
import app.pages.AppComponent;
import app.pages.PageItem;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.ActionModeListener;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.OptionalValue;

import app.text.StringUtils;
import io.reactivex.Observable;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Page wrapper for the horizontal timeline view.
 */
public class TimelinePage extends PageItem implements ActionModeListener {

    private Map<FilterKey, String[]> filters;
    private AppComponent navigator;

    @Inject
    TimelinePage(AppComponent navigator) {
        this.navigator = navigator;
    }

    /**
     * A ParseException is logged and yields an empty value, so a bad day string is skipped instead
     * of ending the stream; the throws clause lets this serve as an Rx map function.
     */
    private static OptionalValue<Date> parseDay(String day) throws Exception {
        try {
            return OptionalValue.of(AppUtils.getDateFormat().parse(day));
        } catch (ParseException ex) {
            Log.e("Timeline", "invalid date '" + day + "'. ignoring...");
            return OptionalValue.empty();
        }
    }

    /**
     * Runs synchronously through blockingGet; the resulting list keeps the order of the DAYS array
     * and omits unparseable entries.
     */
    private List<Date> parseDays() {
        return Observable.fromArray(filters.get(FilterKey.DAYS))
                .map(day -> parseDay(day))
                .filter(OptionalValue::isPresent)
                .map(OptionalValue::get)
                .toList()
                .blockingGet();
    }

    @Override
    protected Fragment createFragment() {
        Bundle arguments = new Bundle();
        // Only the first parsed day is shown; the fragment receives it as epoch milliseconds.
        arguments.putLong("DATE", parseDays().get(0).getTime());
        // Only one id is passed, in this order of precedence: event category, then event, then
        // category; only the first element of that array is used.
        if (filters.containsKey(FilterKey.EVENT_CATEGORY_IDS)) {
            arguments.putString("EVENT_CAT_ID", filters.get(FilterKey.EVENT_CATEGORY_IDS)[0]);
        } else if (filters.containsKey(FilterKey.EVENT_IDS)) {
            arguments.putString("EVENT_ID", filters.get(FilterKey.EVENT_IDS)[0]);
        } else if (filters.containsKey(FilterKey.CATEGORY_IDS)) {
            arguments.putString("CAT_ID", filters.get(FilterKey.CATEGORY_IDS)[0]);
        }

        Fragment fragment = new TimelineFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected String getPageKey() {
        // Without a category filter the key is the day route followed by the first day string;
        // otherwise the category template is filled with the first category id and the first day.
        if (!filters.containsKey(FilterKey.CATEGORY_IDS)) {
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST_DAY + filters.get(FilterKey.DAYS)[0];
        }
        return StringUtils.format(AnalyticsTracker.PageRoute.EVENTDATE_LIST_CATEGORY_DAY_TEMPLATE.toString(), filters.get(FilterKey.CATEGORY_IDS)[0], filters.get(FilterKey.DAYS)[0]);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_show_list) {
            // Opens the list page with this page's filter map, so switching views keeps the same
            // day and ids.
            navigator
                    .getEventDatesListPageItemBuilder()
                    .withFilters(filters)
                    .build()
                    .displayPageDefault();
            return true;
        }
        return false;
    }

    /**
     * Called by TimelinePageBuilder.build; every other method reads filters, so it must run before
     * the page is used.
     */
    void setFilters(Map<FilterKey, String[]> filters) {
        this.filters = filters;
    }

    @Override
    public void onPrepareMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.menu_timeline, menu);
    }
}
