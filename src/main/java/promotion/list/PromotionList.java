/*
 * Shows a list page of promotions, stored as ExhibitorEntity rows in PromotionRepository, usually
 * set up through PromotionListBuilder. init() creates a BaseQuery data source and a cell manager.
 * loadItemsAsync then runs the text search, passing the filter from queryFilter(), which narrows
 * rows to favorites and/or given organizations and then applies any extra query modifiers. The
 * binding, layout and placeholder callbacks all go to the cell manager, so init() must run before
 * any of them. Banner keys are built from listTemplateKey() with a suffix, and
 * calculateBubbleCount() can open and close a temporary data source just to count rows.
 */
package promotion.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.PromotionCellManager;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.text.StringUtils;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import app.pages.AppComponent;

import app.content.RealmUtils;
import app.content.ContentType;

import app.list.ListPageFragment;

import app.search.BaseQuery;
import app.search.QueryOptions;

import app.list2.SortDescriptor;

import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;

import app.list.scroll.Bounds;
import app.list.scroll.ViewportHolder;

import app.banner.BannerPlace;

import app.exhibitor.ExhibitorEntity;
import app.exhibitor.PromotionRepository;

import io.reactivex.functions.Function;

import sponsor.SponsorBannerProvider;

public class PromotionList extends ListPageFragment<ExhibitorEntity> {
    @Inject
    PromotionList(AppComponent component, SponsorBannerProvider provider) {
        super(component, provider);
        // Rows can be selected only when the database settings do not hide titles.
        listSelectable = !AppGlobals.getDatabase().getSettings().isTitleHidden();
    }
    private Function<RealmQuery<ExhibitorEntity>,
            RealmQuery<ExhibitorEntity>>
    queryFilter() {
        // Wraps applyFilters in an RxJava Function, so the data source can apply the filter to
        // whatever query it builds. Function.apply may throw Exception, which is why applyFilters
        // declares it.
        return query -> applyFilters(query);
    }


    /**
     * A null modifier array means no extra filtering. Modifiers run in array order, each wrapped
     * in its own beginGroup()/endGroup() pair.
     */
    private void applyQueryModifiers(RealmQuery<?> query) {
        if (queryModifiers == null)
            return;
        for(Consumer<RealmQuery<?>> consumer : queryModifiers) {
            // beginGroup/endGroup act like parentheses in a Realm query, so any or() inside one
            // modifier cannot bind to the conditions before or after it.
            query.beginGroup();
            consumer.accept(query);
            query.endGroup();
        }
    }

    /**
     * Favorites lists use the favorites route template filled with "promotion" and ignore
     * organizations. Otherwise each organization ID is appended in order, so {"a","b"} gives
     * "promotion_list_organization_a_organization_b", while a null or empty array gives just
     * "promotion_list".
     */
    private String listTemplateKey() {
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "promotion");
        } else {
            StringBuilder sb = new StringBuilder("promotion_list");
            if (organizationIds != null && organizationIds.length > 0) {
                for (String id : organizationIds) {
                    sb.append("_organization_").append(id);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Returns a new set on each call, so callers can change it without affecting other callers.
     */
    public static Set<String> searchFields() {
        Set<String> fields = new HashSet<>();
        fields.add("lowerCaseSearchString");
        fields.add("title");
        fields.add("descriptionTitle");
        return fields;
    }
    private RealmQuery applyFilters(RealmQuery query) throws Exception {
        if (favoritesOnly) {
            // Reads favorites through the data source's async realm, so dataSource must already be
            // set up.
            String favoriteIds[] = RealmUtils.getFavoriteIdArray(dataSource.getAsyncRealm(), ContentType.PROMOTION);
            // Returning null instead of the query means no in() clause is ever built from an empty
            // array.
            if (favoriteIds.length <= 0) // no results.
                return null;
            // The favorites condition and the organization condition are chained, so when both are
            // set a row must meet both.
            query.in("realmId", favoriteIds);
        }
        if (organizationIds != null && organizationIds.length > 0) {
            // Goes through the exhibitor link and matches when the linked exhibitor's realmId is
            // one of the given IDs.
            query.in(RealmUtils.joinPath("exhibitor", "realmId"), organizationIds);
        }
        // Modifiers come after the fixed filters, so their grouped conditions narrow the result
        // further.
        applyQueryModifiers(query);
        return query;
    }

    /**
     * The key is computed once and cached in splashscreenSponsorKey. Changing favorites or organizations later
     * does not change it.
     */
    @Override
    public BannerPlace getSplashscreenKey() {
        if (splashscreenSponsorKey == null) {
            // Only sets the inherited key string, then defers to the superclass to produce the
            // BannerPlace.
            splashscreenSponsorKey = listTemplateKey() + "_SponsorSplashscreen";
        }
        return super.getSplashscreenKey();
    }

    @Override
    protected String getPageKey() {
        // Gives the same string as listTemplateKey's favorites branch. The plain route, unlike the
        // banner keys, does not depend on the organizations.
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "promotion");
        }
        return AnalyticsTracker.PageRoute.PROMOTION_LIST.toString();
    }
    @Override
    public String getTitle() {
        if (!favoritesOnly)
            return super.getTitle();
        // Only favorites titles carry a count. With 3 favorites the title reads "Title (3)", and
        // with 0 it is plain. Each call runs a fresh count query.
        long count = calculateBubbleCount();
        if (count > 0)
            return super.getTitle() + " (" + count + ")";
        return super.getTitle();
    }

    @Override
    public Bounds getCellFactory() {
        if (cellStyle instanceof PromotionCellManager.CellLayout.ColoredLayout) {
            // The colored layout gets custom insets from dp values converted to pixels: 16, 8, 16
            // and 16. Every other layout keeps the superclass default.
            int padding = AppUtils.dpToPx(16.0f);
            return Bounds.of(
                    padding,
                    AppUtils.dpToPx(8.0f),
                    padding,
                    AppUtils.dpToPx(16.0f)
            );
        }
        return super.getCellFactory();
    }

    @Override
    public int calculateBubbleCount() {
        // If the page is not initialised, a temporary data source is opened and then closed after
        // counting, so the fragment stays uninitialised. This init() also replaces cellManager.
        boolean closeAtEnd = false;
        if (dataSource == null) {
            init();
            closeAtEnd = true;
        }
        // A null search string counts every row that passes the filter, not only rows matching
        // typed text.
        int count = dataSource.countResults(null, searchFields(), queryFilter());
        if (closeAtEnd)
            close();
        return count;
    }

    @Override
    public int getPlaceholderIcon() {
        if (favoritesOnly)
            return R.drawable.ic_favorites_placeholder;
        return super.getPlaceholderIcon();
    }

    @Override
    public String getEmptyTitle() {
        if (favoritesOnly)
            return AppUtils.resString2(StringIds.empty_favorites_title);
        return super.getEmptyTitle();
    }

    @Override
    public void init() {
        // The data source has to exist before the cell manager, because the cell manager is built
        // from its options.
        dataSource = new BaseQuery<ExhibitorEntity, PromotionRepository>(ExhibitorEntity.class);
        dataSource.initialize(PromotionRepository.builder());
        cellManager = new PromotionCellManager(host, dataSource.getOptions(), cellStyle);
    }

    @Override
    public void loadItemsAsync(ListAdapter2.DataCallback<ExhibitorEntity> callback, @Nullable String searchText) {
        // Rows are sorted only by their "order" field, ascending.
        SortDescriptor sortDescriptor = new SortDescriptor(new String[]{"order"},
                new Sort[]{Sort.ASCENDING});

        QueryOptions<ExhibitorEntity> queryOptions = new QueryOptions<>();

        // The search text comes from the argument, so it can change on every load.
        queryOptions.searchString = searchText;
        queryOptions.fields = searchFields();
        queryOptions.queryFunction = queryFilter();
        queryOptions.sortDescriptor = sortDescriptor;

        dataSource.queryAsync(callback, queryOptions);
    }

    @Override
    protected BaseQuery<ExhibitorEntity, PromotionRepository> getItemService() {
        return dataSource;
    }

    /**
     * Cached in tabBarSponsorKey on first use, same as the splash screen key.
     */
    @Override
    public BannerPlace getTabBarKey() {
        if (tabBarSponsorKey == null) {
            tabBarSponsorKey = listTemplateKey() + "_SponsorTabBar";
        }
        return super.getTabBarKey();
    }

    /**
     * Cached in sandwichSponsorKey on first use.
     */
    @Override
    public BannerPlace getSandwichBannerKey() {
        if (sandwichSponsorKey == null) {
            sandwichSponsorKey = listTemplateKey() + "_SponsorSandwichBanner";
        }
        return super.getSandwichBannerKey();
    }

    private static String firstLetter(ExhibitorEntity item) throws Exception {
        // Gives the uppercased first character of the title as the section key, so "acme" falls
        // under "A". An empty title makes charAt throw, and the declared Exception lets that
        // propagate.
        return String.valueOf(item.getTitle().charAt(0)).toUpperCase();
    }

    @Override
    public int getLayoutResource(Class<? extends ExhibitorEntity> cls) {
        // This and the callbacks below go straight to cellManager, so each one needs init() to
        // have run first.
        return cellManager.getLayoutResId();
    }

    @Override
    public void bindItem(View view, ExhibitorEntity item) {
        cellManager.bindCellHighlighted(view, item, compactMode);
    }

    @Override
    public int getItemId(CellOptions options, ExhibitorEntity t) {
        return cellManager.configureOptions(options, t);
    }

    @Override
    public void onItemViewCreated(View view, ExhibitorEntity item) {
        cellManager.onItemClick(view, item);
    }

    @Override
    public void bindItemWithListener(int position, ExhibitorEntity item, RecyclerController.ItemCallback callback) {
        cellManager.onItemAction(position, item, callback);
    }

    @Override
    public void updateCount(SectionCounter sectionCounter) {
        // Groups rows into sections by their first title letter.
        dataSource.bindSections(sectionCounter, PromotionList::firstLetter);
    }

    public void setCellStyle(PromotionCellManager.CellLayout cellLayout) {
        this.cellStyle = cellLayout;
    }

    /**
     * Package-private, like the other non-public setters here, so PromotionListBuilder.build() can
     * pass its settings in. A null array means no extra filtering.
     */
    void setQueryModifiers(Consumer<RealmQuery<?>>[] queryModifiers) { this.queryModifiers = queryModifiers; }

    @Override
    @Nullable
    public ViewportHolder getPlaceholder(@NonNull Class<? extends ExhibitorEntity> cls) {
        return cellManager.createStyle();
    }

    void setOrganizationIds(String[] organizationIds) {
        this.organizationIds = organizationIds;
    }

    void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    public boolean isHeaderEnabled() {
        // The header shows only on lists that are not favorites lists and have a categoryId. The
        // builder fills that from its title text.
        return !favoritesOnly && StringUtils.isNotEmpty(categoryId);
    }

    private PromotionCellManager cellManager;

    /**
     * Null or empty means no organization filter at all.
     */
    private String[] organizationIds;
    private boolean compactMode;
    private boolean favoritesOnly;
    private String searchText;
    /**
     * Defaults to true. The builder always overwrites it during build.
     */
    private boolean autoLoad = true;
    private PromotionCellManager.CellLayout cellStyle;

    private BaseQuery<ExhibitorEntity, PromotionRepository> dataSource;
    private Consumer<RealmQuery<?>>[] queryModifiers;

    @Override
    public void close() {
        // Expects an initialised data source, so close must follow init() or a load.
        dataSource.close();
        // A later count opens a fresh data source instead of reusing the closed one.
        dataSource = null;
    }
}
