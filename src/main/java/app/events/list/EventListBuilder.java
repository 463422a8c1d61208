/*
 * Collects category and day filters into a map that build hands to the new EventListAdapter. Each
 * setter ignores input that is empty after null removal and returns the builder for chaining.
 * setDates formats Date values with AppUtils.getDateFormat into the same strings setDays stores,
 * and EventListAdapter parses them back with that format. The map is created in the constructor,
 * and a later call for the same filter replaces the earlier value.
 */
package app.events.list;

import io.reactivex.Observable;

import androidx.annotation.NonNull;

import app.list.BaseListBuilder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class EventListBuilder extends BaseListBuilder<EventListBuilder, EventListAdapter> {

    private Map<EventFilter, String[]> filters;

    @NonNull
    @Override
    public EventListAdapter build() {
        EventListAdapter itemAdapter = super.build();
        itemAdapter.setFilters(filters);
        return itemAdapter;
    }

    public EventListBuilder setCategoryIds(String... categoryIds) {
        categoryIds = AppUtils.removeNullsArray(String.class, categoryIds);
        if (categoryIds != null && categoryIds.length > 0) {
            // Sorting gives a stable order, so the analytics page key does not depend on the order
            // of the arguments.
            Arrays.sort(categoryIds);
            filters.put(EventFilter.CATEGORY_IDS, categoryIds);
        }

        return this;
    }

    public EventListBuilder setDays(String... days) {
        days = AppUtils.removeNullsArray(String.class, days);
        if (days != null && days.length > 0) {
            filters.put(EventFilter.DAYS, days);
        }
        return this;
    }

    public EventListBuilder setDates(Date... dates) {
        dates = AppUtils.removeNullsArray(Date.class, dates);

        if (dates == null || dates.length == 0) {
            return this;
        }

        // Formats every date on the current thread with a blocking collect, then stores the
        // strings through setDays.
        List<String> dateStrings = Observable.fromArray(dates).map(AppUtils.getDateFormat()::format).toList().blockingGet();
        return setDays(dateStrings.toArray(new String[dateStrings.size()]));
    }

    @Inject
    EventListBuilder(Provider<EventListAdapter> itemAdapter) {
        super(itemAdapter);
        initFilters();
    }

    private void initFilters() {
        filters = new HashMap<>();
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.resString2(StringIds.event_list_title);
    }
}
