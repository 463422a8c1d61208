/*
 * List page of persons backed by a BaseQuery over PersonRepository, with an optional
 * favorites-only mode and id filters keyed by PersonFilterKey. init() creates the query and the
 * connection cell manager; loadItemsAsync() runs an async search, and onResults converts each
 * Person to a list item for the adapter. buildQuery narrows both loading and counting to favorites
 * when that mode is on, then applies each stored filter. calculateBubbleCount works without a
 * prior init() by opening and closing a temporary data source. Page keys, banner keys, title,
 * placeholder and header all depend on the favorites flag.
 */
package app.pagelist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.banner.BannerPlace;
import app.content.ContentType;
import app.content.RealmUtils;
import io.reactivex.functions.Function;
import app.list.ListPageFragment;
import app.list.scroll.ViewportHolder;
import app.list2.ListUtils;
import app.list2.MergedList;
import app.list2.SortDescriptor;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.match.UserProfileStore;
import app.pages.AppComponent;
import app.persons.Person;
import app.persons.PersonRepository;
import app.search.BaseQuery;
import app.search.QueryOptions;
import app.text.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.ConnectionCellManager;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.PersonListItem;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.stream.Collectors;

import javax.inject.Inject;

import sponsor.SponsorBannerProvider;

public class PersonList extends ListPageFragment<PersonListItem> {

    /**
     * Created in init(); supplies layout, binding, click, action and placeholder handling for
     * every row.
     */
    protected ConnectionCellManager cellAdapter;
    protected UserProfileStore userProfileStore;

    /**
     * Null before init() and after close(); calculateBubbleCount uses that null to decide whether
     * to open a temporary source.
     */
    protected BaseQuery<Person, PersonRepository> dataSource;
    /**
     * Set by the builder; applyFilters and getEmptyTitle call containsKey on it, so it must be set
     * before loading or asking for the empty title.
     */
    private Map<PersonFilterKey, String[]> filterValues;

    /**
     * Switches queries to favorites and changes the list and page keys, title, placeholder, header
     * and selectability.
     */
    private boolean favoritesOnly;

    /**
     * Filters and the favorites flag arrive later through the package-private setters used by
     * PersonListBuilder.
     */
    @Inject
    PersonList(AppComponent app, SponsorBannerProvider sponsorBannerProvider, UserProfileStore userProfileStore) {
        super(app, sponsorBannerProvider);
        this.userProfileStore = userProfileStore;

        // favoritesOnly is still false at this point, so listSelectable starts false. setFavoritesOnly
        // recomputes it.
        listSelectable = !AppGlobals.getDatabase().getConfig().isReadOnlyMode() && favoritesOnly;
    }

    /**
     * @return fields that the text search looks in
     */
    public static Set<String> searchFields() {
        // A new set on each call; the second group repeats the same four fields through the
        // sotUserLink link.
        Set<String> fields = new HashSet<>();
        fields.add("lowerCaseSearchString");
        fields.add("displayName");
        fields.add("company");
        fields.add("position");

        fields.add(RealmUtils.joinPath("sotUserLink", "lowerCaseSearchString"));
        fields.add(RealmUtils.joinPath("sotUserLink", "displayName"));
        fields.add(RealmUtils.joinPath("sotUserLink", "company"));
        fields.add(RealmUtils.joinPath("sotUserLink", "position"));
        return fields;
    }

    /**
     * Returns null when favorites mode finds no favorites; otherwise the narrowed, filtered query.
     * The throws clause lets it serve as the Function from queryModifier.
     */
    private RealmQuery buildQuery(RealmQuery query) throws Exception {
        if (favoritesOnly) {
            // Favorite ids are read through the data source's async Realm, so dataSource must be
            // initialized.
            String[] realmIdUuid = RealmUtils.getFavoriteIdArray(dataSource.getAsyncRealm(), ContentType.PERSON);
            // An empty favorites array returns null instead of adding an in() clause with no
            // values.
            if(realmIdUuid.length > 0) {
                query.in("realmId", realmIdUuid);
            } else {
                // no favorites
                return null;
            }
        }

        // Filters apply after the favorites clause, so both restrict the same query.
        applyFilters(query);
        return query;
    }

    /**
     * Adds one in() clause per key present in filterValues; absent keys add nothing, and Realm
     * joins the clauses with AND. For example, EXHIBITOR_IDS mapped to two ids keeps only persons
     * whose personBindings link to one of those exhibitors.
     */
    private void applyFilters(RealmQuery<Person> query) {

        if (filterValues.containsKey(PersonFilterKey.MATCH_CATEGORY_IDS)) {
            query.in(ListUtils.joinPath("sotUserLink", "matchCategoryBindings", "category", "categoryId"),
                    filterValues.get(PersonFilterKey.MATCH_CATEGORY_IDS));
        }

        if (filterValues.containsKey(PersonFilterKey.EVENT_DATE_CATEGORY_IDS)) {
            query.in(ListUtils.joinPath("personBindings", "eventDates", "categoryBindings", "category", "categoryId"),
                    filterValues.get(PersonFilterKey.EVENT_DATE_CATEGORY_IDS));
        }

        if (filterValues.containsKey(PersonFilterKey.EVENT_IDS)) {
            query.in(ListUtils.joinPath("personBindings", "events", "realmId"),
                    filterValues.get(PersonFilterKey.EVENT_IDS));
        }

        if (filterValues.containsKey(PersonFilterKey.EVENT_DATE_IDS)) {
            query.in(ListUtils.joinPath("personBindings", "eventDates", "realmId"),
                    filterValues.get(PersonFilterKey.EVENT_DATE_IDS));
        }

        if (filterValues.containsKey(PersonFilterKey.EXHIBITOR_IDS)) {
            query.in(ListUtils.joinPath("personBindings", "exhibitors", "realmId"),
                    filterValues.get(PersonFilterKey.EXHIBITOR_IDS));
        }

        if (filterValues.containsKey(PersonFilterKey.NEWS_ITEM_IDS)) {
            query.in(ListUtils.joinPath("personBindings", "newsItems", "realmId"),
                    filterValues.get(PersonFilterKey.NEWS_ITEM_IDS));
        }

        if (filterValues.containsKey(PersonFilterKey.PERSON_FUNCTION_IDS)) {
            query.in(ListUtils.joinPath("personBindings", "personFunction", "realmId"),
                    filterValues.get(PersonFilterKey.PERSON_FUNCTION_IDS));
        }

        if (filterValues.containsKey(PersonFilterKey.PERSON_IDS)) {
            // PERSON_IDS matches the person's own realmId rather than a linked path.
            query.in("realmId",
                    filterValues.get(PersonFilterKey.PERSON_IDS));
        }

        if (filterValues.containsKey(PersonFilterKey.PERSON_CATEGORY_IDS)) {
            query.in(ListUtils.joinPath("categoryBindings", "category", "categoryId"),
                    filterValues.get(PersonFilterKey.PERSON_CATEGORY_IDS));
        }

    }

    private void onResults(ListAdapter2.DataCallback dataCallback, List<Person> results) {
        // Wraps the results and stores them on the data source, then sends the adapter one
        // PersonListItem per person, made by toListItem.
        MergedList<Person> mergedList = new MergedList<>(results);

        dataSource.setResults(mergedList);
        dataCallback.onItemsLoaded((List) mergedList.stream().map(Person::toListItem).collect(Collectors.toList()));
    }

    @Override
    public BannerPlace getSplashscreenKey() {
        // Derived once while splashscreenSponsorKey is null, e.g.
        // "person_list_SponsorSplashscreen" in the plain mode, so favoritesOnly should be set
        // before the first call.
        if (splashscreenSponsorKey == null) {
            splashscreenSponsorKey = getListKey() + "_SponsorSplashscreen";
        }
        return super.getSplashscreenKey();
    }

    @NonNull
    protected String getListKey() {
        // Base for the banner keys: the favorite-list template filled with "person" in favorites
        // mode, else "person_list".
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "person");
        } else {
            return "person_list";
        }
    }

    @Override
    protected String getPageKey() {
        // Differs from getListKey only in the plain case, which uses the person-list route.
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "person");
        } else {
            return AnalyticsTracker.PageRoute.PERSON_LIST.toString();
        }
    }

    @Override
    public String getTitle() {
        // In favorites mode the title carries the count, e.g. 3 favorites give "Title (3)"; a zero
        // count leaves the bare title. Counting may open and close a temporary data source.
        if (!favoritesOnly) {
            return super.getTitle();
        } else {
            long count = calculateBubbleCount();
            String baseTitle = super.getTitle();
            return count > 0 ? baseTitle + " (" + count + ")" : baseTitle;
        }
    }

    /**
     * listSelectable depends on favoritesOnly, so it is recomputed whenever the flag is set.
     */
    void setFavoritesOnly(boolean enabled) {
        this.favoritesOnly = enabled;
        listSelectable = !AppGlobals.getDatabase().getConfig().isReadOnlyMode() && favoritesOnly;
    }

    @Override
    public int getDrawableResource(Class<? extends PersonListItem> itemClass) {
        // Returns 0, which is no resource id, when the list limit is off; otherwise the base
        // choice.
        if (AppGlobals.getDatabase().getConfig().isListLimitEnabled()) {
            return super.getDrawableResource(itemClass);
        } else {
            return 0;
        }
    }

    @Override
    public boolean isHeaderEnabled() {
        // Header only in the plain list with no categoryId; PersonListBuilder stores its search
        // text as the categoryId.
        return !favoritesOnly && StringUtils.isEmpty(categoryId);
    }

    @Override
    protected BaseQuery<Person, PersonRepository> getItemService() {
        return dataSource;
    }

    @Override
    public int calculateBubbleCount() {
        // With dataSource null it calls init(), counts, then close(), leaving dataSource null
        // again; the temporary init() also replaces cellAdapter. A live source is reused and left
        // open.
        boolean doClose = dataSource == null;
        if (doClose) {
            init();
        }

        // Counts with the same search fields and query modifier that loading uses.
        int count = dataSource.countResults(null, searchFields(), queryModifier());

        if (doClose) {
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
        // Favorites mode takes precedence over the match-category text; other pages fall back to
        // the base text.
        if (favoritesOnly) {
            return AppUtils.resString2(StringIds.emptyFavoritePersons);
        } else if(filterValues.containsKey(PersonFilterKey.MATCH_CATEGORY_IDS)) {
            return AppUtils.resString2(StringIds.emptyMatchPersons);
        }
        return super.getEmptyTitle();
    }

    /**
     * Nulls the data source so that calculateBubbleCount() can tell it must create a temporary one.
     */
    @Override
    public void close() {
        dataSource.close();
        dataSource = null;
    }

    @Override
    public void init() {
        // The cell manager is built from the new query's options, so both are created together
        // here.
        dataSource = new BaseQuery<>(Person.class);
        dataSource.initialize(PersonRepository.newBuilder());

        cellAdapter = new ConnectionCellManager(host, dataSource.getOptions());
    }

    @Override
    public void loadItemsAsync(ListAdapter2.DataCallback<PersonListItem> dataCallback, @Nullable String searchString) {
        // Each load builds fresh options with a three-key ascending sort; for example, two persons
        // with equal orderKey are ordered by lastName, then displayName.
        final SortDescriptor sortDescriptor = new SortDescriptor(
                new String[]{ "orderKey", "lastName", "displayName" },
                new Sort[]{ Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING }
        );

        QueryOptions queryOptions = new QueryOptions<>();
        queryOptions.searchString = searchString;
        queryOptions.fields = searchFields();
        // buildQuery becomes the modifier, so favorites and filters apply to every load.
        queryOptions.queryFunction = queryModifier();
        queryOptions.sortDescriptor = sortDescriptor;

        dataSource.queryAsync(list -> onResults(dataCallback, list), queryOptions);
    }

    @Override
    public int getLayoutResource(Class<? extends PersonListItem> itemClass) {
        return cellAdapter.getLayoutResId();
    }

    @Override
    public void bindItem(View itemView, PersonListItem item) {
        cellAdapter.bindView(itemView, item);
    }

    @Override
    public int getItemId(CellOptions cellOptions, PersonListItem item) {
        // The cell manager fills cellOptions and returns the id used for the item.
        return cellAdapter.configureOptions(cellOptions, item);
    }

    @Override
    public void updateCount(SectionCounter sectionCounter) {
        // Groups the data source's persons into sections by sectionLetter.
        dataSource.bindSections(sectionCounter, PersonList::sectionLetter);
    }

    private static String sectionLetter(Person person) throws Exception {
        // Upper-cased first letter of the last name, e.g. "smith" gives "S"; an empty or null last
        // name throws.
        return String.valueOf(person.getLastName().charAt(0)).toUpperCase();
    }

    @Override
    public void onItemViewCreated(View itemView, PersonListItem item) {
        cellAdapter.onItemClick(itemView, item);
    }

    @Override
    public void bindItemWithListener(int position, PersonListItem item, RecyclerController.ItemCallback callback) {
        cellAdapter.onItemAction(position, item, callback);
    }

    @Nullable
    @Override
    public ViewportHolder getPlaceholder(@NonNull Class<? extends PersonListItem> itemClass) {
        // Every item class gets the same placeholder style from the cell manager.
        return cellAdapter.createStyle();
    }

    @Override
    public BannerPlace getSandwichBannerKey() {
        // Computed once from getListKey() while null, e.g. "person_list_SponsorSandwichBanner".
        if (sandwichSponsorKey == null) {
            sandwichSponsorKey = getListKey() + "_SponsorSandwichBanner";
        }
        return super.getSandwichBannerKey();
    }

    /**
     * Derived once while tabBarSponsorKey is null, e.g. "person_list_SponsorTabBar".
     */
    @Override
    public BannerPlace getTabBarKey() {
        if (tabBarSponsorKey == null) {
            tabBarSponsorKey = getListKey() + "_SponsorTabBar";
        }

        return super.getTabBarKey();
    }

    private Function<RealmQuery<Person>, RealmQuery<Person>> queryModifier() {
        // Wraps buildQuery as the Function that both loading and counting apply to their query.
        return this::buildQuery;
    }

    void setFilterValues(Map<PersonFilterKey, String[]> filterValues) {
        // Stores the reference as passed, so later changes to that map show up here.
        this.filterValues = filterValues;
    }
}
