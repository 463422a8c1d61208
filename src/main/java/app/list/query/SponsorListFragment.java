/*
 * Shows a filtered list of exhibitor entities and places chosen entries ahead of the regular
 * search results. The host sets filters, query modifiers and an optional list mode before init,
 * which builds the ExhibitorQuery and the cell manager from them. Loading, counting and binding
 * all use adapter or cellManager, so init must run first. loadItemsAsync passes each result list
 * through applyFilteredItems, which puts ranked or category-ordered entries first and then entries
 * on the filtered stands ahead of those. updateCount later turns the counts of those entries into
 * leading sections, and the same filter map also yields the banner keys and the analytics page
 * key.
 */
package app.list.query;

import app.banner.BannerPlace;

import app.model2.StandBindingType;

import app.list.ListPageFragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import app.list.scroll.ViewportHolder;

import app.model2.ExhibitorItem;

import app.category2.CategoryBinding;

import app.category2.EntityType2;

import app.content.RealmUtils;

import app.list2.MergedList;

import app.listengine.adapter.ListAdapter2.DataCallback;

import app.listengine.adapter.SectionCounter;

import app.pages.AppComponent;

import app.search.ExhibitorQuery;

import matchdata.MatchEntity;

import matchdata.ExhibitorStore;

import sponsor.SponsorBannerProvider;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.text.StringUtils;

import io.reactivex.Observable;

import io.realm.RealmQuery;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class SponsorListFragment extends ListPageFragment<MatchEntity> {

    /**
     * Handed unchanged to the ExhibitorQuery in init, so it must be set before init runs.
     */
    private Consumer<RealmQuery<?>>[] queryModifiers;
    private ExhibitorQuery<MatchEntity, ExhibitorStore> adapter;
    private ExhibitorCellManager cellManager;
    /**
     * Maps each filter field to its values. It is read by init, buildFilterKey, getPageKey and the
     * pinning logic, so it must be set before any of them run.
     */
    private Map<FilterField, String[]> filters;
    /**
     * Recorded by setListMode. It reaches the cell manager only through init, while getItemId
     * reads it directly on each call.
     */
    private ExhibitorCellManager.ViewMode listMode;
    private Object modeData;
    /**
     * Current result list as handed to the callback, with pinned and stand entries inserted at the
     * front.
     */
    private List<MatchEntity> items;
    /**
     * Entries placed before the regular results by rank or category order; their count becomes the
     * top section in updateCount.
     */
    private List<MatchEntity> pinnedItems;
    /**
     * Entries on the filtered stands placed at the very front; emptied when they would make up the
     * whole list.
     */
    private List<MatchEntity> standItems;

    @Inject
    SponsorListFragment(AppComponent component, SponsorBannerProvider listBannerProvider) {
        super(component, listBannerProvider);
        // Items start selectable unless the app config hides titles.
        this.listSelectable = !AppGlobals.getInstance().getConfig().isTitleHidden();
    }

    /**
     * Builds the base of the banner keys by appending a prefixed segment for each value of each
     * present filter, in a fixed field order. Example: trademarks {"7","9"} and city {"X"} give
     * organization_list_trademark_7_trademark_9_city_X.
     */
    private String buildFilterKey() {
        final StringBuilder builder = new StringBuilder("organization_list");
        if (filters.containsKey(FilterField.CATEGORY_IDS)) {
            final String[] categoryIds = filters.get(FilterField.CATEGORY_IDS);
            // A single category is written as its category path read through the adapter's Realm,
            // which needs init to have run. Several categories are written as raw ids.
            if (categoryIds.length == 1) {
                final String categoryName = RealmUtils.getCategoryPath(adapter.getRealm(), categoryIds[0],
                        EntityType2.EXHIBITOR);
                builder.append("_category_").append(categoryName);
            } else {
                for (String id : categoryIds) {
                    builder.append("_category_").append(id);
                }
            }
        }
        if (filters.containsKey(FilterField.TRADEMARK_IDS)) {
            for (String id : filters.get(FilterField.TRADEMARK_IDS)) {
                builder.append("_trademark_").append(id);
            }
        }
        if (filters.containsKey(FilterField.CITIES)) {
            for (String id : filters.get(FilterField.CITIES)) {
                builder.append("_city_").append(id);
            }
        }
        if (filters.containsKey(FilterField.COUNTRIES)) {
            for (String id : filters.get(FilterField.COUNTRIES)) {
                builder.append("_country_").append(id);
            }
        }
        if (filters.containsKey(FilterField.HALL_IDS)) {
            for (String id : filters.get(FilterField.HALL_IDS)) {
                builder.append("_hall_").append(id);
            }
        }
        if (filters.containsKey(FilterField.NEWS_ITEM_IDS)) {
            for (String id : filters.get(FilterField.NEWS_ITEM_IDS)) {
                builder.append("_news_").append(id);
            }
        }
        if (filters.containsKey(FilterField.PERSON_IDS)) {
            for (String id : filters.get(FilterField.PERSON_IDS)) {
                builder.append("_person_").append(id);
            }
        }
        if (filters.containsKey(FilterField.PLZS)) {
            for (String id : filters.get(FilterField.PLZS)) {
                builder.append("_plz_").append(id);
            }
        }
        if (filters.containsKey(FilterField.ZIP_AREAS)) {
            for (String id : filters.get(FilterField.ZIP_AREAS)) {
                builder.append("_zipArea_").append(id);
            }
        }
        if (filters.containsKey(FilterField.PRODUCT_IDS)) {
            for (String id : filters.get(FilterField.PRODUCT_IDS)) {
                builder.append("_product_").append(id);
            }
        }
        if (filters.containsKey(FilterField.REGIONS)) {
            for (String id : filters.get(FilterField.REGIONS)) {
                builder.append("_region_").append(id);
            }
        }
        if (filters.containsKey(FilterField.STAND_IDS)) {
            for (String id : filters.get(FilterField.STAND_IDS)) {
                builder.append("_stand_").append(id);
            }
        }
        if (filters.containsKey(FilterField.EVENT_DATE_IDS)) {
            for (String id : filters.get(FilterField.EVENT_DATE_IDS)) {
                builder.append("_eventDate_").append(id);
            }
        }
        return builder.toString();
    }

    /**
     * Takes the first binding of the item to the given category that has a sort order. It stores
     * that binding under the item's name for the later sort step and reports whether one was
     * found.
     */
    private static boolean collectCategoryMatch(String name, Map bindMap, MatchEntity item) throws Exception {
        final CategoryBinding bind = Observable.fromIterable(item.getCategoryBindings())
                .filter(x -> matchesCategoryName(name, x))
                .blockingFirst(null);
        if (bind != null) {
            bindMap.put(item.getName(), bind);
        }
        return bind != null;
    }

    @NonNull
    private List<MatchEntity> filterByCategory(final String categoryName) {
        // Shared between the filter step, which fills it, and the sort step, which reads it. It is
        // keyed by name, so items that share a name share one entry.
        final Map memberPositionMap = new HashMap();
        return Observable.fromIterable(items)
                .filter(x -> collectCategoryMatch(categoryName, memberPositionMap, x))
                .sorted(Comparator.comparing(x -> getCategoryOrder(memberPositionMap, x)))
                .toList()
                .blockingGet();
    }

    /**
     * True when the first stand binding whose stand is in the set has type MAIN. Expects each item
     * to have a binding on one of the given stands, since blockingFirst has no default here.
     */
    private static boolean matchesStand(HashSet standIdSet, MatchEntity x) throws Exception {
        return Observable.fromIterable(x.getStandBindings()).filter(c -> matchesStandId(standIdSet, c))
                .blockingFirst().getType() == StandBindingType.MAIN;
    }

    @NonNull
    private List<MatchEntity> filterByStandIds(String... values) {
        final HashSet<String> standIdSet = new HashSet<>(Arrays.asList(values));
        return Observable.fromIterable(items)
                .filter(x -> matchesStand(standIdSet, x))
                .sorted(Comparator.comparing(x -> getItemName(x)))
                .toList().blockingGet();
    }

    @NonNull
    private List<MatchEntity> collectFilteredItems() {
        List<MatchEntity> filteredItems = Collections.emptyList();
        if (filters.containsKey(FilterField.CATEGORY_IDS) && filters.get(FilterField.CATEGORY_IDS).length == 1) {
            filteredItems = filterByCategory(filters.get(FilterField.CATEGORY_IDS)[0]);
        } else if (filters.isEmpty() && StringUtils.isEmpty(categoryId)) {
            filteredItems = Observable.fromIterable(items).filter(x -> hasOrder(x))
                    .sorted(Comparator.comparing(x -> getOrder(x)))
                    .toList().blockingGet();
        }
        return filteredItems;
    }

    private void applyFilteredItems(DataCallback<MatchEntity> callback, List<MatchEntity> data) {
        // Set before collectFilteredItems because the filter helpers read items.
        items = data;
        pinnedItems = collectFilteredItems();
        if (!pinnedItems.isEmpty()) {
            // Once there is something to insert, the inserts go through a MergedList built over
            // data.
            items = new MergedList<>(data);
        }
        for (int i = 0; i < pinnedItems.size(); i++) {
            MatchEntity item = pinnedItems.get(i);
            items.add(i, item);
        }

        if (filters.containsKey(FilterField.STAND_IDS)) {
            final String[] standIds = filters.get(FilterField.STAND_IDS);
            // Computed from items as they stand after pinning.
            standItems = filterByStandIds(standIds);
            // Wraps only when pinning has not already done so, because rewrapping data would drop
            // the pinned entries inserted above.
            if (!standItems.isEmpty() && pinnedItems.isEmpty()) {
                items = new MergedList<>(data);
            }

            // Stand items are only pinned to the top when other items remain below them
            boolean forceFooter = items.size() > standItems.size();
            // Example: 3 stand entries in a 10-entry list are inserted at positions 0 to 2. In a
            // 3-entry list they are dropped, and no stand section is added later.
            if (forceFooter) {
                for (int i = 0; i < standItems.size(); i++) {
                    MatchEntity item = standItems.get(i);
                    // Sets the public deleted flag on the shared entity object, so the change
                    // shows wherever that object is referenced.
                    item.deleted = true;
                    items.add(i, item);
                }
            } else {
                standItems.clear();
            }
        }
        callback.onItemsLoaded(items);
    }

    @Override
    public BannerPlace getSplashscreenKey() {
        // Built once from the filters at first request and cached in the inherited field; filters
        // set afterwards do not change it.
        if (splashscreenSponsorKey == null) {
            splashscreenSponsorKey = buildFilterKey() + "_SponsorSplashscreen";
        }
        return super.getSplashscreenKey();
    }

    @Override
    protected String getPageKey() {
        // Only the first present filter in this order names the page, and its values are joined
        // with underscores. Example: categories {"a","b"} give the category route followed by a_b.
        // News, person, stand or event date filters alone fall through to the plain list route.
        if (filters.containsKey(FilterField.CATEGORY_IDS)) {
            return (PageRoute.EXHIBITOR_LIST_CATEGORY + AppUtils.joinStringsVarargs("_", filters.get(FilterField.CATEGORY_IDS)));
        } else if (filters.containsKey(FilterField.CITIES)) {
            return (PageRoute.EXHIBITOR_LIST_CITY + AppUtils.joinStringsVarargs("_", filters.get(FilterField.CITIES)));
        } else if (filters.containsKey(FilterField.COUNTRIES)) {
            return (PageRoute.EXHIBITOR_LIST_COUNTRY + AppUtils.joinStringsVarargs("_", filters.get(FilterField.COUNTRIES)));
        } else if (filters.containsKey(FilterField.HALL_IDS)) {
            return (PageRoute.EXHIBITOR_LIST_HALL + AppUtils.joinStringsVarargs("_", filters.get(FilterField.HALL_IDS)));
        } else if (filters.containsKey(FilterField.PLZS)) {
            return (PageRoute.EXHIBITOR_LIST_PLZ + AppUtils.joinStringsVarargs("_", filters.get(FilterField.PLZS)));
        } else if (filters.containsKey(FilterField.ZIP_AREAS)) {
            return (PageRoute.EXHIBITOR_LIST_ZIP_AREA + AppUtils.joinStringsVarargs("_", filters.get(FilterField.ZIP_AREAS)));
        } else if (filters.containsKey(FilterField.PRODUCT_IDS)) {
            return (PageRoute.EXHIBITOR_LIST_PRODUCT + AppUtils.joinStringsVarargs("_", filters.get(FilterField.PRODUCT_IDS)));
        } else if (filters.containsKey(FilterField.REGIONS)) {
            return (PageRoute.EXHIBITOR_LIST_REGION + AppUtils.joinStringsVarargs("_", filters.get(FilterField.REGIONS)));
        } else if (filters.containsKey(FilterField.TRADEMARK_IDS)) {
            return (PageRoute.EXHIBITOR_LIST_TRADEMARK + AppUtils.joinStringsVarargs("_", filters.get(FilterField.TRADEMARK_IDS)));
        }
        return PageRoute.EXHIBITOR_LIST.toString();
    }

    @Override
    public void updateCount(SectionCounter counter) {
        // The query builds alphabetical sections from the upper-cased first letter of each label.
        // Sections for the entries placed at the front are then put ahead of these.
        adapter.bindSections(counter, x -> getInitialLetter(x));
        if (pinnedItems != null && !pinnedItems.isEmpty()) {
            // Without letter sections, the rest of the list still needs one section so that the
            // counts cover every entry. Example: 12 entries with 2 pinned give Top 2 and Other 10.
            if (!counter.hasSections()) {
                counter.addSection(AppUtils.resString2(StringIds.section_other), items.size() - pinnedItems.size());
            }
            counter.insertSection(0, AppUtils.resString2(StringIds.section_top), pinnedItems.size());
        }
        // Inserted after the top section so that it ends up at index 0, matching the stand
        // entries' place above the pinned ones.
        if (standItems != null && !standItems.isEmpty()) {
            if (!counter.hasSections()) {
                counter.addSection(AppUtils.resString2(StringIds.section_other), items.size() - standItems.size());
            }
            counter.insertSection(0, AppUtils.resString2(StringIds.section_stand), standItems.size());
        }
    }

    @Override
    public int getItemId(CellOptions options, MatchEntity item) {
        // In planning mode the cell manager does not configure the options.
        if (listMode != ExhibitorCellManager.ViewMode.PLANNING) {
            cellManager.configureOptions(options, item);
        }
        return ViewIds.exhibitor_list_item;
    }

    void setListMode(ExhibitorCellManager.ViewMode mode, Object data) {
        listMode = mode;
        modeData = data;
        // listSelectable can only turn off. Once planning mode clears it, a later mode does not restore
        // it.
        listSelectable = listSelectable && (listMode != ExhibitorCellManager.ViewMode.PLANNING);
    }

    @Override
    public void init() {
        adapter = new ExhibitorQuery<>(MatchEntity.class, filters, queryModifiers);
        adapter.initialize(ExhibitorStore.builder());
        cellManager = new ExhibitorCellManager(host, adapter.getOptions());
        // A mode set before init is applied here; a later setListMode call does not reach the cell
        // manager.
        if (listMode != null) {
            cellManager.setMode(listMode, modeData);
        }
    }

    @Override
    public BannerPlace getTabBarKey() {
        // Cached on first request like the splash screen key.
        if (tabBarSponsorKey == null) {
            tabBarSponsorKey = buildFilterKey() + "_SponsorTabBar";
        }
        return super.getTabBarKey();
    }

    @Override
    public BannerPlace getSandwichBannerKey() {
        // Cached on first request like the other banner keys.
        if (sandwichSponsorKey == null) {
            sandwichSponsorKey = buildFilterKey() + "_SponsorSandwichBanner";
        }
        return super.getSandwichBannerKey();
    }

    /**
     * Section letter for an entry; expects a non-empty label.
     */
    private static String getInitialLetter(MatchEntity x) throws Exception {
        return String.valueOf(x.getLabel().charAt(0)).toUpperCase();
    }

    /**
     * Bindings without a sort order never match, so every collected item has a value for the
     * category sort.
     */
    private static boolean matchesCategoryName(String categoryName, CategoryBinding c) throws Exception {
        return c.getSortOrder() != null && categoryName.equals(c.getCategory().getId());
    }

    /**
     * Reads the binding stored by collectCategoryMatch, so it only holds for items that passed
     * that filter.
     */
    private static Integer getCategoryOrder(Map memberPositionMap, MatchEntity item) {
        final CategoryBinding bind = (CategoryBinding) memberPositionMap.get(item.getName());
        return bind.getSortOrder();
    }

    private static boolean matchesStandId(HashSet standIdSet, ExhibitorItem c) throws Exception {
        return standIdSet.contains(c.getStand().getId());
    }

    private static String getItemName(MatchEntity x) {
        return x.getLabel();
    }

    /**
     * Only entries with a rank qualify for the unfiltered top section.
     */
    private static boolean hasOrder(MatchEntity x) throws Exception {
        return x.getTopOfTheListRank() != null;
    }

    private static Integer getOrder(MatchEntity x) {
        return x.getTopOfTheListRank();
    }

    @Override
    public Set<Integer> getIdResources() {
        return Collections.singleton(ViewIds.exhibitor_list_item);
    }

    @Override
    public int getLayoutResource(Class<? extends MatchEntity> modelClass) {
        return cellManager.getLayoutResId();
    }

    @Override
    public void bindItem(View view, MatchEntity item) {
        cellManager.bindView(view, item);
    }

    @Override
    public ExhibitorQuery<MatchEntity, ExhibitorStore> getItemService() {
        return adapter;
    }

    @Nullable
    @Override
    public ViewportHolder getPlaceholder(@NonNull Class<? extends MatchEntity> modelClass) {
        return cellManager.createStyle();
    }

    @Override
    public boolean isHeaderEnabled() {
        // The header is shown only when no category id is set.
        return StringUtils.isEmpty(categoryId);
    }

    @Override
    public void onItemViewCreated(View view, MatchEntity item) {
        cellManager.onItemClick(view, item);
    }

    @Override
    protected Set<ItemFlag> getActiveFlags() {
        return new HashSet<>(Arrays.asList(ItemFlag.FAVORITE, ItemFlag.SCHEDULE, ItemFlag.VISITED));
    }

    @Override
    public void bindItemWithListener(int currentId, MatchEntity item, RecyclerController.ItemCallback callback) {
        cellManager.onItemAction(currentId, item, callback);
    }

    @Override
    public void close() {
        // Releases the query; adapter and the lists built from it belong to this fragment.
        adapter.close();
    }

    void setQueryModifiers(Consumer<RealmQuery<?>>[] queryCallbacks) {
        // Read only in init, so a value set after init is not used.
        this.queryModifiers = queryCallbacks;
    }

    void setFilters(Map<FilterField, String[]> itemFilters) {
        // Stored by reference, and the same map is read on each later key and load call.
        filters = itemFilters;
    }

    @Override
    public void loadItemsAsync(final DataCallback<MatchEntity> callback, @Nullable String text) {
        // Each result list of the search goes through applyFilteredItems before it reaches the
        // caller's callback.
        adapter.search(x -> applyFilteredItems(callback, x), text);
    }
}
