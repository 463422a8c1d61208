/*
 * Lists trademarks from a Realm-backed BaseQuery, optionally narrowed by category, exhibitor,
 * product and stand id arrays, or limited to favorites. init creates the query and a cell manager,
 * and every layout, binding and click method delegates to that cell manager. close releases the
 * query and nulls it. loadItemsAsync and calculateBubbleCount both pass requiredFields and
 * createFilter to the query, so listing and counting search the same fields under the same
 * filters. buildKey turns the filters into a key that each sponsor banner key is built from once,
 * on first request.
 */
package trademarklist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.banner.BannerPlace;
import app.category2.EntityType2;
import app.content.ContentType;
import app.content.RealmUtils;
import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.list2.SortDescriptor;
import app.pages.AppComponent;
import app.list.scroll.ViewportHolder;
import app.search.BaseQuery;
import app.search.QueryOptions;
import app.trademark.Trademark;
import app.trademark.TrademarkManager;
import sponsor.SponsorBannerProvider;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.TrademarkCellManager;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.text.StringUtils;

import io.realm.RealmQuery;
import io.realm.Sort;

import io.reactivex.functions.Function;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class TrademarkList extends ListPageFragment<Trademark> {
    /**
     * Created in init, so the layout, binding and click methods need init to have run first.
     */
    private TrademarkCellManager cellManager;
    /**
     * Null before init and after close; calculateBubbleCount opens a temporary query when this is
     * null.
     */
    private BaseQuery<Trademark, TrademarkManager> realmList;
    private String[] categoryIds;
    private String[] exhibitorIds;
    private String[] productIds;
    private String[] standIds;
    private boolean favoritesOnly;


    @Inject
    TrademarkList(
            AppComponent appComponent,
            SponsorBannerProvider sponsorProvider
    ) {
        super(appComponent, sponsorProvider);

        // Items are selectable only when the app settings do not hide the list title.
        listSelectable = !AppGlobals.getDatabase().getAppSettings().isListTitleHidden();
    }


    /**
     * Builds the key from the favorites flag and the category, product and exhibitor ids; standIds
     * are not part of it. Example: categoryIds {"a","b"} and productIds {"p"} give
     * "trademark_list_category_a_category_b_product_p".
     */
    private String buildKey() {
        // In favorites mode the key ignores every id filter.
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "trademark");
        }
        StringBuilder builder = new StringBuilder();
        builder.append("trademark_list");
        if (categoryIds != null && categoryIds.length > 0) {
            // A single category is keyed by its path from Realm instead of its raw id. That lookup
            // uses realmList, so it needs init to have run.
            if (categoryIds.length == 1) {
                String categoryPath = RealmUtils.getCategoryPath(realmList.getRealm(), categoryIds[0], EntityType2.EXHIBITOR);
                builder.append("_category_");
                builder.append(categoryPath);
            } else {
                for (String categoryId : categoryIds) {
                    builder.append("_category_");
                    builder.append(categoryId);
                }
            }
        }
        if (productIds != null && productIds.length > 0) {
            for (String productId : productIds) {
                builder.append("_product_");
                builder.append(productId);
            }
        }
        if (exhibitorIds != null && exhibitorIds.length > 0) {
            for (String exhibitorId : exhibitorIds) {
                builder.append("_organization_");
                builder.append(exhibitorId);
            }
        }
        return builder.toString();
    }


    /**
     * Rebuilt on every call from the current app settings. Name, lowerCaseSearchString and tag ids
     * are always searched; the other fields are added only when their setting is enabled.
     */
    public static Set<String> requiredFields(){
        Set<String> fields = new HashSet<>();

        fields.add("lowerCaseSearchString");
        fields.add("name");
        fields.add(ListUtils.joinPath("tags", "realmId"));
        if (AppGlobals.getDatabase().getAppSettings().isDescriptionSearchEnabled()) {
            //description fields
            fields.add("description");
            fields.add("descriptionTitle");
        }
        //Categories
        if (AppGlobals.getDatabase().getAppSettings().isCategorySearchEnabled()) {
            fields.add(ListUtils.joinPath("categoryBindings", "category", "name"));
        }
        //exhibitors
        if (AppGlobals.getDatabase().getAppSettings().isExhibitorSearchEnabled()) {
            fields.add(ListUtils.joinPath("exhibitors", "name"));
        }
        //products
        if (AppGlobals.getDatabase().getAppSettings().isProductSearchEnabled()) {
            fields.add(ListUtils.joinPath("products", "name"));
        }

        return fields;
    }


    /**
     * Adds one in() condition per non-empty id array, each narrowing the query further. Returns
     * null instead of a query when favorites mode finds no favorites.
     */
    private RealmQuery applyFilters(RealmQuery query) throws Exception {
        if (favoritesOnly) {
            // Favorite ids are read each time the filter runs, so every query sees the favorites
            // as they are at that moment.
            String[] favoriteIdArray = RealmUtils.getFavoriteIdArray(realmList.getAsyncRealm(), ContentType.TRADEMARK);
            if (favoriteIdArray.length > 0) {
                query.in("realmId", favoriteIdArray);
            } else {
                return null;
            }
        }
        //categories ids
        if (categoryIds != null && categoryIds.length > 0) {
            query.in(ListUtils.joinPath("categoryBindings", "category", "categoryId"), categoryIds);
        }
        //exhibitor ids
        if (exhibitorIds != null && exhibitorIds.length > 0) {
            query.in(ListUtils.joinPath("exhibitors", "realmId"), exhibitorIds);
        }
        //product ids
        if (productIds != null && productIds.length > 0) {
            query.in(ListUtils.joinPath("products", "realmId"), productIds);
        }
        //stand ids
        if (standIds != null && standIds.length > 0) {
            // The stand ids are matched against the hall realmId reached through the exhibitors'
            // stand bindings.
            query.in(ListUtils.joinPath("exhibitors", "standBindings", "stand", "hall", "realmId"), standIds);
        }

        return query;
    }


    @Override
    public BannerPlace getSplashscreenKey() {
        // Built from buildKey only once; later calls reuse the stored key. The same applies to the
        // tab bar and sandwich keys.
        if (splashscreenSponsorKey == null) {
            splashscreenSponsorKey = buildKey() + "_SponsorSplashscreen";
        }
        return super.getSplashscreenKey();
    }

    @Override
    protected String getPageKey() {
        return favoritesOnly ? StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "trademark") : AnalyticsTracker.PageRoute.TRADEMARK_LIST.toString();
    }

    @Override
    public String getTitle() {
        if (!favoritesOnly) {
            return super.getTitle();
        }
        // Only favorites mode shows a count. Three favorites turn the title "X" into "X (3)"; zero
        // leaves it as "X". Getting the count may run a query.
        long count = calculateBubbleCount();
        if (count > 0) {
            return super.getTitle() + " (" + count + ")";
        }
        return super.getTitle();
    }

    @Override
    public int calculateBubbleCount() {
        boolean noItemService = false;
        if (realmList == null) {
            // Remembers that the query was opened only for counting, so it is closed again
            // afterwards and realmList returns to null.
            noItemService = true;
            init();
        }
        // A null search string counts every trademark that passes the filters.
        int count = realmList.countResults(null, requiredFields(), createFilter());
        if (noItemService) {
            close();
        }
        return count;
    }


    @Override
    public int getPlaceholderIcon() {
        if (favoritesOnly) {
            return ResourceIdsMain.favoritesPlaceholderIcon;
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


    @Override
    public void init() {
        realmList = new BaseQuery<>(Trademark.class);
        realmList.initialize(TrademarkManager.builder());
        cellManager = new TrademarkCellManager(host, realmList.getOptions());
    }

    @Override
    public void loadItemsAsync(
            ListAdapter2.DataCallback<Trademark> dataCallback,
            @Nullable String searText
    ) {
        final String sortFieldName = "orderKey";
        final Sort sortType = Sort.ASCENDING;

        // Items are sorted ascending by orderKey.
        SortDescriptor sortDescriptor = new SortDescriptor(new String[]{sortFieldName}, new Sort[]{sortType});

        QueryOptions<Trademark> queryOptions = new QueryOptions<>();
        queryOptions.searchString = searText;
        queryOptions.fields = requiredFields();
        queryOptions.queryFunction = createFilter();
        queryOptions.sortDescriptor = sortDescriptor;

        realmList.queryAsync(dataCallback, queryOptions);
    }

    @Override
    public BannerPlace getTabBarKey() {
        if (tabBarSponsorKey == null) {
            tabBarSponsorKey = buildKey() + "_SponsorTabBar";
        }
        return super.getTabBarKey();
    }

    @Override
    public BannerPlace getSandwichBannerKey() {
        if (sandwichSponsorKey == null) {
            sandwichSponsorKey = buildKey() + "_SponsorSandwichBanner";
        }
        return super.getSandwichBannerKey();
    }

    private Function<RealmQuery<Trademark>, RealmQuery<Trademark>> createFilter() {
        // RxJava's Function may throw Exception, which lets applyFilters declare throws Exception.
        return realmQuery -> applyFilters(realmQuery);
    }

    /**
     * The section key is the upper-cased first character of the trademark's region, so region "de"
     * gives "D". An empty region makes charAt throw.
     */
    private static String firstLetter(Trademark trademark) throws Exception {
        String region = trademark.getRegion();
        String firstLetter = String.valueOf(region.charAt(0));
        return firstLetter.toUpperCase();
    }

    @Override
    public int getLayoutResource(Class<? extends Trademark> clz) {
        return cellManager.getLayoutResId();
    }

    @Override
    public void bindItem(View convertView, Trademark entity) {
        cellManager.bindView(convertView, entity);
    }

    @Override
    protected BaseQuery<Trademark, TrademarkManager> getItemService() {
        return realmList;
    }

    @Override
    public int getItemId(CellOptions options, Trademark entity) {
        return cellManager.configureOptions(options, entity);
    }

    @Override
    public void onItemViewCreated(View v, final Trademark model) {
        cellManager.onItemClick(v, model);
    }

    @Override
    public void bindItemWithListener(
            final int position, final Trademark model, RecyclerController.ItemCallback callback
    ) {
        cellManager.onItemAction(position, model, callback);
    }



    void setCategoryIds(String[] categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public void updateCount(SectionCounter counter) {
        // Groups items into sections by the key from firstLetter.
        realmList.bindSections(counter, TrademarkList::firstLetter);
    }

    void setExhibitorIds(String[] exhibitorIds) {
        this.exhibitorIds = exhibitorIds;
    }

    void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    @Nullable
    @Override
    public ViewportHolder getPlaceholder(@NonNull Class<? extends Trademark> clz) {
        return cellManager.createStyle();
    }

    void setStandIds(String[] standIds) {
        this.standIds = standIds;
    }

    void setProductIds(String[] productIds) {
        this.productIds = productIds;
    }

    @Override
    public void close() {
        // Requires a query opened by init.
        realmList.close();
        // A later count opens a fresh query instead of reusing the closed one.
        realmList = null;
    }

    @Override
    public boolean isHeaderEnabled() {
        // The header shows only outside favorites mode and when the categoryId set by the builder
        // from searchQuery is empty.
        return !favoritesOnly && StringUtils.isEmpty(categoryId);
    }
}
