/*
 * Shows exhibitors on a list page, backed by an ExhibitorQuery over stand-binding items and an
 * ExhibitorStore that shares the query's Realms. init() builds the query, the store and the cell
 * manager, which lays out, binds and handles actions for each row. close() releases the query and
 * the store. loadItemsAsync, sectionKey and updateCount choose sorting, section headers and the
 * section mode from the grouping mode and the forced-sections flag. getPageKey and the banner
 * getters derive analytics and sponsor keys from the list type and the first matching filter.
 */
package app.list.query;

import android.view.View;

import androidx.annotation.Nullable;

import app.banner.BannerPlace;
import app.category2.EntityType2;
import app.list.ListFilterType;
import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.list2.SortDescriptor;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.model2.ExhibitorItem;
import app.model2.StandBindingRepository;
import app.model2.StandBindingType;
import app.pages.AppComponent;
import app.search.ExhibitorQuery;
import app.text.StringUtils;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.tools.AppUtils;
import io.realm.Sort;
import java.util.Map;
import javax.inject.Inject;
import matchdata.ExhibitorStore;
import sponsor.SponsorBannerProvider;

/**
 * List page of exhibitors. The setters must all run before init(), because init() reads the
 * filters, list type, binding type and view mode to build the query and the cell manager.
 */
public class ExhibitorListFragment extends ListPageFragment<ExhibitorItem> {

    /**
     * loadItemsAsync and sectionKey switch on this value, so it must be set before loading,
     * because a switch on null throws NullPointerException.
     */
    private GroupingMode grouping;

    private EntityType2 bindingType;
    private boolean showCount;
    private ListFilterType listType;
    /**
     * init() and getPageKey() call containsKey on this map, so it must be non-null before either
     * of them runs.
     */
    private Map<FilterField, String[]> filters;

    private ExhibitorQuery<ExhibitorItem, StandBindingRepository> listEngine;
    private ExhibitorStore exhibitorStore;
    private ExhibitorCellManager cellManager;
    private ListUtils.SectionMode sectionMode;
    private ExhibitorCellManager.ViewMode viewMode;
    /**
     * Set by init(). It is true only when stand-type sections are enabled in the settings and a
     * stand id filter is present, and it switches the sorting and section keys to main versus
     * other stands.
     */
    private boolean sectionsForced;

    public enum GroupingMode {
        DEFAULT,
        HALL
    }

    @Inject
    ExhibitorListFragment(AppComponent component, SponsorBannerProvider bannerProvider)
    {
        super(component, bannerProvider);
    }

    @Override
    public void onItemViewCreated(View view, ExhibitorItem item) {
        cellManager.bindView(view, item);
    }

    @Override
    protected ExhibitorQuery<ExhibitorItem, StandBindingRepository> getItemService() {
        return listEngine;
    }

    @Override
    public int getLayoutResource(Class<? extends ExhibitorItem> type) {
        // Every row uses the cell manager's single layout, whatever the item class.
        return cellManager.getLayoutResId();
    }

    @Override
    public int getItemId(CellOptions options, ExhibitorItem item) {
        // The cell manager fills the options and returns the id, working on the exhibitor inside
        // the stand-binding item.
        return cellManager.configureOptions(options, item.getExhibitor());
    }

    @Override
    public void bindItem(View view, ExhibitorItem item) {
        cellManager.bindView(view, item);
    }

    @Override
    public void bindItemWithListener(int menuItemId, ExhibitorItem item, RecyclerController.ItemCallback callback) {
        cellManager.onItemAction(menuItemId, item.getExhibitor(), callback);
    }

    @Override
    protected String getPageKey() {
        // A favourites list wins over any filter. Otherwise the first filter present, in the order
        // checked below, picks the route, and its values are joined with an underscore separator.
        // For example, a category filter gives EXHIBITOR_LIST_CATEGORY, then the joined ids, then
        // /standRegistrations.
        if (listType == ListFilterType.FAVORITES) {
            return StringUtils.format(PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "organization");
        }

        if (filters.containsKey(FilterField.CATEGORY_IDS)) {
            return PageRoute.EXHIBITOR_LIST_CATEGORY + AppUtils.joinStringsVarargs("_", filters.get(FilterField.CATEGORY_IDS)) + "/standRegistrations";
        }
        else if (filters.containsKey(FilterField.CITIES)) {
            return PageRoute.EXHIBITOR_LIST_CITY + AppUtils.joinStringsVarargs("_", filters.get(FilterField.CITIES)) + "/standRegistrations";
        }
        else if (filters.containsKey(FilterField.COUNTRIES)) {
            return PageRoute.EXHIBITOR_LIST_COUNTRY + AppUtils.joinStringsVarargs("_", filters.get(FilterField.COUNTRIES)) + "/standRegistrations";
        }
        else if (filters.containsKey(FilterField.HALL_IDS)) {
            return PageRoute.EXHIBITOR_LIST_HALL + AppUtils.joinStringsVarargs("_", filters.get(FilterField.HALL_IDS)) + "/standRegistrations";
        }
        else if (filters.containsKey(FilterField.PLZS)) {
            return PageRoute.EXHIBITOR_LIST_PLZ + AppUtils.joinStringsVarargs("_", filters.get(FilterField.PLZS)) + "/standRegistrations";
        }
        else if (filters.containsKey(FilterField.ZIP_AREAS)) {
            return PageRoute.EXHIBITOR_LIST_ZIP_AREA + AppUtils.joinStringsVarargs("_", filters.get(FilterField.ZIP_AREAS)) + "/standRegistrations";
        }
        else if (filters.containsKey(FilterField.PRODUCT_IDS)) {
            return PageRoute.EXHIBITOR_LIST_PRODUCT + AppUtils.joinStringsVarargs("_", filters.get(FilterField.PRODUCT_IDS)) + "/standRegistrations";
        }
        else if (filters.containsKey(FilterField.REGIONS)) {
            return PageRoute.EXHIBITOR_LIST_REGION + AppUtils.joinStringsVarargs("_", filters.get(FilterField.REGIONS)) + "/standRegistrations";
        }
        else if (filters.containsKey(FilterField.TRADEMARK_IDS)) {
            return PageRoute.EXHIBITOR_LIST_TRADEMARK + AppUtils.joinStringsVarargs("_", filters.get(FilterField.TRADEMARK_IDS)) + "/standRegistrations";
        }
        // When no listed filter is present, including with an empty map, the plain exhibitor list
        // route is used.
        return PageRoute.EXHIBITOR_LIST + "/standRegistrations";
    }

    void setBindingType(EntityType2 bindingType) {
        this.bindingType = bindingType;
    }

    void setViewMode(ExhibitorCellManager.ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    void setGrouping(GroupingMode grouping) {
        this.grouping = grouping;
    }

    void setFilters(Map<FilterField, String[]> filters) {
        this.filters = filters;
    }

    void setListType(ListFilterType listType) {
        this.listType = listType;
    }

    void setSectionMode(ListUtils.SectionMode sectionMode) {
        this.sectionMode = sectionMode;
    }

    @Override
    public void loadItemsAsync(ListAdapter2.DataCallback<ExhibitorItem> callback, @Nullable String searchText) {
        // HALL sorts by hall display name, then exhibitor order key. DEFAULT with forced sections
        // sorts by stand type name, then order key. DEFAULT without forced sections falls through
        // to the plain search.
        switch (grouping) {
            case HALL:
                SortDescriptor hallSort = new SortDescriptor(new String[] {ListUtils.joinPath("stand", "hall", "displayName"), ListUtils.joinPath("exhibitor", "orderKey")}, new Sort[] {Sort.ASCENDING, Sort.ASCENDING});
                listEngine.fetchSorted(callback, hallSort, searchText);
                break;
            case DEFAULT:
                if (sectionsForced) {
                    SortDescriptor typeSort = new SortDescriptor(new String[] {ListUtils.joinPath("typeName"), ListUtils.joinPath("exhibitor", "orderKey")}, new Sort[] {Sort.ASCENDING, Sort.ASCENDING});
                    listEngine.fetchSorted(callback, typeSort, searchText);
                    break;
                }
            // Reached by fall-through from DEFAULT when sections are not forced.
            default:
                listEngine.search(callback, searchText);
        }
    }

    @Override
    public boolean isHeaderEnabled() {
        // The header is shown only for the plain list. Favourites and any other set list type hide
        // it.
        return listType == null;
    }

    @Override
    public void updateCount(SectionCounter sectionCounter) {
        // A section mode that has been set wins, including the FORCE_SECTIONS that init() stores
        // when sections are forced. Otherwise favourites grouped by hall force sections, and
        // everything else uses DEFAULT.
        ListUtils.SectionMode sectionMode = this.sectionMode;
        if (sectionMode == null) {
            if (listType == ListFilterType.FAVORITES & grouping == GroupingMode.HALL) {
                sectionMode = ListUtils.SectionMode.FORCE_SECTIONS;
            }
            else {
                sectionMode = ListUtils.SectionMode.DEFAULT;
            }
        }
        // sectionKey supplies each item's header text.
        listEngine.buildSections(sectionCounter, this::sectionKey, sectionMode);
    }

    @Override
    public String getTitle() {
        if (showCount) {
            // The count comes from calculateBubbleCount(). A count of 0 leaves the title as it is; a title
            // T with 12 items becomes "T (12)".
            long pages = calculateBubbleCount();
            if (pages > 0) {
                return super.getTitle() + " (" + pages + ")";
            }
        }

        return super.getTitle();
    }

    @Override
    protected int calculateBubbleCount() {
        // opens the list temporarily when it is not initialized yet
        boolean opened = false;
        if (listEngine == null) {
            // This init() also rebuilds the cell manager and may set sectionMode to
            // FORCE_SECTIONS, and close() leaves those effects in place.
            init();
            opened = true;
        }

        int size = listEngine.size();

        // Only a list opened by this call is closed, so a list already open for display is left
        // alone.
        if (opened) {
            close();
        }

        return size;
    }

    @Override
    public int getPlaceholderIcon() {
        // Favourites get their own placeholder icon, and every other list type uses the superclass
        // icon.
        if (listType == ListFilterType.FAVORITES) {
            return de.elmenex.messeapp.core.ResourceIdsMain.favoritesPlaceholder;
        }

        return super.getPlaceholderIcon();
    }

    @Override
    public String getEmptyTitle() {
        if (listType == ListFilterType.FAVORITES) {
            return AppUtils.resString2(de.elmenex.messeapp.core.StringIds.favoritesEmptyTitle);
        }

        return super.getEmptyTitle();
    }

    @Override
    public void close() {
        // Dereferences listEngine, so close() expects init() to have run since the last close. The
        // query is closed before the store built on its Realms.
        listEngine.close();
        exhibitorStore.close();
        // A later title lookup opens the list anew.
        listEngine = null;
    }

    @Override
    public void init() {
        // The filter map is passed straight in, and the query is fully configured before
        // initialize() is called.
        listEngine = new ExhibitorQuery<>(ExhibitorItem.class, filters);
        listEngine.setUsePrefix(true);
        listEngine.setBindingType(bindingType);
        listEngine.setListFilter(listType);
        listEngine.initialize(StandBindingRepository.builder());
        // The store is built on the query's Realm and async Realm, which are read after
        // initialize().
        exhibitorStore = ExhibitorStore.builder()
                .setRealm(listEngine.getRealm())
                .setAsyncRealm(listEngine.getAsyncRealm())
                .build();

        cellManager = new ExhibitorCellManager(host, exhibitorStore);
        cellManager.setModeOnly(viewMode);

        // Forcing sections also overrides any mode given through setSectionMode, and the same flag
        // tells the cell manager whether to show hall titles.
        sectionsForced = AppGlobals.getInstance().getSettings().isStandTypeSectionsEnabled() && filters.containsKey(FilterField.STAND_IDS);
        if (sectionsForced) {
            sectionMode = ListUtils.SectionMode.FORCE_SECTIONS;
        }

        cellManager.setHallTitleMode(sectionsForced);
    }

    @Override
    public BannerPlace getTabBarKey() {
        // A sponsor key that is already set is kept. Only a null key gets the exhibitor-list
        // default before the superclass lookup.
        if (tabBarSponsorKey == null) {
            tabBarSponsorKey = "standlinks_list_SponsorTabBar";
        }

        return super.getTabBarKey();
    }

    @Override
    public BannerPlace getSandwichBannerKey() {
        // Same default-if-null rule as in getTabBarKey.
        if (sandwichSponsorKey == null) {
            sandwichSponsorKey = "standlinks_list_SponsorSandwichBanner";
        }

        return super.getSandwichBannerKey();
    }

    @Override
    public BannerPlace getSplashscreenKey() {
        // Same default-if-null rule as in getTabBarKey.
        if (splashscreenSponsorKey == null) {
            splashscreenSponsorKey = "standlinks_list_SponsorSplashscreen";
        }

        return super.getSplashscreenKey();
    }

    private String sectionKey(ExhibitorItem item) throws Exception {
        // HALL uses the stand's hall display name. DEFAULT with forced sections uses the localized
        // main-stand or other-stand label, depending on the binding type.
        switch (grouping) {
            case HALL:
                return item.getStand().getHall().getDisplayName();
            case DEFAULT:
                if (sectionsForced) {
                    if (item.getType() == StandBindingType.MAIN) {
                        return AppUtils.resString2(de.elmenex.messeapp.core.StringIds.mainStandSection);
                    } else {
                        return AppUtils.resString2(de.elmenex.messeapp.core.StringIds.otherStandSection);
                    }
                }
        }

        // DEFAULT without forced sections ends here with the upper-cased first character of the
        // order key, so "bosch" gives "B". An empty order key throws
        // StringIndexOutOfBoundsException.
        char firstChar = item.getExhibitor().getOrderKey().charAt(0);
        return String.valueOf(firstChar).toUpperCase();
    }
}
