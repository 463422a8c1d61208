package agenda;

import androidx.annotation.NonNull;

import app.eventdates.FilterKey;
import app.pages.PageItemBuilder;

import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Fluent builder for {@link TimelinePage}.
 */
public class TimelinePageBuilder extends PageItemBuilder<TimelinePageBuilder, TimelinePage> {

    private Map<FilterKey, String[]> filters = new HashMap<>();

    @Inject
    TimelinePageBuilder(Provider<TimelinePage> pageProvider) {
        super(pageProvider);
    }

    @NonNull
    @Override
    public TimelinePage build() {
        TimelinePage page = super.build();
        // The page receives the builder's map instance itself.
        page.setFilters(filters);
        return page;
    }

    /**
     * Sets the days to display; null entries are dropped and an empty result leaves the filter unchanged.
     *
     * @param days days to show
     * @return builder instance
     */
    public TimelinePageBuilder withDays(String... days) {
        days = AppUtils.removeNullsArray(String.class, days);
        if (days != null && days.length > 0) {
            filters.put(FilterKey.DAYS, days);
        }

        return this;
    }

    /**
     * Sets the days to display as dates.
     *
     * @param days days to show
     * @return builder instance
     */
    public TimelinePageBuilder withDates(Date... days) {
        days = AppUtils.removeNullsArray(Date.class, days);
        if (days == null || days.length == 0) return this;

        // Uses the same date format that TimelinePage parses with, so formatted days round-trip.
        List<String> dateStrings = Observable.fromArray(days)
                .map(AppUtils.getDateFormat()::format)
                .toList()
                .blockingGet();

        return withDays(dateStrings.toArray(new String[dateStrings.size()]));
    }

    /**
     * Limits the timeline to the given exhibitor.
     *
     * @param exhibitorId exhibitor to show
     * @return builder instance
     */
    public TimelinePageBuilder withExhibitorId(String exhibitorId) {
        filters.put(FilterKey.EXHIBITOR_IDS, new String[]{exhibitorId});
        return this;
    }

    /**
     * Replaces the entire filter map.
     *
     * @param filters filters map
     * @return builder instance
     */
    public TimelinePageBuilder withFilters(Map<FilterKey, String[]> filters) {
        // Stores the caller's map itself. Later withDays calls write into it.
        this.filters = filters;
        return this;
    }
}
