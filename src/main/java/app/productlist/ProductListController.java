/*
 * Shows a list of products, built from a Realm query that combines optional filters: favorites,
 * categories, exhibitors, trademarks, hall ids and caller-supplied query modifiers. Results load
 * asynchronously, sorted by orderKey. Cell layout, binding and clicks are handed to a
 * ProductCellManager. The package-private setters store the filters. init() creates the BaseQuery
 * data source and the cell manager, which most methods dereference, and close() releases the data
 * source. Sponsor banner keys are built lazily from a list key that encodes favorites mode or the
 * active filters. The favorites variant also shows its item count in the title and uses its own
 * placeholder and empty text.
 */
package app.productlist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.ProductCellManager;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.banner.BannerPlace;
import app.category2.EntityType2;
import app.content.ContentType;
import app.content.RealmUtils;
import io.reactivex.functions.Function;
import app.list.ListPageFragment;
import app.list.scroll.ViewportHolder;
import app.list2.ListUtils;
import app.list2.SortDescriptor;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.pages.AppComponent;
import app.search.BaseQuery;
import app.search.QueryOptions;
import app.text.StringUtils;

import data.product.ProductRealm;
import data.product.ProductRepository;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import sponsor.SponsorBannerProvider;

public class ProductListController extends ListPageFragment<ProductRealm> {

    private BaseQuery<ProductRealm, ProductRepository> dataSource;

    private String[] exhibitorIds;
    private String[] categoryIds;
    private String[] trademarkIds;
    private String[] standIds;
    private boolean favoritesOnly;

    private ProductCellManager adapter;

    private Consumer<RealmQuery<?>>[] queryModifiers;

    @Override
    public BannerPlace getTabBarKey() {
        // The key is built once and cached in the inherited field, so later filter changes do not
        // alter it. For example, exhibitorIds {"e1"} with no other filters gives
        // "product_list_organization_e1_SponsorTabBar".
        if (tabBarSponsorKey == null) {
            tabBarSponsorKey = buildListKey() + "_SponsorTabBar";
        }
        return super.getTabBarKey();
    }

    @Override
    public BannerPlace getSandwichBannerKey() {
        if (sandwichSponsorKey == null) {
            sandwichSponsorKey = buildListKey() + "_SponsorSandwichBanner";
        }
        return super.getSandwichBannerKey();
    }

    @Inject
    ProductListController(AppComponent component, SponsorBannerProvider sponsorBannerProvider) {
        super(component, sponsorBannerProvider);
        // Items can be selected only on non-tablet devices.
        this.listSelectable = !AppGlobals.getDatabase().getSettings().isTablet();
    }

    @Override
    public BannerPlace getSplashscreenKey() {
        if (splashscreenSponsorKey == null) {
            splashscreenSponsorKey = buildListKey() + "_SponsorSplashscreen";
        }
        return super.getSplashscreenKey();
    }

    @Override
    protected String getPageKey() {
        // Favorites pages format the favorites template with "product". Every other variant shares
        // the product list route, whatever its filters.
        return favoritesOnly ? StringUtils.format((AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString()), "product")
                            : AnalyticsTracker.PageRoute.PRODUCT_LIST.toString();
    }

    @Override
    public String getTitle() {
        if (!favoritesOnly) {
            return super.getTitle();
        }

        // The count comes from a database query on every call. A count of zero leaves the plain
        // title without "(0)".
        final long count = getCount();
        if (count > 0) {
            return super.getTitle() + " (" + count + ")";
        } else {
            return super.getTitle();
        }
    }

    public int getCount() {
        boolean closeLater = false;
        // When this is called before init(), for example through getTitle, it creates a data
        // source just for this count and closes it again afterwards.
        if (dataSource == null) {
            init();
            closeLater = true;
        }
        // This uses the same projection fields and filter function as loadItemsAsync, but a null
        // search string, so it counts all items that match the filters.
        int count = dataSource.countResults(null, getProjectionFields(), createQueryBuilder());
        if (closeLater) {
            close();
        }
        return count;
    }

    @Override
    public int getPlaceholderIcon() {
        return favoritesOnly ? ResourceIdsMain.favoritesPlaceholderIcon : super.getPlaceholderIcon();
    }

    @Override
    public String getEmptyTitle() {
        return favoritesOnly ? AppUtils.resString2(StringIds.favoritesEmptyTitle) : super.getEmptyTitle();
    }

    @Override
    public void init() {
        dataSource = new BaseQuery<>(ProductRealm.class);
        dataSource.initialize(ProductRepository.builder());
        // The cell manager takes the data source's options, so it must be created after
        // initialize().
        adapter = new ProductCellManager(host, dataSource.getOptions());
    }


    /**
     * Each modifier is wrapped in its own group so its conditions act as one unit. Realm joins
     * that unit to the other filters with AND.
     */
    private void applyQueryModifiers(RealmQuery<?> query) {
        if (queryModifiers == null) {
            return;
        }
        for (Consumer<RealmQuery<?>> cf : queryModifiers) {
            query.beginGroup();
            cf.accept(query);
            query.endGroup();
        }
    }

    private Function<RealmQuery<ProductRealm>, RealmQuery<ProductRealm>> createQueryBuilder() {
        return query -> buildQuery(query);
    }

    private RealmQuery buildQuery(RealmQuery<ProductRealm> query) throws Exception {
        String[] favoriteIds;

        if (favoritesOnly) {
            favoriteIds = RealmUtils.getFavoriteIdArray(dataSource.getAsyncRealm(), ContentType.PRODUCT);
            // When favorites mode has no favorite ids, this returns null instead of a query with
            // an empty in-list, and none of the later filters are applied.
            if (favoriteIds.length <= 0) {
                return null;
            }
            query.in("realmId", favoriteIds);
        }
        // Separate filters are ANDed, and within one filter any listed id matches. For example,
        // categoryIds {"a","b"} with exhibitorIds {"x"} keeps products that are in category a or b
        // and also have exhibitor x.
        if (categoryIds != null && categoryIds.length > 0) {
            query.in(ListUtils.joinPath("categoryBindings", "category", "categoryId"), categoryIds);
        }

        if (exhibitorIds != null && exhibitorIds.length > 0) {
            query.in(ListUtils.joinPath("exhibitors", "realmId"), exhibitorIds);
        }

        if (trademarkIds != null && trademarkIds.length > 0) {
            query.in(ListUtils.joinPath("trademarks", "realmId"), trademarkIds);
        }

        if (standIds != null && standIds.length > 0) {
            // The ids are hall ids (the global search passes the picked hall's realmId), matched
            // through the exhibitors' stand bindings, so a product without exhibitors never
            // matches here.
            query.in(ListUtils.joinPath("exhibitors", "standBindings", "stand", "hall", "realmId"), standIds);
        }

        // Caller modifiers are applied last, after every built-in filter.
        applyQueryModifiers(query);

        return query;
    }

    /**
     * The section letter is the first character of the organizer name, upper-cased, so "zeta" goes
     * under "Z".
     */
    private static String firstLetter(ProductRealm entry) throws Exception {
        return String.valueOf(entry.getOrganizerName().charAt(0)).toUpperCase();
    }

    @Override
    public int getLayoutResource(Class<? extends ProductRealm> aClass) {
        // The same layout is returned whatever the product class is.
        return adapter.getLayoutResId();
    }

    @Override
    public void bindItem(View view, ProductRealm objects) {
        adapter.bindView(view, objects);
    }

    @Override
    public int getItemId(CellOptions options, ProductRealm objects) {
        return adapter.configureOptions(options, objects);
    }

    @Override
    public void onItemViewCreated(View view, ProductRealm item) {
        adapter.onItemClick(view, item);
    }

    @Override
    public void bindItemWithListener(int position, ProductRealm item, RecyclerController.ItemCallback callback) {
        adapter.onItemAction(position, item, callback);
    }

    @Override
    public void updateCount(SectionCounter sectionCounter) {
        // Sections are counted by grouping items on firstLetter.
        dataSource.bindSections(sectionCounter, ProductListController::firstLetter);
    }

    @Override
    public void close() {
        dataSource.close();
    }

    void setCategoryIds(String[] categoryIds) {
        this.categoryIds = categoryIds;
    }

    void setQueryModifiers(Consumer<RealmQuery<?>>[] queryModifiers) {
        this.queryModifiers = queryModifiers;
    }

    @Nullable
    @Override
    public ViewportHolder getPlaceholder(@NonNull Class<? extends ProductRealm> aClass) {
        return adapter.createStyle();
    }

    void setExhibitorIds(String[] exhibitorIds) {
        this.exhibitorIds = exhibitorIds;
    }

    /**
     * These are the fields that a search string is matched against. Name, the lower-case search
     * string and tag ids are always included, and settings toggles add the rest. For example, with
     * only exhibitor search enabled there are four fields: lowerCaseSearchString, name,
     * tags.realmId and exhibitors.name.
     */
    public static Set<String> getProjectionFields() {
        Set<String> fields = new HashSet<>();
        fields.add("lowerCaseSearchString");
        fields.add("name");
        fields.add(ListUtils.joinPath("tags", "realmId"));
        if (AppGlobals.getDatabase().getSettings().isDescriptionSearchEnabled()) {
            fields.add("description");
            fields.add("descriptionTitle");
        }
        if (AppGlobals.getDatabase().getSettings().isCategorySearchEnabled()) {
            fields.add(ListUtils.joinPath("categoryBindings", "category", "name"));
        }
        if (AppGlobals.getDatabase().getSettings().isExhibitorSearchEnabled()) {
            fields.add(ListUtils.joinPath("exhibitors", "name"));
        }
        if (AppGlobals.getDatabase().getSettings().isTrademarkSearchEnabled()) {
            fields.add(ListUtils.joinPath("trademarks", "name"));
        }
        return fields;
    }

    @Override
    public void loadItemsAsync(ListAdapter2.DataCallback<ProductRealm> callback, @Nullable String searchString) {
        SortDescriptor sortDescriptor = new SortDescriptor(new String[] { "orderKey" }, new Sort[] { Sort.ASCENDING });
        QueryOptions<ProductRealm> options = new QueryOptions<>();
        options.searchString = searchString;
        options.fields = getProjectionFields();
        // The filter function is passed rather than applied here, so filters such as favorites are
        // read when the query runs.
        options.queryFunction = createQueryBuilder();
        options.sortDescriptor = sortDescriptor;
        dataSource.queryAsync(callback, options);
    }

    void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    void setStandIds(String[] standIds) {
        this.standIds = standIds;
    }

    void setTrademarkIds(String[] trademarkIds) {
        this.trademarkIds = trademarkIds;
    }

    @Override
    public boolean isHeaderEnabled() {
        // A header appears only outside favorites mode and only when categoryId, which the builder
        // sets from its search text, is non-empty.
        return !favoritesOnly && StringUtils.isNotEmpty(categoryId);
    }

    private String buildListKey() {
        if (favoritesOnly) {
            return StringUtils.format((AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString()), "product");
        }

        StringBuilder listKey = new StringBuilder("product_list");
        if (categoryIds != null && categoryIds.length > 0) {
            // A single category is keyed by its path rather than its id. This reads from
            // dataSource, so init() must have run.
            if (categoryIds.length == 1) {
                final String path = RealmUtils.getCategoryPath(dataSource.getRealm(), categoryIds[0], EntityType2.EXHIBITOR);
                listKey.append("_category_").append(path);
            } else {
                // With several categories, each id is appended in array order. The builder sorts
                // these ids, so the same set always gives the same key.
                for (String s : categoryIds) {
                    listKey.append("_category_").append(s);
                }
            }
        }

        // Trademarks and exhibitors each add one suffix per id. For example, trademarkIds
        // {"t1","t2"} adds "_trademark_t1_trademark_t2".
        if (trademarkIds != null && trademarkIds.length > 0) {
            for (String s : trademarkIds) {
                listKey.append("_trademark_").append(s);
            }
        }

        if (exhibitorIds != null && exhibitorIds.length > 0) {
            for (String s : exhibitorIds) {
                listKey.append("_organization_").append(s);
            }
        }
        return listKey.toString();
    }

    @Override
    protected BaseQuery<ProductRealm, ProductRepository> getItemService() {
        // This is null until init() has run.
        return dataSource;
    }
}
