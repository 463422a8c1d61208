/*
 * Shows a filtered list of event dates (RealmContent) and, when grouped by initial letter, also
 * serial events (RealmEntity), merged into one list sorted by name. The package-private setters
 * fix the filter, grouping, category filters, halls, favorites flag and query modifiers. cellStyle
 * and groupMode must be set before init(), which opens the two BaseQuery stores and builds the
 * cell managers from them. loadItemsAsync runs queries whose conditions all come from
 * applyQueryFilters. Its results pass through onEventDatesLoaded or onItemsMerged into the shared
 * items field, which later drives updateCount, the bubble count and the adapter callback. The
 * analytics page key and the sponsor banner keys are built from the same filter state, so
 * categoryFilters must be non-null before any of them is read.
 */
package app.eventdates;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import app.banner.BannerPlace;
import app.category2.EntityType2;
import app.content.ContentType;
import app.content.RealmUtils;
import app.events.list.EventListAdapter;
import io.reactivex.functions.Function;
import app.list.ListPageFragment;
import app.list.scroll.Bounds;
import app.list.scroll.ViewportHolder;
import app.list2.ListUtils;
import app.list2.MergedList;
import app.list2.MergedRealmList;
import app.list2.SortDescriptor;
import app.list2.SortOrder;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.model2.Exhibitor;
import app.pages.AppComponent;
import app.realm.model.EventDateManager;
import app.realm.model.EventManager;
import app.realm.model.RealmContent;
import app.realm.model.RealmEntity;
import app.search.BaseQuery;
import app.search.QueryOptions;
import io.reactivex.Observable;
import app.text.StringUtils;
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.EventCellManager2;
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.tools.LinkType;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.RealmObject;
import sponsor.SponsorBannerProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Items are typed as RealmObject because one list can hold both RealmEntity and RealmContent rows,
 * so every per-item callback below dispatches on the runtime class.
 */
public class EventDateList extends ListPageFragment<RealmObject>
{
    /**
     * CURRENT, UPCOMING, WHATS_ON_NOW and TODAY each add a date condition in applyQueryFilters.
     * ALL and FUTURE_OR_ALL add none there; FUTURE_OR_ALL instead drops expired rows after
     * loading, in onEventDatesLoaded.
     */
    public enum DateFilter
    {
        ALL,
        TODAY,
        CURRENT,
        UPCOMING,
        WHATS_ON_NOW,
        FUTURE_OR_ALL,
    }

    @Inject
    EventDateList(
            @NonNull AppComponent host, @NonNull final SponsorBannerProvider sponsorProvider)
    {
        super(host, sponsorProvider);
        // The list is selectable exactly when the configured event-date list setting is false.
        this.listSelectable = !AppGlobals.getDatabase().getConfig().getEventDateListSetting();
    }

    /**
     * eventStore is only queried in LEXICOGRAPHICAL_GROUP_BY_INITIAL mode. close() sets
     * eventDateStore back to null, and calculateBubbleCount treats that null as "stores not open".
     */
    private BaseQuery<RealmEntity, EventManager> eventStore;
    private BaseQuery<RealmContent, EventDateManager> eventDateStore;

    private EventCellManager2 eventCellManager;
    private EventDateCellManager eventDateCellManager;
    private EventDateCellManager.CellStyle cellStyle;

    private SortOrder groupMode;
    private DateFilter filter;
    /**
     * Maps each filter kind to its id list. It is read with containsKey and get without a null
     * check, so it must be set before the page key, list id or any query is built.
     */
    private Map<FilterKey, String[]> categoryFilters;

    /**
     * Each modifier runs inside its own group, after all other filters; see applyQueryModifiers.
     */
    private Consumer<RealmQuery<?>>[] queryModifiers;
    private String[] hallIds;

    private boolean favoritesOnly;

    /**
     * The last loaded list. Depending on mode and results it is an ArrayList, a MergedList with
     * the current event dates at the front, or the MergedRealmList of events and event dates.
     */
    private List<RealmObject> items;
    /**
     * Event dates with a start value, sorted by it, shown as an extra leading section. This is
     * non-empty only when DAYS is the sole category filter.
     */
    private List<RealmContent> currentEventDates;
    /**
     * The sum of the event-date and event counts, computed synchronously in loadItemsAsync for
     * initial-letter mode. calculateBubbleCount returns it before items arrive.
     */
    private int totalCount;

    /**
     * Each banner key is built once and cached, so later filter changes do not alter it. For
     * example, filter CURRENT with no category filters gives
     * "date_list_current_SponsorSplashscreen".
     */
    @Override public BannerPlace getSplashscreenKey()
    {
        if (splashscreenSponsorKey == null)
        {
            final String listId = buildListId();
            splashscreenSponsorKey = listId + "_" + "SponsorSplashscreen";
        }

        return super.getSplashscreenKey();
    }

    @Override public BannerPlace getTabBarKey()
    {
        if (tabBarSponsorKey == null)
        {
            final String listId = buildListId();
            tabBarSponsorKey = listId + "_" + "SponsorTabBar";
        }

        return super.getTabBarKey();
    }

    @Override public BannerPlace getSandwichBannerKey()
    {
        if (sandwichSponsorKey == null)
        {
            final String listId = buildListId();
            sandwichSponsorKey = listId + "_" + "SponsorSandwichBanner";
        }

        return super.getSandwichBannerKey();
    }

    /**
     * isAssignableFrom also lets subclasses of the two model classes choose their layout. Any
     * other class is rejected.
     */
    @Override
    public int getLayoutResource(final Class<? extends RealmObject> itemClass)
    {
        if (RealmEntity.class.isAssignableFrom(itemClass))
        {
            return eventCellManager.getLayoutResId();
        }

        if (RealmContent.class.isAssignableFrom(itemClass))
        {
            return eventDateCellManager.getLayoutResId();
        }

        throw new IllegalArgumentException("unsupported item class: " + itemClass);
    }

    /**
     * The checks run from most to least specific, and the first match wins: favorites, then
     * what's-on-now with categories, then the plain date filters, then category plus day, then
     * category, day or location alone. For example, filter ALL with CATEGORY_IDS ["a","b"] and
     * DAYS ["d1"] formats the category-day template with "a_b" and "d1". When both category keys
     * are present, CATEGORY_IDS is preferred.
     */
    @Override protected String getPageKey()
    {
        if (favoritesOnly)
        {
            return StringUtils.format(PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "eventdate");
        }

        if (filter == DateFilter.WHATS_ON_NOW
                && (categoryFilters.containsKey(FilterKey.CATEGORY_IDS)
                        || categoryFilters.containsKey(FilterKey.EVENT_CATEGORY_IDS)))
        {
            final String categoryId = AppUtils.joinStringsVarargs("_",
                    (categoryFilters.containsKey(FilterKey.CATEGORY_IDS)
                            ? categoryFilters.get(FilterKey.CATEGORY_IDS)
                            : categoryFilters.get(FilterKey.EVENT_CATEGORY_IDS)));
            return StringUtils.format(PageRoute.EVENTDATE_LIST_CATEGORY_WHATS_ON_NOW_TEMPLATE.toString(), categoryId);
        }

        if (filter == DateFilter.WHATS_ON_NOW)
        {
            return PageRoute.EVENTDATE_LIST_WHATS_ON_NOW.toString();
        }

        if (filter == DateFilter.TODAY)
        {
            return PageRoute.EVENTDATE_LIST_TODAY.toString();
        }

        if (filter == DateFilter.CURRENT)
        {
            return PageRoute.EVENTDATE_LIST_CURRENT.toString();
        }

        if (filter == DateFilter.UPCOMING)
        {
            return PageRoute.EVENTDATE_LIST_UPCOMING.toString();
        }

        if (filter == DateFilter.FUTURE_OR_ALL)
        {
            return PageRoute.EVENTDATE_LIST_FUTURE.toString();
        }

        if ((categoryFilters.containsKey(FilterKey.CATEGORY_IDS)
                || categoryFilters.containsKey(FilterKey.EVENT_CATEGORY_IDS))
                && categoryFilters.containsKey(FilterKey.DAYS))
        {
            final String categoryId = AppUtils.joinStringsVarargs("_",
                    (categoryFilters.containsKey(FilterKey.CATEGORY_IDS)
                            ? categoryFilters.get(FilterKey.CATEGORY_IDS)
                            : categoryFilters.get(FilterKey.EVENT_CATEGORY_IDS)));
            final String dayId = AppUtils.joinStringsVarargs("_",
                    categoryFilters.get(FilterKey.DAYS));
            return StringUtils.format(PageRoute.EVENTDATE_LIST_CATEGORY_DAY_TEMPLATE.toString(), categoryId, dayId);
        }

        if (categoryFilters.containsKey(FilterKey.CATEGORY_IDS))
        {
            // PageRoute values are joined here by string concatenation, which uses their toString.
            return PageRoute.EVENTDATE_LIST_CATEGORY + AppUtils.joinStringsVarargs("_",
                    categoryFilters.get(FilterKey.CATEGORY_IDS));
        }

        if (categoryFilters.containsKey(FilterKey.EVENT_CATEGORY_IDS))
        {
            return PageRoute.EVENTDATE_LIST_CATEGORY + AppUtils.joinStringsVarargs("_",
                    categoryFilters.get(FilterKey.EVENT_CATEGORY_IDS));
        }
        if (categoryFilters.containsKey(FilterKey.DAYS))
        {
            return PageRoute.EVENTDATE_LIST_DAY + AppUtils.joinStringsVarargs("_",
                    categoryFilters.get(FilterKey.DAYS));
        }

        if (categoryFilters.containsKey(FilterKey.LOCATION_NAMES))
        {
            return PageRoute.EVENTDATE_LIST_LOCATION + AppUtils.joinStringsVarargs("_",
                    categoryFilters.get(FilterKey.LOCATION_NAMES));
        }

        return PageRoute.EVENTDATE_LIST.toString();
    }

    /**
     * Sections are first built for the grouping mode. Then a section for currentEventDates is put
     * in front, since onEventDatesLoaded placed those rows at the start of items.
     */
    @Override public void updateCount(@NonNull final SectionCounter counter)
    {
        switch (groupMode)
        {
            case LEXICOGRAPHICAL_GROUP_BY_INITIAL:
                addInitialSections(counter);
                break;
            default:
                addDaySections(counter);
                break;
        }

        if (currentEventDates != null && !currentEventDates.isEmpty())
        {
            // If grouping produced no sections, one section is added to cover the remaining rows,
            // so the two sections together span items. For example, 12 items with 3 current rows
            // give a current section of 3 followed by a section of 9.
            if (!counter.hasSections())
            {
                counter.addSection(AppUtils.getString(StringIds.eventDatesSectionTitle),
                        items.size() - currentEventDates.size());
            }

            counter.insertSection(0, AppUtils.getString(StringIds.currentEventDatesSectionTitle),
                    currentEventDates.size());
        }
    }

    @Override @Nullable
    public ViewportHolder getPlaceholder(@NonNull final Class<? extends RealmObject> itemClass)
    {
        if (RealmEntity.class.isAssignableFrom(itemClass))
        {
            return eventCellManager.createStyle();
        }
        if (RealmContent.class.isAssignableFrom(itemClass))
        {
            return eventDateCellManager.createStyle();
        }
        throw new IllegalArgumentException("unsupported item class: " + itemClass);
    }

    /**
     * The count is shown only for favorites and only when it is above zero. calculateBubbleCount() may run a count
     * query to get it.
     */
    @Override public String getTitle()
    {
        if (favoritesOnly)
        {
            final long count = calculateBubbleCount();
            if (count > 0)
            {
                return super.getTitle() + " (" + count + ")";
            }
            else
            {
                return super.getTitle();
            }
        }

        return super.getTitle();
    }

    /**
     * StyledLayout cells get 16, 8, 16 and 16 dp, converted to pixels, in the order Bounds.of
     * takes them. Other styles use the inherited bounds.
     */
    @Override public Bounds getCellFactory()
    {
        if (cellStyle instanceof EventDateCellManager.CellStyle.StyledLayout)
        {
            final int margin = AppUtils.dpToPx(16.0F);
            final int padding = AppUtils.dpToPx(8.0F);
            return Bounds.of(margin, padding, margin, AppUtils.dpToPx(16.0F));
        }

        return super.getCellFactory();
    }

    /**
     * Rows of any other type are left unbound.
     */
    @Override
    public void bindItem(@NonNull final View view, @NonNull final RealmObject realmObject)
    {
        if (realmObject instanceof RealmEntity)
        {
            eventCellManager.bindView(view, (RealmEntity) realmObject);
        }
        else if (realmObject instanceof RealmContent)
        {
            eventDateCellManager.bindView(view, (RealmContent) realmObject);
        }
    }

    /**
     * In initial-letter mode the count is the number of loaded items. If nothing is loaded yet, a
     * load starts without a callback, and the totalCount it computes synchronously is returned. In
     * day mode a count query runs with the list's filters and no search string. If the stores were
     * closed, they are opened only for that query and closed again, so the fragment's open or
     * closed state is unchanged.
     */
    @Override public int calculateBubbleCount()
    {
        if (groupMode == SortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL)
        {
            if (items == null)
            {
                loadItemsAsync(null, null);
                return totalCount;
            }
            else
            {
                return items.size();
            }
        }
        else
        {
            boolean initService = false;
            if (eventDateStore == null)
            {
                init();
                initService = true;
            }

            final int count = eventDateStore.countResults(null, searchFields(), buildQueryFunction());
            if (initService)
            {
                close();
            }

            return count;
        }
    }

    @Override protected BaseQuery<RealmContent, EventDateManager> getItemService()
    {
        if (groupMode == SortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL)
        {
            return eventDateStore;
        }

        return eventDateStore;
    }

    @Override public int getPlaceholderIcon()
    {
        if (favoritesOnly)
        {
            return ResourceIdsMain.emptyFavorites;
        }

        return super.getPlaceholderIcon();
    }

    @Override public String getEmptyTitle()
    {
        if (favoritesOnly)
        {
            return AppUtils.getString(StringIds.favoritesEmptyTitle);
        }

        if (filter == DateFilter.WHATS_ON_NOW)
        {
            return AppUtils.getString(StringIds.whatsOnNowEmptyTitle);
        }

        return super.getEmptyTitle();
    }

    /**
     * Only eventDateStore is reset to null, because calculateBubbleCount checks that field to
     * decide whether it must open the stores itself.
     */
    @Override public void close()
    {
        eventStore.close();
        eventDateStore.close();
        eventDateStore = null;
    }

    /**
     * eventDateStore must exist before the cell manager, because its options are passed in.
     * groupMode and cellStyle are also read here, so their setters must run first.
     */
    @Override public void init()
    {
        eventStore = new BaseQuery<>(RealmEntity.class);
        eventStore.initialize(EventManager.builder());

        eventDateStore = new BaseQuery<>(RealmContent.class);
        eventDateStore.initialize(EventDateManager.builder());

        eventCellManager = new EventCellManager2(host);
        eventDateCellManager = new EventDateCellManager(
                host, eventDateStore.getOptions(), groupMode == SortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL,
                cellStyle);
    }

    /**
     * In day mode the event-date results, with the callback, go straight to onEventDatesLoaded. In
     * initial-letter mode the callback is kept from that load and is instead given to the merged
     * list, which combines event dates and events by name. Because event dates are limited to
     * non-serial rows and events to those linked to a serial date, serial dates appear through
     * their event row.
     */
    @Override
    public void loadItemsAsync(
            @Nullable final ListAdapter2.DataCallback<RealmObject> callback, @Nullable final String query)
    {
        final QueryOptions<RealmContent> queryOptions = buildEventDateSortQuery(query);
        final RealmResults<RealmContent> eventDates = eventDateStore.queryAsync(
                results -> onEventDatesLoaded(
                        groupMode == SortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL ? null : callback, results),
                queryOptions);

        if (groupMode == SortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL)
        {
            // The synchronous counts use the same search string and filters as the async queries,
            // so totalCount matches the merged list's final size.
            totalCount = 0;
            totalCount += eventDateStore.countResults(query, searchFields(), buildQueryFunction());
            final List<RealmResults<? extends RealmObject>> lists = new ArrayList<>();
            lists.add(eventDates);

            final QueryOptions<RealmEntity> eventQueryOptions = buildEventSortQuery(query);
            final RealmQuery<RealmEntity> eventQuery = eventStore.buildQuery(
                    eventQueryOptions.searchString, eventQueryOptions.fields,
                    eventQueryOptions.queryFunction);

            totalCount += eventQuery.count();
            lists.add(eventQuery.sort("orderKey").findAllAsync());

            // compareSortKey orders both result sets by name, so every merged row needs a non-null
            // name.
            final MergedRealmList mergedList = new MergedRealmList(lists,
                    (o1, o2) -> compareSortKey(o1, o2));
            mergedList.setListener(result -> onItemsMerged(callback, result));
        }
    }

    /**
     * Event rows take id 0. Event-date rows use whatever configureOptions returns after it fills
     * in the options.
     */
    @Override
    public int getItemId(@NonNull final CellOptions options,
            @NonNull final RealmObject realmObject)
    {
        if (realmObject instanceof RealmContent)
        {
            return eventDateCellManager.configureOptions(options, (RealmContent) realmObject);
        }
        return 0;
    }

    /**
     * Event rows are bound again here, while event-date rows get their click handling from
     * onItemClick.
     */
    @Override public void onItemViewCreated(
            @NonNull final View view, @NonNull final RealmObject realmObject)
    {
        if (realmObject instanceof RealmEntity)
        {
            eventCellManager.bindView(view, (RealmEntity) realmObject);
        }
        else if (realmObject instanceof RealmContent)
        {
            eventDateCellManager.onItemClick(view, (RealmContent) realmObject);
        }
    }

    @Override
    public void bindItemWithListener(
            final int position,
            @NonNull final RealmObject realmObject,
            @NonNull final RecyclerController.ItemCallback callback)
    {
        if (realmObject instanceof RealmContent)
        {
            eventDateCellManager.onItemAction(position, (RealmContent) realmObject, callback);
        }
    }

    /**
     * A method reference lets applyQueryFilters read the current field values each time a query is
     * built.
     */
    @NonNull
    private Function<RealmQuery<RealmContent>, RealmQuery<RealmContent>> buildQueryFunction()
    {
        return this::applyQueryFilters;
    }

    /**
     * This and the helpers below declare throws Exception to match the signature of RxJava's
     * Function.apply, so they can be passed as mappers and predicates.
     */
    private static String formatDate(@NonNull final RealmContent eventDate) throws Exception
    {
        return DateUtils.formatMediumDateDefault(eventDate.getDate());
    }

    private static String sortField(@NonNull final Pair<String, Sort> pair)
            throws Exception
    {
        return pair.first;
    }

    private static Sort sortOrder(@NonNull final Pair<String, Sort> pair)
            throws Exception
    {
        return pair.second;
    }

    /**
     * Day mode sorts by date, then start time, then orderKey. When exactly one day is filtered,
     * isFulltime comes second, which keeps full-time rows together under the single label dayTitle
     * gives them. Other modes sort by orderKey first.
     */
    @NonNull
    private QueryOptions<RealmContent> buildEventDateSortQuery(@Nullable final String query)
    {
        final List<Pair<String, Sort>> sortFields = new ArrayList<>();
        if (groupMode == SortOrder.CHRONOLOGICAL_GROUP_BY_DAY)
        {
            final String[] ids = categoryFilters.get(FilterKey.DAYS);

            sortFields.add(Pair.create("date", Sort.ASCENDING));
            if (ids != null && ids.length == 1)
            {
                sortFields.add(Pair.create("isFulltime", Sort.ASCENDING));
            }

            sortFields.add(Pair.create("startTime", Sort.ASCENDING));
            sortFields.add(Pair.create("orderKey", Sort.ASCENDING));
        }
        else
        {
            sortFields.add(Pair.create("orderKey", Sort.ASCENDING));
            sortFields.add(Pair.create("date", Sort.ASCENDING));
            sortFields.add(Pair.create("startTime", Sort.ASCENDING));
        }

        // Both arrays are mapped in order from the same list, so fields[i] always pairs with
        // orders[i]. For example, one day filter gives {date, isFulltime, startTime, orderKey}
        // with four ASCENDING entries.
        final String[] fields = Observable.fromIterable(sortFields)
                .map(EventDateList::sortField)
                .toList()
                .blockingGet()
                .toArray(new String[0]);
        final Sort[] orders = Observable.fromIterable(sortFields)
                .map(EventDateList::sortOrder)
                .toList()
                .blockingGet()
                .toArray(new Sort[0]);

        final SortDescriptor descriptor = new SortDescriptor(fields, orders);

        final QueryOptions<RealmContent> options = new QueryOptions<>();
        options.searchString = query;
        options.fields = EventDateList.searchFields();
        options.queryFunction = buildQueryFunction();
        options.sortDescriptor = descriptor;

        return options;
    }

    /**
     * Matches only events linked to an event date whose isSerial is true, sorted by orderKey.
     */
    private QueryOptions<RealmEntity> buildEventSortQuery(@Nullable final String searchString)
    {
        final String[] sortFields = new String[] { "orderKey" };
        final Sort[] sortOrder = new Sort[] { Sort.ASCENDING };
        final SortDescriptor descriptor = new SortDescriptor(sortFields, sortOrder);

        final QueryOptions<RealmEntity> options = new QueryOptions<>();
        options.searchString = searchString;
        options.fields = EventListAdapter.getSearchFields();
        // The condition goes through a link path, so it applies to the event's linked eventDates
        // rather than to a field on the event itself.
        options.queryFunction = query -> query.equalTo(RealmUtils.joinPath("eventDates", "isSerial"), Boolean.TRUE);
        options.sortDescriptor = descriptor;

        return options;
    }

    /**
     * Five fields are always searched. Event location, person names and info text are added only
     * when the database config enables them, and the config is read anew on each call.
     */
    public static Set<String> searchFields()
    {
        final Set<String> fields = new HashSet<>();
        fields.add("lowerCaseSearchString");
        fields.add("name");
        fields.add("company");
        fields.add(ListUtils.joinPath("location", "name"));
        fields.add(ListUtils.joinPath("event", "name"));
        if (AppGlobals.getDatabase().getConfig().isEventLocationSearchEnabled())
        {
            fields.add(ListUtils.joinPath("event", "location", "name"));
        }
        if (AppGlobals.getDatabase().getConfig().isPersonSearchEnabled())
        {
            fields.add(ListUtils.joinPath("personBindings", "person", "displayName"));
        }
        if (AppGlobals.getDatabase().getConfig().isInfoTextSearchEnabled())
        {
            fields.add("infoText");
        }

        return fields;
    }

    /**
     * Returns null for any other type.
     */
    private String sortKey(@NonNull final RealmObject object)
    {
        if (object instanceof RealmEntity)
        {
            return ((RealmEntity) object).name;
        }
        if (object instanceof RealmContent)
        {
            return ((RealmContent) object).name;
        }
        return null;
    }

    /**
     * Uppercases the first character of the name, so a null or empty name throws. Rows of any
     * other type get an empty initial.
     */
    private static String initialOf(@NonNull final RealmObject item) throws Exception
    {
        if (item instanceof RealmEntity)
        {
            return String.valueOf(((RealmEntity) item).name.charAt(0)).toUpperCase();
        }
        if (item instanceof RealmContent)
        {
            return String.valueOf(((RealmContent) item).name.charAt(0)).toUpperCase();
        }
        return "";
    }

    /**
     * Full-time rows get one shared label, rows without a start time get an empty title, and the
     * rest are titled with their start time cut to the minute and placed into the startTimeFormat
     * string.
     */
    private static String dayTitle(@NonNull final RealmContent eventDate) throws Exception
    {
        if (eventDate.isFulltime())
        {
            return AppUtils.getString(StringIds.fullTimeLabel);
        }
        if (eventDate.getStartTime() == null)
        {
            return "";
        }

        final Date time = DateUtils.truncateToMinute(eventDate.getStartTime());
        return String.format(AppUtils.getString(StringIds.startTimeFormat),
                DateUtils.formatTimeInDefaultZone(time));
    }

    /**
     * With exactly one day filtered, sections follow start times within that day. Otherwise each
     * section is a date. FORCE_SECTIONS creates sections even when there is only one group.
     */
    private void addDaySections(@NonNull final SectionCounter counter)
    {
        String[] dayIds = categoryFilters.get(FilterKey.DAYS);
        final Function<RealmContent, String> titleMapper =
                dayIds != null && dayIds.length == 1
                        ? eventDate -> dayTitle(eventDate)
                        : eventDate -> formatDate(eventDate);

        eventDateStore.buildSections(counter, titleMapper, ListUtils.SectionMode.FORCE_SECTIONS);
    }

    /**
     * This reads items, so sections appear only after a load has stored them. A single initial
     * shows no header.
     */
    private void addInitialSections(@NonNull final SectionCounter counter)
    {
        ListUtils.addSectionHeaders(counter, items, object -> initialOf(object),
                ListUtils.SectionMode.SHOW_SECTIONS_IF_MORE_THAN_ONE);
    }

    /**
     * With favorites on and no favorite ids, this returns null instead of a query, before any
     * other filter is applied.
     */
    private RealmQuery applyQueryFilters(@NonNull final RealmQuery query) throws Exception
    {
        if (favoritesOnly)
        {
            final String[] ids = RealmUtils.getFavoriteIdArray(
                    eventDateStore.getAsyncRealm(), ContentType.EVENT_DATE);
            if (ids.length > 0)
            {
                query.in("realmId", ids);
            }
            else
            {
                return null;
            }
        }

        // time is today at midnight. epoch holds the current clock time in the base-date form that
        // startTime and endTime are compared against.
        final Date now = new Date();
        final Date time = DateUtils.truncateToDay(now);
        final Date epoch = DateUtils.toEpochStartDate(now);

        switch (filter)
        {
            case CURRENT:
                applyCurrentFilter(query, time, epoch);
                break;

            case UPCOMING:
                applyUpcomingFilter(query, time, epoch);
                break;

            case WHATS_ON_NOW:
                applyWhatsOnNowFilter(query, time, epoch);
                break;

            case TODAY:
                query.equalTo("date", DateUtils.truncateToDay(new Date()));
                break;
        }

        // Category, day, location and similar filters are added after the date window, using the
        // same categoryFilters map the page key is built from.
        ListUtils.applyFilters(query, categoryFilters);

        // Halls are mapped to exhibitors first. Event dates are kept only if their location is a
        // stand link whose parameters match one of those exhibitor ids.
        if (hallIds != null && hallIds.length > 0)
        {

            final RealmResults<Exhibitor> exhibitors = query
                    .getRealm()
                    .where(Exhibitor.class)
                    .in(ListUtils.joinPath("hall", "realmId"), hallIds)
                    .findAll();

            final List<String> standIds = new ArrayList<>();
            for (final Exhibitor exhibitor : exhibitors)
            {
                standIds.add(exhibitor.getId());
            }

            query
                    .beginGroup()
                    .equalTo(ListUtils.joinPath("location", "actionTypeName"),
                            LinkType.STAND_LINK.name())
                    .in(ListUtils.joinPath("location", "actionParams"),
                            standIds.toArray(new String[0]))
                    .endGroup();
        }

        // In initial-letter mode serial dates are left out here, because their events are merged
        // in through eventStore.
        if (groupMode == SortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL)
        {
            query.equalTo("isSerial", Boolean.FALSE);
        }

        // The modifiers run last, so each group is ANDed with all conditions above.
        applyQueryModifiers(query);

        return query;
    }

    /**
     * Grouping each modifier keeps an or() inside it from joining conditions that came earlier.
     */
    private void applyQueryModifiers(@NonNull final RealmQuery<?> query)
    {
        if (queryModifiers == null)
        {
            return;
        }

        for (final Consumer<RealmQuery<?>> modifier : queryModifiers)
        {
            query.beginGroup();
            modifier.accept(query);
            query.endGroup();
        }
    }

    /**
     * Matches today's rows that have started (or have no start) and have not yet ended (or have no
     * end). At 14:00, a row from 13:00 to 15:00 matches, but one from 15:00 to 16:00 does not.
     */
    private void applyCurrentFilter(final RealmQuery<RealmContent> query, final Date time,
            final Date epoch)
    {
        query.equalTo("date", time);
        query.beginGroup()
                .isNull("startTime")
                .or()
                .lessThanOrEqualTo("startTime", epoch)
                .endGroup();

        query.beginGroup()
                .isNull("endTime")
                .or()
                .greaterThanOrEqualTo("endTime", epoch)
                .endGroup();
    }

    /**
     * Matches today's rows with no start, or a start from now up to two hours ahead, both ends
     * inclusive. At 14:00 the window is 14:00 to 16:00.
     */
    private void applyUpcomingFilter(final RealmQuery<RealmContent> query, final Date time,
            final Date epoch)
    {
        final Date end = DateUtils.addMinutes(epoch, 60 * 2);
        query.equalTo("date", time);

        query.beginGroup()
                .isNull("startTime")
                .or()
                .beginGroup()
                .greaterThanOrEqualTo("startTime", epoch)
                .lessThanOrEqualTo("startTime", end)
                .endGroup()
                .endGroup();
    }

    /**
     * The start must be after now minus 15 minutes and before now plus 30 minutes, both strict.
     * The end must be missing or later than now plus 15 minutes. At 14:00, a row from 13:50 to
     * 14:20 matches, while one starting at 13:40 or ending at 14:10 does not.
     */
    private void applyWhatsOnNowFilter(
            final RealmQuery<RealmContent> query, final Date time, final Date epoch)
    {
        final Date notStarted = DateUtils.addMinutes(epoch, -15);
        final Date running = DateUtils.addMinutes(epoch, 30);
        final Date finished = DateUtils.addMinutes(epoch, 15);

        query.equalTo("date", time);
        query.beginGroup()
                .greaterThan("startTime", notStarted)
                .lessThan("startTime", running)
                .endGroup()
                .beginGroup()
                .isNull("endTime")
                .or()
                .greaterThan("endTime", finished)
                .endGroup();
    }

    /**
     * The limit is inclusive, and a missing end time never expires.
     */
    private static boolean isNotExpired(
            @NonNull final Date timeLimit,
            @NonNull final RealmContent eventDate) throws Exception
    {
        return eventDate.getEndTime() == null
                || eventDate.getEndTime().getTime() >= timeLimit.getTime();
    }

    /**
     * items must be set before loadDayEventDates runs, because that method reads it.
     */
    private void onEventDatesLoaded(
            @Nullable final ListAdapter2.DataCallback<RealmObject> callback,
            @NonNull final List<RealmContent> results)
    {
        items = new ArrayList<>(results);
        currentEventDates = loadDayEventDates();
        if (!currentEventDates.isEmpty())
        {
            // The current rows are placed at indices 0..n-1 in sorted order, in front of the full
            // results. These rows are also part of results, so they appear both in the leading
            // section and in their usual place.
            items = new MergedList<>(Collections.emptyList());
            items.addAll(results);
            for (int i = 0; i < currentEventDates.size(); i++)
            {
                final RealmContent object = currentEventDates.get(i);
                items.add(i, object);
            }
        }

        // Drops rows that ended more than 15 minutes ago. With now at 14:00 the limit is 13:45, so
        // an end of 13:40 is dropped and 13:45 is kept. If every row is dropped, the unfiltered
        // list stays.
        if (filter == DateFilter.FUTURE_OR_ALL)
        {
            final Date timeLimit = DateUtils.addMinutes(new Date(), -15);
            final List<RealmContent> upcomingEvents = Observable.fromIterable(results)
                    .filter(eventDate -> isNotExpired(timeLimit, eventDate))
                    .toList()
                    .blockingGet();

            if (!upcomingEvents.isEmpty())
            {
                items = new ArrayList<>(currentEventDates);
                items.addAll(upcomingEvents);
                // The store's results are replaced so that buildSections in addDaySections sees
                // only the kept rows.
                eventDateStore.setResults(upcomingEvents);
            }
        }

        if (callback != null)
        {
            callback.onItemsLoaded(items);
        }
    }

    @Nullable
    private static RealmContent asEventDate(final RealmObject item) throws Exception
    {
        return item instanceof RealmContent ? (RealmContent) item : null;
    }

    /**
     * Rows that are not RealmContent reach this as null from asEventDate and are dropped here. So
     * are event dates whose ma() is null.
     */
    private static boolean hasStartTime(@Nullable final RealmContent content)
            throws Exception
    {
        return content != null && content.ma() != null;
    }

    /**
     * Orders by ma() ascending. It is only applied after hasStartTime, so both values are
     * non-null.
     */
    private static int compareStartTime(final RealmContent o1, final RealmContent o2)
    {
        return o1.ma().compareTo(o2.ma());
    }

    /**
     * Returns the immutable empty list unless DAYS is the only category filter and categoryId is
     * empty. Otherwise it returns the loaded event dates that pass hasStartTime, sorted by
     * compareStartTime.
     */
    private List<RealmContent> loadDayEventDates()
    {
        List<RealmContent> eventDates = Collections.emptyList();
        if (categoryFilters.size() != 1 || !categoryFilters.containsKey(FilterKey.DAYS))
        {
            return eventDates;
        }

        if (StringUtils.isEmpty(categoryId))
        {
            eventDates = Observable.fromIterable(items)
                    .map(EventDateList::asEventDate)
                    .filter(EventDateList::hasStartTime)
                    .sorted(EventDateList::compareStartTime)
                    .toList()
                    .blockingGet();
        }

        return eventDates;
    }

    private int compareSortKey(final RealmObject item1, final RealmObject item2)
    {
        final String key1 = sortKey(item1);
        final String key2 = sortKey(item2);

        return key1.compareTo(key2);
    }

    /**
     * items becomes the merged list, so initial-letter sections and the bubble count include both
     * events and event dates.
     */
    private void onItemsMerged(
            @Nullable final ListAdapter2.DataCallback<RealmObject> callback,
            final MergedRealmList result)
    {
        items = result;
        if (callback != null)
        {
            callback.onItemsLoaded(result);
        }
    }

    @Override
    public boolean isHeaderEnabled()
    {
        // The header is hidden for favorites and when the page is tied to a categoryId.
        return !favoritesOnly && StringUtils.isEmpty(categoryId);
    }

    /**
     * This must be called before init(), which passes the style to EventDateCellManager.
     * getCellFactory also reads it.
     */
    public void setCellStyle(EventDateCellManager.CellStyle cellStyle)
    {
        this.cellStyle = cellStyle;
    }

    void setQueryModifiers(Consumer<RealmQuery<?>>[] queryModifiers)
    {
        // The array reference is stored as is, so later changes to its elements affect every query
        // built afterwards.
        this.queryModifiers = queryModifiers;
    }

    void setFavoritesOnly(final boolean displayFavoritesOnly)
    {
        this.favoritesOnly = displayFavoritesOnly;
    }

    void setHallIds(final String[] hallIds)
    {
        this.hallIds = hallIds;
    }

    void setFilter(final DateFilter filter)
    {
        this.filter = filter;
    }

    void setCategoryFilters(final Map<FilterKey, String[]> categoryFilters)
    {
        this.categoryFilters = categoryFilters;
    }

    void setGroupMode(SortOrder groupMode)
    {
        this.groupMode = groupMode;
    }

    /**
     * Builds the base of the sponsor keys. For example, CATEGORY_IDS ["c1"], DAYS ["d1","d2"] and
     * filter CURRENT give "date_list_category_" plus the path of c1, then
     * "_day_d1_day_d2_current". A single category id is replaced by its category path, which needs
     * eventDateStore's realm, so init() must have run. Several ids are appended as they are.
     */
    private String buildListId()
    {
        if (favoritesOnly)
        {
            return StringUtils.format(PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "eventdate");
        }

        final StringBuilder id = new StringBuilder();
        id.append("date_list");
        if (categoryFilters.containsKey(FilterKey.CATEGORY_IDS))
        {
            String[] categoryIds = categoryFilters.get(FilterKey.CATEGORY_IDS);
            if (categoryIds.length == 1)
            {
                String categoryId = RealmUtils.getCategoryPath(
                        eventDateStore.getRealm(), categoryIds[0], EntityType2.EVENTDATE);
                id.append("_category_");
                id.append(categoryId);
            }
            else
            {
                for (String categoryId : categoryIds)
                {
                    id.append("_category_");
                    id.append(categoryId);
                }
            }
        }
        if (categoryFilters.containsKey(FilterKey.EVENT_CATEGORY_IDS))
        {
            String[] categoryIds = categoryFilters.get(FilterKey.EVENT_CATEGORY_IDS);
            if (categoryIds.length == 1)
            {
                String categoryId = RealmUtils.getCategoryPath(
                        eventDateStore.getRealm(), categoryIds[0], EntityType2.EVENT);
                id.append("_eventcategory_");
                id.append(categoryId);
            }
            else
            {
                for (String categoryId : categoryFilters.get(FilterKey.EVENT_CATEGORY_IDS))
                {
                    id.append("_eventcategory_");
                    id.append(categoryId);
                }
            }
        }
        if (categoryFilters.containsKey(FilterKey.EVENT_IDS))
        {
            for (String eventId : categoryFilters.get(FilterKey.EVENT_IDS))
            {
                id.append("_event_");
                id.append(eventId);
            }
        }
        if (categoryFilters.containsKey(FilterKey.DAYS))
        {
            for (String dayId : categoryFilters.get(FilterKey.DAYS))
            {
                id.append("_day_");
                id.append(dayId);
            }
        }
        if (categoryFilters.containsKey(FilterKey.LOCATION_NAMES))
        {
            for (String locationId : categoryFilters.get(FilterKey.LOCATION_NAMES))
            {
                id.append("_location_");
                id.append(locationId);
            }
        }
        if (categoryFilters.containsKey(FilterKey.EXHIBITOR_IDS))
        {
            for (String exhibitorId : categoryFilters.get(FilterKey.EXHIBITOR_IDS))
            {
                id.append("_exhibitor_");
                id.append(exhibitorId);
            }
        }

        // ALL and TODAY add no suffix, so they share a list id when their category filters match.
        switch (filter)
        {
            case CURRENT:
                id.append("_current");
                break;
            case UPCOMING:
                id.append("_upcoming");
                break;
            case FUTURE_OR_ALL:
                id.append("_future");
                break;
            case WHATS_ON_NOW:
                id.append("_whatson");
                break;
        }

        return id.toString();
    }
}
