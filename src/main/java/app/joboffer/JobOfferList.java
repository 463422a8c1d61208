/*
 * Shows job offers from Realm as a list page, optionally limited by category, by exhibitor, to
 * favorites, or by extra query callbacks. The builder sets these fields, and init creates the
 * BaseQuery data source and the cell manager. loadItemsAsync, calculateBubbleCount and the section
 * counter all query through filterQuery, which reads the fields when the query runs. Row layout,
 * binding and clicks go to JobOfferCellManager. Favorites mode also changes the empty state, the
 * title, the page key and the sponsor banner keys. init must run before the query and cell
 * methods, because they use dataSource and cellManager without a null check.
 */
package app.joboffer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import app.banner.BannerPlace;
import app.category2.EntityType2;
import app.content.ContentType;
import app.content.RealmUtils;
import app.extensions.CategoryQueriesKt;
import app.joboffer2.JobOffer;
import app.joboffer2.JobOfferRepository;
import app.list.ListPageFragment;
import app.list.scroll.ViewportHolder;
import app.list2.ListUtils;
import app.list2.SortDescriptor;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.pages.AppComponent;
import app.search.BaseQuery;
import app.search.QueryOptions;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.JobOfferCellManager;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.functions.Function;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import sponsor.SponsorBannerProvider;

import app.text.StringUtils;

public class JobOfferList extends ListPageFragment<JobOffer> {

    /**
     * Category ids a job offer must be bound to, and any one of them is enough. Null or empty sets
     * no limit. The builder passes them sorted.
     */
    private String[] categoryIds;
    /**
     * Ids matched against the job offer's exhibitor realmId. Null or empty sets no limit.
     */
    private String[] organizationIds;
    /**
     * Limits the list to saved favorites. It also picks the empty-state icon and title, adds a
     * count to the title, and switches the page key and banner keys.
     */
    private boolean favoritesOnly;
    /**
     * Extra conditions supplied from outside. Each one receives the query and adds its own
     * conditions inside a group.
     */
    private Consumer<RealmQuery<?>>[] queryFilters;

    private JobOfferCellManager cellManager;
    /**
     * Null before init and after close. calculateBubbleCount creates a temporary one when it is
     * null.
     */
    private BaseQuery<JobOffer, JobOfferRepository> dataSource;

    @Inject
    JobOfferList(
            AppComponent appComponent,
            SponsorBannerProvider bannerProvider
    ) {
        super(appComponent, bannerProvider);
        listSelectable = !AppGlobals.getInstance().getConfig().isListTitleReplaced();
    }

    /**
     * Field paths loaded for each job offer. The app config is read on every call, so a flag
     * change applies to the next query. Title and search string are always present, employment and
     * location come with showJobOfferDetails, and the category-name path comes with
     * showJobOfferCategories. With both flags off the set has two entries, and with both on it has
     * five.
     */
    public static Set<String> requiredFields() {
        HashSet<String> fields = new HashSet<>();

        fields.add("lowerCaseSearchString");
        fields.add("title");

        if (AppGlobals.getInstance().getConfig().showJobOfferDetails()) {
            fields.add("employment");
        }
        if (AppGlobals.getInstance().getConfig().showJobOfferDetails()) {
            fields.add("location");
        }

        if (AppGlobals.getInstance().getConfig().showJobOfferCategories()) {
            fields.add(ListUtils.joinPath("categoryBindings", "category", "name"));
        }

        return fields;
    }

    @Override
    protected BaseQuery<JobOffer, JobOfferRepository> getItemService() {
        return dataSource;
    }

    /**
     * Sections are keyed by the upper-cased first letter of each title, so "engineer" and "Editor"
     * share section "E".
     */
    @Override
    public void updateCount(SectionCounter dst) {
        dataSource.bindSections(
                dst,
                JobOfferList::firstLetter
        );
    }

    /**
     * Needs a non-null, non-empty title, because charAt(0) throws on an empty string.
     */
    private static String firstLetter(final JobOffer data) throws Exception {
        final char first = data.getTitle().charAt(0);
        return String.valueOf(first).toUpperCase();
    }

    /**
     * Puts the search text (which may be null), filterQuery, the required fields and an ascending
     * sort on "order" into the options. It hands them to dataSource.queryAsync, which reports back
     * through callback.
     */
    @Override
    public void loadItemsAsync(final ListAdapter2.DataCallback<JobOffer> callback, @Nullable String searchText) {

        Sort[] sortDirections = {
                Sort.ASCENDING,
        };

        String[] sortOnFields = {
                "order",
        };

        final SortDescriptor sortDescriptor = new SortDescriptor(sortOnFields, sortDirections);

        QueryOptions<JobOffer> options = new QueryOptions<>();
        options.searchString = searchText;
        options.queryFunction = queryFilterFunction();
        options.sortDescriptor = sortDescriptor;
        options.fields = requiredFields();

        dataSource.queryAsync(callback, options);

    }

    /**
     * Each call makes a new BaseQuery and a cell manager built from its options, replacing both
     * fields.
     */
    @Override
    public void init() {
        dataSource = new BaseQuery<>(JobOffer.class);
        dataSource.initialize(JobOfferRepository.builder());
        cellManager = new JobOfferCellManager(host, dataSource.getOptions());
    }


    /**
     * Returns the number of job offers that pass filterQuery with no search text. Called before
     * init, it runs init, counts, then closes, which leaves dataSource null again while
     * cellManager keeps the instance init created.
     */
    @Override
    public int calculateBubbleCount() {
        // counting may happen before the list was set up; use a temporary data source then
        boolean newDataSource = dataSource == null;
        if (newDataSource) {
            init();
        }

        int count = dataSource.countResults(null, requiredFields(), queryFilterFunction());

        if (newDataSource) {
            close();
        }
        return count;
    }

    @Override
    public int getLayoutResource(Class<? extends JobOffer> itemType) {
        return cellManager.getLayoutResId();
    }

    @Override
    public void bindItem(View view, JobOffer item) {
        cellManager.bindView(view, item);
    }

    @Override
    public int getItemId(CellOptions options, JobOffer item) {
        return cellManager.configureOptions(options, item);
    }

    @Override
    public void onItemViewCreated(View view, JobOffer item) {
        cellManager.onItemClick(view, item);
    }

    @Override
    public void bindItemWithListener(int position, JobOffer item, RecyclerController.ItemCallback callback) {
        cellManager.onItemAction(position, item, callback);
    }

    @Override
    @Nullable
    public ViewportHolder getPlaceholder(@NonNull Class<? extends JobOffer> realmObjectType) {
        return cellManager.createStyle();
    }

    /**
     * In favorites mode the empty state shows the favorites icon and title instead of the
     * superclass defaults.
     */
    @Override
    public int getPlaceholderIcon() {
        if (favoritesOnly) {
            return ResourceIdsMain.favoritesEmptyIcon;
        }
        return super.getPlaceholderIcon();
    }

    @Override
    public String getEmptyTitle() {
        if (favoritesOnly) {
            return AppUtils.resString2(StringIds.favoritesEmptyTitle);
        }
        return super.getEmptyTitle();
    }

    /**
     * The header appears only outside favorites mode, and only when the superclass categoryId is
     * non-empty.
     */
    @Override
    public boolean isHeaderEnabled() {
        return !favoritesOnly && StringUtils.isNotEmpty(categoryId);
    }


    /**
     * In favorites mode each call runs a fresh count, so the title tracks the current number of
     * matching favorites. With title "Jobs" and three favorites this gives "Jobs (3)", and with
     * none it gives just "Jobs".
     */
    @Override
    public String getTitle() {
        if (!favoritesOnly) return super.getTitle();
        long count = calculateBubbleCount();
        if (count <= 0) {
            return super.getTitle();
        }
        return super.getTitle() + " (" + count + ")";
    }

    @Override
    protected String getPageKey() {
        // The favorites key is the same string that buildCacheKey returns in favorites mode.
        if (favoritesOnly)
            return StringUtils.format(
                    PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "joboffer");
        return PageRoute.JOB_OFFER_LIST.toString();
    }


    /**
     * QUERY
     *
     */

    private Function<RealmQuery<JobOffer>, RealmQuery<JobOffer>> queryFilterFunction() {
        // A method reference, so filterQuery reads the filter fields when the query runs, not when
        // this function is made.
        return this::filterQuery;
    }

    /**
     * Adds conditions in a fixed order: whereShownNow, then favorites, categories, organizations
     * and the extra filters. Realm joins consecutive conditions with AND, so a job offer must pass
     * all of them. Favorites are read from dataSource's async realm, so dataSource must be set.
     */
    private RealmQuery filterQuery(RealmQuery q) throws Exception {
        CategoryQueriesKt.whereShownNow(q);

        if (favoritesOnly) {
            String[] favoriteIdArray = RealmUtils.getFavoriteIdArray(dataSource.getAsyncRealm(), ContentType.JOB_OFFER);
            // without favorites there is nothing to list
            if (favoriteIdArray.length <= 0) {
                return null;
            }

            q.in("realmId", favoriteIdArray);
        }

        if (categoryIds != null && categoryIds.length > 0) {
            // Matches a job offer when any of its category bindings points at one of the ids.
            q.in(RealmUtils.joinPath("categoryBindings", "category", "categoryId"), categoryIds);
        }

        if (organizationIds != null && organizationIds.length > 0) {
            // For example, organizationIds ["o1", "o2"] keeps job offers whose exhibitor realmId
            // is o1 or o2.
            q.in(RealmUtils.joinPath("exhibitor", "realmId"), organizationIds);
        }

        applyQueryFilters(q);
        return q;
    }

    /**
     * Grouping keeps an or() inside one filter from binding with conditions outside it, so filters
     * f1 and f2 add (f1) AND (f2). A null array adds nothing.
     */
    private void applyQueryFilters(RealmQuery<?> q) {
        if (queryFilters == null) return;
        // each filter is applied as its own group
        for (Consumer<RealmQuery<?>> filter : queryFilters) {
            q.beginGroup();
            filter.accept(q);
            q.endGroup();
        }
    }

    /**
     * SETTERS AND GETTERS
     *
     */

    void setCategoryIds(String[] categoryIds) {
        this.categoryIds = categoryIds;
    }

    void setOrganizationIds(String[] organizationIds) {
        this.organizationIds = organizationIds;
    }

    void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    /**
     * Each banner key is derived once, from buildCacheKey plus a suffix, and stored in the
     * superclass field before the superclass getter runs. Later filter changes do not alter a
     * stored key. With no filters the stored string is "joboffer_list_SponsorSplashscreen".
     */
    @Override
    public BannerPlace getSplashscreenKey() {
        if (splashscreenSponsorKey == null) {
            String cacheKey = buildCacheKey();
            splashscreenSponsorKey = cacheKey + "_SponsorSplashscreen";
        }
        return super.getSplashscreenKey();
    }

    /**
     * Same lazy pattern as the splash key, with suffix "_SponsorTabBar".
     */
    @Override
    public BannerPlace getTabBarKey() {
        if (tabBarSponsorKey == null) {
            String cacheKey = buildCacheKey();
            tabBarSponsorKey = cacheKey + "_SponsorTabBar";
        }
        return super.getTabBarKey();
    }

    /**
     * Same lazy pattern as the splash key, with suffix "_SponsorSandwichBanner".
     */
    @Override
    public BannerPlace getSandwichBannerKey() {
        if (sandwichSponsorKey == null){
            String cacheKey = buildCacheKey();
            sandwichSponsorKey = cacheKey + "_SponsorSandwichBanner";
        }
        return super.getSandwichBannerKey();
    }

    /**
     * Builds a key from the active filters, and favorites mode overrides all of them. A single
     * category adds its category path read from dataSource's realm, so that case needs init to
     * have run. Several categories add their ids in the order given. For example, categories ["a",
     * "b"] and organization "o" give "joboffer_list_category_a_category_b_organization_o".
     */
    private String buildCacheKey() {
        if (favoritesOnly) return StringUtils.format(PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "joboffer");

        final StringBuilder cacheKey = new StringBuilder("joboffer_list");

        if (categoryIds != null && categoryIds.length > 0) {
            if (categoryIds.length == 1) {
                String categoryKey = RealmUtils.getCategoryPath(dataSource.getRealm(),
                        categoryIds[0],
                        EntityType2.EXHIBITOR);
                cacheKey.append("_category_").append(categoryKey);
            } else {
                for (String categoryId : categoryIds) {
                    cacheKey.append("_category_").append(categoryId);
                }
            }
        }
        if (organizationIds != null && organizationIds.length > 0) {
            for (String organizationId : organizationIds) {
                cacheKey.append("_organization_").append(organizationId);
            }
        }

        return cacheKey.toString();
    }

    /**
     * The array is kept as given, and filterQuery reads it at each query.
     */
    void setQueryFilters(Consumer<RealmQuery<?>>[] queryFilters) {
        this.queryFilters = queryFilters;
    }

    @Override
    public void close() {
        // Requires init() to have run, because dataSource is null before that. Nulled afterwards,
        // so a later count or init() opens a fresh one instead of reusing the closed one.
        dataSource.close();
        dataSource = null;
    }
}
