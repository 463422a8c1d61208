/*
 * Loads news items through a Realm-backed BaseQuery and shows them in a list that can carry
 * section headers and a leading title row. NewsListFragmentBuilder fills the filter and grouping
 * fields through the package-private setters. init then creates dataSource and cellManager, which
 * the loading, counting, layout and binding methods dereference. loadItemsAsync picks sort fields
 * from groupMode and passes applyFilters and searchFields to the query; prependTitle stores the
 * result in sectionItems, which updateCount later reads to place headers named by sectionTitle.
 * Pull-to-refresh starts a news update, and the ResultSummaryEvent handler stops the spinner and
 * announces changed data.
 */
package app.di2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.banner.BannerPlace;
import app.category2.EntityType2;
import app.content.ContentType;
import app.content.RealmUtils;
import app.list.ListPageFragment;
import app.list.scroll.Bounds;
import app.list.scroll.ViewportHolder;
import app.list2.ListUtils;
import app.list2.RefreshCallback;
import app.list2.SortDescriptor;
import app.list2.SortOrder;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.pages.AppComponent;
import app.search.BaseQuery;
import app.search.QueryOptions;
import app.value.ListDataChangedEvent;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.cellmanager.NewsItemCellManager;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;

import io.reactivex.functions.Function;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import news.NewsItem;
import news.NewsItemRepository;
import news.NewsItemType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sponsor.SponsorBannerProvider;

import app.text.StringUtils;

import events.ResultSummaryEvent;

/**
 * Shows a list of news items.
 */

public class NewsListFragment extends ListPageFragment<Object> implements RefreshCallback
{
    // ---------------------------------------------------------------------------------------------
    // Fields
    // ---------------------------------------------------------------------------------------------

    private NewsItemCellManager cellManager;
    /**
     * Feeds both the source filter and the cache key; null or empty means no filtering by source.
     */
    private String[] sourceIds;
    private String[] categoryIds;
    /**
     * Matched against the linked exhibitor's realmId, and written into the cache key as
     * "_organization_" segments.
     */
    private String[] exhibitorIds;
    /**
     * Null or empty means every type; otherwise only items whose typeName equals one of the enum
     * constant names pass.
     */
    private List<NewsItemType> typeFilters;
    /**
     * Drives the sort in loadItemsAsync, the section mode in updateCount and the header text in
     * sectionTitle; switching on a null enum throws NullPointerException, so it must be set before
     * loading.
     */
    private SortOrder groupMode;
    /**
     * Handed to NewsItemCellManager by init, so a change after init only takes effect on the next
     * init.
     */
    private NewsItemCellManager.ItemLayout cellStyle;
    private String listTitle;
    /**
     * Read by isHeaderEnabled together with the favorites flag and categoryId.
     */
    private boolean refreshEnabled = true;
    /**
     * True only when every configured source id is in the config's highlighted set; it turns off
     * section headers and is passed to each news cell binding.
     */
    private boolean highlighted = false;
    /**
     * Switches the query to the user's favorites and changes the title, placeholder icon, empty
     * text, page key and cache key.
     */
    private boolean favoritesOnly;
    /**
     * Kept from onRefresh so the update-finished handler can stop its spinner; stays null until
     * the first pull.
     */
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Copy of the last loaded results, with the title string at index 0 when prependTitle added
     * it.
     */
    private List<Object> sectionItems;
    /**
     * Created in init and closed by close; calculateBubbleCount may create a temporary one and set
     * this back to null.
     */
    private BaseQuery<NewsItem, NewsItemRepository> dataSource;


    // ---------------------------------------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------------------------------------

    @Inject
    NewsListFragment(
            final AppComponent component,
            final SponsorBannerProvider bannerProvider)
    {
        super(component, bannerProvider);
        // Rows are selectable only when list titles are not hidden app-wide and the config asks to
        // keep the news list title.
        this.listSelectable = !AppGlobals.getDatabase().getConfig().isListTitleHidden() && AppGlobals.getDatabase().getConfig().isNewsListTitleKept();
        // The fragment starts with swipe-to-refresh off.
        this.swipeToRefresh = false;
    }

    // ---------------------------------------------------------------------------------------------
    // Private Methods
    // ---------------------------------------------------------------------------------------------

    private boolean isSearchEnabled()
    {
        return false;
    }

    /**
     * Appends each filter in a fixed order, sources then categories then exhibitors. Example:
     * sources {"s1","s2"} with no categories or exhibitors gives "news_list_source_s1_source_s2".
     * Favorites mode returns the favorites route filled with "news" and ignores every other
     * filter.
     */
    private String buildCacheKey()
    {
        if (this.favoritesOnly)
        {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "news");
        }

        final StringBuilder builder = new StringBuilder();
        builder.append("news_list");

        if (this.sourceIds != null && this.sourceIds.length > 0)
        {
            for (final String sourceId : this.sourceIds)
            {
                builder.append("_source_").append(sourceId);
            }
        }

        if (this.categoryIds != null && this.categoryIds.length > 0)
        {
            if (this.categoryIds.length == 1)
            {
                // A single category is written as its path looked up in the data source's Realm
                // rather than its id, so dataSource must already exist here; two or more
                // categories are written id by id.
                final String catPath = RealmUtils.getCategoryPath(
                        this.dataSource.getRealm(), this.categoryIds[0], EntityType2.EXHIBITOR);
                builder.append("_category_").append(catPath);
            }
            else
            {
                for (final String catId : this.categoryIds)
                {
                    builder.append("_category_").append(catId);
                }
            }
        }

        if (this.exhibitorIds != null && this.exhibitorIds.length > 0)
        {
            for (final String exhibitorId : this.exhibitorIds)
            {
                builder.append("_organization_").append(exhibitorId);
            }
        }

        return builder.toString();
    }

    /**
     * Wraps applyFilters as the Rx Function that the query options and the count call take; the
     * method reference reads the filter fields when it runs, not when it is built.
     */
    private Function<RealmQuery<NewsItem>, RealmQuery<NewsItem>> buildQueryFilter()
    {
        return this::applyFilters;
    }

    /**
     * Each non-empty filter adds an in-clause to the same query, so the filters narrow the result
     * together. In favorites mode with no stored favorites it returns null instead of a query.
     */
    private RealmQuery<NewsItem> applyFilters(final RealmQuery<NewsItem> query) throws Exception
    {
        if (this.favoritesOnly)
        {
            final String[] favoriteIds = RealmUtils.getFavoriteIdArray(
                    this.dataSource.getAsyncRealm(), ContentType.NEWS_ITEM);

            if (favoriteIds.length <= 0)
            {
                return null;
            }
            else
            {
                query.in("realmId", favoriteIds);
            }
        }

        if (this.sourceIds != null && this.sourceIds.length > 0)
        {
            // Keeps items whose linked news source has one of the ids.
            final String key = ListUtils.joinPath("newsSource", "realmId");
            query.in(key, this.sourceIds);
        }

        if (this.categoryIds != null && this.categoryIds.length > 0)
        {
            // Goes through the category bindings, so an item passes when any of its bound
            // categories has one of the ids.
            final String key = ListUtils.joinPath("categoryBindings", "category", "categoryId");
            query.in(key, this.categoryIds);
        }

        if (this.exhibitorIds != null && this.exhibitorIds.length > 0)
        {
            final String key = ListUtils.joinPath("exhibitor", "realmId");
            query.in(key, this.exhibitorIds);
        }

        if (this.typeFilters != null && !this.typeFilters.isEmpty())
        {
            // Constants become their names, so stored typeName values must equal NewsItemType
            // constant names exactly; renaming a constant changes what matches.
            final String[] filters = this.typeFilters.stream()
                    .map(Enum::name).toArray(String[]::new);
            query.in("typeName", filters);
        }

        return query;
    }

    public static Set<String> searchFields()
    {
        // Fields a search string is matched against, including the realmId of each linked tag;
        // loadItemsAsync and calculateBubbleCount both use it, and each call builds a new set.
        final Set<String> fields = new HashSet<>();
        fields.add("lowerCaseSearchString");
        fields.add("title");
        fields.add("subtitle");
        fields.add(ListUtils.joinPath("tags", "realmId"));
        return fields;
    }

    private void prependTitle(
            final String searchString,
            final ListAdapter2.DataCallback callback,
            final List items)
    {
        // Copies the results so the title can be inserted without touching the query's list. The
        // title goes in only when there are results, a title is set and no search string is given.
        // Example: three items, title "Latest", no search gives four entries with "Latest" first;
        // the same load searching "fair" gives just the three items.
        this.sectionItems = new ArrayList<>(items);

        if (!this.sectionItems.isEmpty() && !
                AppUtils.isEmpty(this.listTitle) && AppUtils.isEmpty(searchString))
        {
            this.sectionItems.add(0, this.listTitle);
        }

        // The callback gets sectionItems itself, the same list updateCount reads later.
        callback.onItemsLoaded(this.sectionItems);
    }

    // ---------------------------------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------------------------------

    public String[] getCategoryIds()
    {
        return this.categoryIds;
    }

    void setCategoryIds(final String[] categoryIds)
    {
        this.categoryIds = categoryIds;
    }

    public void setCellStyle(final NewsItemCellManager.ItemLayout style)
    {
        cellStyle = style;
    }

    public void setListTitle(final String listTitle)
    {
        this.listTitle = listTitle;
    }

    @Override
    public BannerPlace getSandwichBannerKey()
    {
        // Built once from the cache key plus a fixed suffix and stored in the inherited field the
        // base method resolves; filters changed afterwards no longer alter it.
        if (this.sandwichSponsorKey == null)
        {
            this.sandwichSponsorKey = buildCacheKey() + "_SponsorSandwichBanner";
        }

        return super.getSandwichBannerKey();
    }

    @Override
    public int getDrawableResource(final Class<?> type)
    {
        // Non-news rows, such as the title row, get no divider (0).
        if (NewsItem.class.isAssignableFrom(type))
        {
            return super.getDrawableResource(type);
        }

        return 0;
    }

    @Override
    public boolean isHeaderEnabled()
    {
        // categoryId is the inherited field the builder fills from its key prefix; any non-empty
        // value hides the header, as do favorites mode and a disabled refresh.
        return this.refreshEnabled && !this.favoritesOnly && StringUtils.isEmpty(this.categoryId);
    }

    @Override
    public BannerPlace getTabBarKey()
    {
        // Same one-time key as the sandwich banner, with the tab bar suffix.
        if (this.tabBarSponsorKey == null)
        {
            this.tabBarSponsorKey = buildCacheKey() + "_SponsorTabBar";
        }

        return super.getTabBarKey();
    }

    public void setRefreshEnabled(final boolean refreshEnabled)
    {
        this.refreshEnabled = refreshEnabled;
    }

    @Override
    public int getPlaceholderIcon()
    {
        if (this.favoritesOnly)
        {
            return ResourceIdsMain.favorites_empty_icon;
        }

        return super.getPlaceholderIcon();
    }

    @Override
    public String getTitle()
    {
        if (!this.favoritesOnly)
        {
            return super.getTitle();
        }

        // In favorites mode the title carries the match count, so a base title "News" with three
        // matching favorites becomes "News (3)"; zero matches return the plain title. Every call
        // runs a count query.
        final long size = this.calculateBubbleCount();

        if (size > 0)
        {
            return super.getTitle() + " (" + size + ")";
        }
        else
        {
            return super.getTitle();
        }
    }

    void setGroupMode(final SortOrder groupMode)
    {
        this.groupMode = groupMode;
    }

    void setTypeFilters(final List<NewsItemType> typeFilter)
    {
        this.typeFilters = typeFilter;
    }

    @Override
    public Bounds getCellFactory()
    {
        // The category layout gets insets converted from dp: 16dp in the first and third
        // positions, 8dp in the second and 16dp in the fourth.
        if (this.cellStyle instanceof NewsItemCellManager.ItemLayout.CategoryLayout)
        {
            final int horizontal = AppUtils.dpToPx(16.0F);

            return Bounds.of(
                    horizontal,
                    AppUtils.dpToPx(8.0F),
                    horizontal,
                    AppUtils.dpToPx(16.0F));
        }
        return super.getCellFactory();
    }

    void setExhibitorIds(final String[] exhibitorIds)
    {
        this.exhibitorIds = exhibitorIds;
    }

    @Override
    public void close()
    {
        // Closes the data source that init created, so init must have run.
        this.dataSource.close();
    }

    @Deprecated
    public void setCompactLayout(final boolean enabled)
    {
        // Compact mode switches to the category layout and makes rows non-selectable; turning it
        // off restores the default layout and selectable rows, whatever the constructor decided.
        this.cellStyle = enabled ? new NewsItemCellManager.ItemLayout.CategoryLayout() : NewsItemCellManager.ItemLayout.DefaultLayout.INSTANCE;
        this.listSelectable = !enabled;
    }

    @Override
    public String getEmptyTitle()
    {
        if (this.favoritesOnly)
        {
            return AppUtils.resString2(StringIds.favorites_news_empty);
        }

        return super.getEmptyTitle();
    }

    @Override
    protected BaseQuery<NewsItem, NewsItemRepository> getItemService()
    {
        // The base class loads through this query object, which is null until init.
        return this.dataSource;
    }

    @Override
    protected String getPageKey()
    {
        // All favorites lists share one route. With categories {"c1","c2"} the key is the category
        // route followed by the ids joined with "_" by AppUtils.joinStringsVarargs; with no
        // categories it is the plain news list route.
        if (this.favoritesOnly)
        {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "news");
        }

        if (this.categoryIds != null && this.categoryIds.length > 0)
        {
            return AnalyticsTracker.PageRoute.NEWS_LIST_CATEGORY + AppUtils.joinStringsVarargs("_", this.categoryIds);
        }

        return AnalyticsTracker.PageRoute.NEWS_LIST.toString();
    }
    
    void setFavoritesOnly(final boolean favoritesOnly)
    {
        this.favoritesOnly = favoritesOnly;
        // Favorites lists always leave swipe-to-refresh off.
        this.swipeToRefresh = false;
    }

    void setSourceIds(final String[] sourceIds)
    {
        this.sourceIds = sourceIds;

        // Recomputed only for a non-empty list, so null or empty keeps the previous value, false
        // on a new fragment. Example: sources {"a","b"} with highlighted ids {"a","b","c"} gives
        // true; sources {"a","d"} gives false.
        if (this.sourceIds != null && this.sourceIds.length > 0)
        {
            this.highlighted = AppGlobals.getDatabase().getConfig()
                    .getHighlightedNewsSourceIds().containsAll(Arrays.asList(sourceIds));
        }
    }

    @Override
    public int getLayoutResource(final Class<?> clazz)
    {
        // Any row that is not a NewsItem, such as the title string from prependTitle, uses the
        // title layout; news rows need cellManager from init.
        return NewsItem.class.isAssignableFrom(clazz) ? this.cellManager.getLayoutResId() :
                LayoutIds.list_item_title;
    }

    @Override
    public void updateCount(final SectionCounter counter)
    {
        final ListUtils.SectionMode mode;

        // Group-none or highlighted lists get no headers, chronological grouping forces headers,
        // and the rest use the default rule in ListUtils. Example: CHRONOLOGICAL_GROUP_BY_DAY on a
        // list that is not highlighted gives FORCE_SECTIONS.
        if (this.groupMode.isGroupNone() || this.highlighted)
        {
            mode = ListUtils.SectionMode.NO_SECTIONS;
        }
        else if (this.groupMode.isChronological())
        {
            mode = ListUtils.SectionMode.FORCE_SECTIONS;
        }
        else
        {
            mode = ListUtils.SectionMode.DEFAULT;
        }

        // Works on sectionItems from the last load, so it must follow loadItemsAsync; the title
        // string gets "" from sectionTitle.
        ListUtils.addSectionHeaders(counter, this.sectionItems,
                this::sectionTitle, mode);
    }

    @Override
    public int getItemId(final CellOptions options, final Object item)
    {
        // The cell manager fills the options for a news row and returns its id; the title row gets
        // 0.
        if (item instanceof NewsItem)
        {
            return this.cellManager.configureOptions(options, (NewsItem) item);
        }

        return 0;
    }

    @Override
    public int calculateBubbleCount()
    {
        // Counts matching items with no search string, using the same fields and filters as a
        // load; getTitle uses it for the favorites count.
        boolean dbOpenHere = false;

        // Before init, a temporary data source is made here and then closed and set back to null
        // after counting, so the fragment still needs its own init later; this init call also
        // replaces cellManager.
        if (this.dataSource == null)
        {
            init();
            dbOpenHere = true;
        }

        final int count = this.dataSource.countResults(null, searchFields(), buildQueryFilter());

        if (dbOpenHere)
        {
            close();
            this.dataSource = null;
        }

        return count;
    }

    @Override
    public BannerPlace getSplashscreenKey()
    {
        if (this.splashscreenSponsorKey == null)
        {
            this.splashscreenSponsorKey = buildCacheKey() + "_SponsorSplashscreen";
        }

        return super.getSplashscreenKey();
    }

    //---------------------------------------------------------------------------------------------
    // List Methods
    //---------------------------------------------------------------------------------------------
    @Override
    public void onRefresh(final SwipeRefreshLayout swipeRefreshLayout)
    {
        // Kept so onUpdateFinishedEvent can stop this spinner when the news update reports back.
        this.swipeRefresh = swipeRefreshLayout;
        AppGlobals.getDatabase().getUpdateManager().startNewsUpdate(true);
    }

    @Nullable
    @Override
    public ViewportHolder getPlaceholder(final @NonNull Class<? extends Object> type)
    {
        // Only news rows get a placeholder style; any other row gets none.
        if (NewsItem.class.isAssignableFrom(type))
        {
            return this.cellManager.createStyle();
        }
        else
        {
            return null;
        }
    }

    @Override
    public void init()
    {
        // The data source is built first because the cell manager takes its options.
        this.dataSource = new BaseQuery<>(NewsItem.class);
        this.dataSource.initialize(NewsItemRepository.builder());
        this.cellManager = new NewsItemCellManager(this.host,
                this.dataSource.getOptions(), this.cellStyle);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if (isSearchEnabled())
        {
            AppGlobals.getDatabase().getUpdateManager().startNewsUpdate(true);
        }
    }

    @Override
    protected void prepareFragment()
    {
        if (!this.isCreated(false))
        {
            this.swipeToRefresh = false;
        }
    }

    @Override
    public void loadItemsAsync(final ListAdapter2.DataCallback<Object> callback, @Nullable final String search)
    {
        final String[] sortFields;
        final Sort[] sortOrder;

        // Chronological modes sort newest publicationDate first and break ties by ascending
        // orderKey; lexicographical modes sort by orderKey alone; any other mode hands null fields
        // and orders to the SortDescriptor.
        switch (this.groupMode)
        {

            case CHRONOLOGICAL_GROUP_BY_MONTH:

            // The three chronological cases fall through to one shared sort.
            case CHRONOLOGICAL_GROUP_NONE:

            case CHRONOLOGICAL_GROUP_BY_DAY:
                sortFields = new String[]{"publicationDate", "orderKey"};
                sortOrder = new Sort[]
                        {
                                Sort.DESCENDING,
                                Sort.ASCENDING
                        };
                break;
            case LEXICOGRAPHICAL_GROUP_NONE:
            case LEXICOGRAPHICAL_GROUP_BY_INITIAL:
                sortFields = new String[]{"orderKey"};
                sortOrder = new Sort[]
                        {
                                Sort.ASCENDING
                        };
                break;
            default:
                sortFields = null;
                sortOrder = null;
                break;
        }

        final SortDescriptor descriptor = new SortDescriptor(sortFields, sortOrder);
        final QueryOptions options = new QueryOptions();
        // The same search string also reaches prependTitle, which adds the title only when it is
        // empty.
        options.searchString = search;
        options.fields = searchFields();
        options.queryFunction = buildQueryFilter();
        options.sortDescriptor = descriptor;
        // Results pass through prependTitle before the adapter callback sees them.
        this.dataSource.queryAsync(es -> this.prependTitle(search, callback, es), options);
    }

    private String sectionTitle(final Object item) throws Exception
    {
        // Gives the header text for a news row under the current mode: month and year of
        // publicationDate, a relative day label, or the uppercased first orderKey character, so
        // "apple" gives "A". Other modes and non-news rows give "".
        if (item instanceof NewsItem)
        {
            final NewsItem news = (NewsItem) item;

            switch (this.groupMode)
            {

                case CHRONOLOGICAL_GROUP_BY_MONTH:

                    return DateUtils.formatMonthYear(news.publicationDate);
                case CHRONOLOGICAL_GROUP_BY_DAY:

                    return DateUtils.formatRelativeDay(news.publicationDate,
                            DateUtils.dateFormatWithOptions(true, false), true);
                case LEXICOGRAPHICAL_GROUP_BY_INITIAL:

                    return String.valueOf(news.orderKey.charAt(0)).toUpperCase();
            }
        }

        return "";
    }

    //---------------------------------------------------------------------------------------------
    // Event-Handling
    //---------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onUpdateFinishedEvent(final ResultSummaryEvent event)
    {
        // Events that arrive after the fragment is destroyed are dropped.
        if (getDestroyed())
        {
            return;
        }

        // The spinner stops on both success and failure; it is null when no pull started the
        // update.
        if (this.swipeRefresh != null)
        {
            this.swipeRefresh.setRefreshing(false);
        }

        if (event.getSummary().isSuccessful())
        {
            // Only a successful update posts the change event, tagged with this fragment's tag so
            // listeners can tell which list it concerns.
            EventBus.getDefault().post(new ListDataChangedEvent(this.getFragmentTag()));
        }
    }

    @Override
    public void bindItem(final View itemView, final Object item) {
        // Every news row is bound with the highlighted flag; the only other row is the title,
        // filled with listTitle.
        if (item instanceof NewsItem)
        {
            this.cellManager.bindItem(itemView, (NewsItem)item, this.highlighted);
        }
        else
        {
            final TextView textView = itemView.findViewById(ViewIds.title);
            textView.setText(this.listTitle);
        }
    }

    @Override
    public void onItemViewCreated(final View itemView, final Object item) {
        // Only news rows get the cell manager's click handling; the title row gets none.
        if (item instanceof NewsItem)
        {
            this.cellManager.onItemClick(itemView, (NewsItem)item);
        }
    }

    @Override
    public void bindItemWithListener(final int position, final Object item, final RecyclerController.ItemCallback callback) {
        // Item actions are wired only for news rows.
        if (item instanceof NewsItem) {
            this.cellManager.onItemAction(position, (NewsItem)item, callback);
        }
    }

    @Override
    public void bindLabel(final View labelView, final String item, final int position)
    {
        super.bindLabel(labelView, item, position);
    }
}
