/*
 * Lists exhibitors from a StandRepository-backed query, narrowed by up to four id filters and
 * sorted by orderKey ascending. loadItemsAsync bundles the search text, two search fields, the
 * sort and a filter function into QueryOptions for an asynchronous query. The filter reads the id
 * arrays when the query runs, so the setters must be called before loading. init must run before
 * loading, binding or counting, because it creates the query and the cell manager; close releases
 * the query.
 */
package ui.hall;

import android.view.View;

import androidx.annotation.Nullable;

import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.list2.SortDescriptor;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.model2.Exhibitor;
import app.model2.StandRepository;
import app.pages.AppComponent;
import app.search.BaseQuery;
import app.search.QueryOptions;
import app.banner.BannerPlace;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.list.cellmanager.SimpleCellManager;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.functions.Function;

import sponsor.SponsorBannerProvider;

public class HallListFragment extends ListPageFragment<Exhibitor> {

    //region Members
    private BaseQuery<Exhibitor, StandRepository>   dataSource;

    private SimpleCellManager                       cellManager;

    private String[] exhibitorIds;
    private String[] categoryIds;
    private String[] productIds;
    private String[] promotionIds;
    //endregion

    private Set<String> searchFields() {
        // The search text is matched against these two fields; a new set is built on each call.
        Set<String> set = new HashSet<>();
        set.add("lowerCaseSearchString");
        set.add("displayName");
        return set;
    }

    /**
     * create RealmQuery by parameters given in this class
     */
    private RealmQuery applyFilters(RealmQuery q) throws Exception {

        // Each non-empty array adds its own "in" condition to the same query, matched along the
        // joined relation path.
        if (exhibitorIds != null && exhibitorIds.length > 0)
            //noinspection unchecked
            q.in(ListUtils.joinPath("standBindings", "exhibitor",
                    "realmId"), exhibitorIds);

        // Conditions added one after another combine with AND, so with exhibitorIds {e1} and
        // productIds {p1} a row must match both.
        if (categoryIds != null && categoryIds.length > 0)
            //noinspection unchecked
            q.in(
                    ListUtils.joinPath("standBindings",
                            "categoryBindings", "category",
                            "categoryId"),
                    categoryIds);

        if (productIds != null && productIds.length > 0)
            //noinspection unchecked
            q.in(ListUtils.joinPath("products", "realmId"), productIds);

        if (promotionIds != null && promotionIds.length > 0)
            //noinspection unchecked
            q.in(ListUtils.joinPath("promotions", "realmId"), promotionIds);

        // Returns the same query object with the conditions added; when all four arrays are null
        // or empty it comes back unchanged.
        return q;
    }

    //region ListPageFragment overrides
    @Override
    public void init() {
        (dataSource = new BaseQuery<>(Exhibitor.class)).initialize(StandRepository.builder());

        // Needs host, so init runs after the fragment has its host.
        cellManager = new SimpleCellManager(host);
    }

    @Override
    public void loadItemsAsync(final ListAdapter2.DataCallback<Exhibitor> dataCallback, @Nullable final String searchKey) {
        // One sort key and one direction, paired by index inside SortDescriptor.
        String[] sortElements = {"orderKey"};
        Sort[] sortDirections = {Sort.ASCENDING};
        SortDescriptor sortDescriptor = new SortDescriptor(sortElements, sortDirections);
        QueryOptions queryOptions = new QueryOptions<>();
        // A null searchKey is passed through as is.
        queryOptions.searchString = searchKey;
        queryOptions.fields = searchFields();
        queryOptions.queryFunction = createFilter();
        queryOptions.sortDescriptor = sortDescriptor;
        dataSource.queryAsync(dataCallback, queryOptions);
    }

    @Override
    public BannerPlace getTabBarKey() {
        // A fixed sponsor key is used only when none was set; an existing tabBarSponsorKey is kept.
        if (tabBarSponsorKey == null) this.tabBarSponsorKey = "organization_hall_list_SponsorTabBar";
        // A fixed sponsor key is assigned only when none was set; the base class then resolves the
        // banner place from it.
        return super.getTabBarKey();
    }
    //endregion

    //region Constructor

    @Inject HallListFragment(AppComponent appComponent, SponsorBannerProvider sponsorBannerProvider) {
        super(appComponent, sponsorBannerProvider);
    }
    //endregion

    private Function<RealmQuery<Exhibitor>, RealmQuery<Exhibitor>> createFilter() {
        // Adapts applyFilters to RxJava's Function, whose apply may throw, which fits
        // applyFilters' throws Exception.
        return q -> applyFilters(q);
    }

    @Override
    public void bindItem(View item, Exhibitor exhibitor) {
        cellManager.bindView(item, exhibitor);
    }

    @Override
    public int getLayoutResource(Class<? extends Exhibitor> exhibitorClass) {
        // Every item uses the same layout, whatever subclass is passed in.
        return cellManager.getLayoutResId();
    }

    @Override
    public void onItemViewCreated(View item, Exhibitor exhibitor) {
        // Hands the newly created item view to the cell manager's onItemClick.
        cellManager.onItemClick(item, exhibitor);
    }

    //region Properties

    /**
     * @param categoryIds category ids
     */
    void setCategoryIds(String[] categoryIds) {
        // Package-private and called by HallListBuilder.build; the array reference is kept as is,
        // so later changes to it show up in the next query.
        this.categoryIds = categoryIds;
    }

    /**
     * @param exhibitorIds exhibitor ids
     */
    void setExhibitorIds(String[] exhibitorIds) {
        this.exhibitorIds = exhibitorIds;
    }

    /**
     * @param productIds product ids
     */
    void setProductIds(String[] productIds) {
        this.productIds = productIds;
    }

    /**
     * @param promotionIds promotion ids
     */
    void setPromotionIds(String[] promotionIds) {
        this.promotionIds = promotionIds;
    }
    //endregion

    @Override protected String getPageKey() {
        return AnalyticsTracker.PageRoute.HALL_LIST.toString();
    }

    @Override
    public void updateCount(SectionCounter reusableSectionCounter) {
        // The section count is the current result size of the query, so it depends on init having
        // created dataSource.
        reusableSectionCounter.fixedCount = dataSource.size();
    }

    @Override protected BaseQuery<Exhibitor,StandRepository> getItemService() {
        return dataSource;
    }

    @Override
    public void close() {
        dataSource.close();
    }
}
