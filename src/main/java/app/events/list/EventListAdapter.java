/*
 * Lists events from the Realm database, sorted by orderKey, with optional text search and filters
 * by category ids and by days. init creates the BaseQuery data source and the cell manager, and it
 * must run before loading, binding, counting or closing, because those steps use both.
 * loadItemsAsync passes the sort order, search fields and applyFilters to dataSource.queryAsync,
 * which delivers the results to the callback. Filters arrive from EventListBuilder as a map of
 * string arrays. Day strings are parsed with AppUtils.getDateFormat, and strings that fail to
 * parse are logged and dropped. Sections are keyed by the upper-cased first character of orderKey.
 */
package app.events.list;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.banner.BannerPlace;
import app.list.ListPageFragment;
import app.list.scroll.ViewportHolder;
import app.list2.ListUtils;
import app.list2.SortDescriptor;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.pages.AppComponent;
import app.realm.model.EventManager;
import app.realm.model.RealmEntity;
import app.search.BaseQuery;
import app.search.QueryOptions;
import app.text.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.list.cellmanager.EventCellManager2;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.tools.OptionalValue;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.text.ParseException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import sponsor.SponsorBannerProvider;

public class EventListAdapter extends ListPageFragment<RealmEntity> {

    private static final String LOG_TAG = "j";

    private BaseQuery<RealmEntity, EventManager> dataSource;
    private EventCellManager2 cellManager;
    private Map<EventFilter, String[]> filters;

    /**
     * Fields the search text is matched against; infoText is included only while the database
     * settings enable info-text search, and the setting is read on each call.
     */
    public static Set<String> getSearchFields() {
        Set<String> fields = new HashSet<>();
        fields.add("lowerCaseSearchString");
        fields.add("name");

        if (AppGlobals.getDatabase().getSettings().isInfoTextSearchEnabled()) {
            fields.add("infoText");
        }

        return fields;
    }

    /**
     * Wraps all filter conditions in one outer group. Conditions for different filter keys stand
     * side by side inside it, which Realm joins with AND. An empty map leaves the query untouched.
     */
    private RealmQuery applyFilters(RealmQuery query) throws Exception {
        if (!filters.isEmpty()) {
            query.beginGroup();

            for (EventFilter id : filters.keySet()) {
                if (id == EventFilter.DAYS) {
                    // firstCondition keeps query.or() from being added before the first day's
                    // block; every later day is preceded by it.
                    boolean firstCondition = true;
                    for (Date day : getDays()) {
                        if (!firstCondition) {
                            query.or();
                        } else {
                            // Opens the group that holds the OR chain of all days; it is closed
                            // after the loop.
                            query.beginGroup();
                        }

                        // An event qualifies only if it has at least one of the two dates.
                        query.beginGroup()
                                .isNotNull("startDate").or().isNotNull("endDate").endGroup();

                        // Overlap test: the event starts before the following day begins and ends
                        // on or after the day itself. An event running from the evening before
                        // until noon of the day matches; one that ended the evening before does
                        // not.
                        query.beginGroup()
                                .lessThan("startDate", DateUtils.addDays(day, 1)).greaterThanOrEqualTo("endDate", day);

                        // Closes the overlap group; together with the not-null group it forms one
                        // day's conditions.
                        query.endGroup();

                        firstCondition = false;
                    }

                    // When no day string parsed, no group was opened, so none is closed and days
                    // add no condition.
                    if (!firstCondition) {
                        query.endGroup();
                    }

                } else {
                    // Other filters match with a Realm "in" on their list field path; a filter for
                    // which ListUtils returns no path is skipped.
                    String listFieldPath = ListUtils.getListFieldPath(id);
                    if (listFieldPath != null) {
                        query.in(listFieldPath, filters.get(id));
                    }
                }
            }

            query.endGroup();
        }

        return query;
    }

    /**
     * Turns a ParseException into an empty OptionalValue so that getDays can drop the entry
     * instead of failing the whole query.
     */
    private static OptionalValue parseDate(String dateString) throws Exception {
        try {
            return OptionalValue.of(AppUtils.getDateFormat().parse(dateString));
        } catch (ParseException e) {
            Log.e(LOG_TAG, "invalid date '" + dateString + "'. ignoring...");
            return OptionalValue.empty();
        }
    }

    private List<Date> getDays() {
        String[] daysString = filters.get(EventFilter.DAYS);
        // Parses each day string in order and keeps only the successes, collecting them with a
        // blocking call on the current thread; two strings of which one fails to parse give a
        // one-element list.
        return (List) Observable.fromArray(daysString).map(EventListAdapter::parseDate).filter(OptionalValue::isPresent).map(OptionalValue::get).toList().blockingGet();
    }

    @Override
    protected String getPageKey() {
        // Both filters give the combined template filled with categories and days, each joined by
        // "_"; a single filter gives its own route plus the joined values; no filter gives the
        // plain EVENT_LIST route.
        if (filters.containsKey(EventFilter.CATEGORY_IDS) && filters.containsKey(EventFilter.DAYS)) {
            String categories = AppUtils.joinStringsVarargs("_", filters.get(EventFilter.CATEGORY_IDS));
            String days = AppUtils.joinStringsVarargs("_", filters.get(EventFilter.DAYS));
            return StringUtils.format(AnalyticsTracker.PageRoute.EVENT_LIST_CATEGORY_DAY_TEMPLATE.toString(), categories, days);
        }

        if (filters.containsKey(EventFilter.CATEGORY_IDS)) {
            return AnalyticsTracker.PageRoute.EVENT_LIST_CATEGORY.toString() + AppUtils.joinStringsVarargs("_", filters.get(EventFilter.CATEGORY_IDS));
        }

        if (filters.containsKey(EventFilter.DAYS)) {
            return AnalyticsTracker.PageRoute.EVENT_LIST_BY_DAY.toString() + AppUtils.joinStringsVarargs("_", filters.get(EventFilter.DAYS));
        }

        return AnalyticsTracker.PageRoute.EVENT_LIST.toString();
    }

    @Override
    public void init() {
        dataSource = new BaseQuery<>(RealmEntity.class);
        dataSource.initialize(EventManager.builder());

        cellManager = new EventCellManager2(host);
    }

    @Override
    public void loadItemsAsync(ListAdapter2.DataCallback<RealmEntity> updateItemsCallback, @androidx.annotation.Nullable String searchString) {
        // Ascending orderKey, which matches the first-letter section keys built by getSectionKey.
        String[] fields = {"orderKey"};
        Sort[] sortOrders = {Sort.ASCENDING};
        SortDescriptor sortDescriptor = new SortDescriptor(fields, sortOrders);

        QueryOptions<RealmEntity> options = new QueryOptions<>();
        options.searchString = searchString;
        options.fields = getSearchFields();
        // A method reference, so applyFilters runs when the data source builds the query, reading
        // the filters as they are at that moment.
        options.queryFunction = createQueryModifier();
        options.sortDescriptor = sortDescriptor;

        dataSource.queryAsync(updateItemsCallback, options);
    }

    @Override
    public BannerPlace getTabBarKey() {
        if (tabBarSponsorKey == null) {
            // Fixed keys: unlike DayEventList, the banner keys here do not vary with the filters.
            tabBarSponsorKey = "event_list_SponsorTabBar";
        }
        return super.getTabBarKey();
    }

    @Override
    public BannerPlace getSandwichBannerKey() {
        if (sandwichSponsorKey == null) {
            sandwichSponsorKey = "event_list_SponsorSandwichBanner";
        }
        return super.getSandwichBannerKey();
    }

    @Inject
    EventListAdapter(AppComponent scope, SponsorBannerProvider sponsorBannerProvider) {
        super(scope, sponsorBannerProvider);
    }

    private Function<RealmQuery<RealmEntity>, RealmQuery<RealmEntity>> createQueryModifier() {
        return this::applyFilters;
    }

    private static String getSectionKey(RealmEntity item) throws Exception {
        // Section title is the first character of orderKey, upper-cased, so "apple" falls under
        // "A".
        return String.valueOf(item.orderKey.charAt(0)).toUpperCase();
    }

    @Override
    public int getLayoutResource(Class<? extends RealmEntity> clazz) {
        return cellManager.getLayoutResId();
    }

    @Override
    public void bindItem(View v, RealmEntity item) {
        cellManager.bindView(v, item);
    }

    @Override
    public void onItemViewCreated(View v, RealmEntity item) {
        cellManager.onItemClick(v, item);
    }

    @Override
    public void close() {
        // Releases the data source created in init.
        dataSource.close();
    }

    void setFilters(Map<EventFilter, String[]> filters) {
        this.filters = filters;
    }

    @Override
    public void updateCount(SectionCounter counter) {
        // The data source fills the counter's sections, grouping items by getSectionKey.
        dataSource.bindSections(counter, EventListAdapter::getSectionKey);
    }

    @Nullable
    @Override
    public ViewportHolder getPlaceholder(@NonNull Class<? extends RealmEntity> clazz) {
        return cellManager.createStyle();
    }

    @Override
    protected BaseQuery<RealmEntity, EventManager> getItemService() {
        return dataSource;
    }
}
