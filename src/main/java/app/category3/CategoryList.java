/*
 * Shows one type's categories, or only favourite categories, as a sectioned list loaded from Realm
 * through a BaseQuery data source. A builder first pushes its settings through the package-private
 * setters, which also forward them to the CategoryCell that draws each row. Then init() creates
 * dataSource, and loadItemsAsync runs buildQuery (through getQueryFunction) asynchronously. When
 * results arrive, onItemsLoaded optionally puts the parent category first, applies the in-memory
 * allowed-tree and hall filters, and hands the final list to dataSource, onItemsUpdated and the
 * callback. updateCount later derives section headers from the same items and the parentAdded
 * flag.
 */
package app.category3;

import app.banner.BannerPlace;
import app.category2.Category;
import app.category2.CategoryRepository;
import app.category2.EntityType2;
import app.content.ContentType;
import app.content.RealmUtils;
import io.reactivex.functions.Function;
import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.list2.MergedList;
import app.list2.SortDescriptor;
import app.listengine.adapter.ListAdapter2.DataCallback;
import app.listengine.adapter.SectionCounter;
import matchdata.MatchEntity;
import app.pages.AppComponent;
import app.search.BaseQuery;
import app.search.QueryOptions;
import io.reactivex.Observable;
import app.text.StringUtils;
import sponsor.SponsorBannerProvider;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.cellmanager.CategoryCell;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerListFragment;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Category overview list. <br>
 * Can be initialized with a category type and optional a parent category id.
 * Will show all root (parent) categories, or the children of the given parent category.
 * <br> <br>
 * Optional extra: If its root parent category is not visible in the category list,
 * you can set an arbitrary ID via setAllowedIds. If the category tree of a selected category crosses at
 * least one of the given IDs, the category will be shown. Otherwise, it won't.
 */
public class CategoryList extends ListPageFragment<Category> implements RecyclerListFragment.LayoutManagerProvider {
  /**
   * When set, only categories bound to this item are queried, and the query no longer limits
   * itself to root categories.
   */
  private String categorizedItemId;
  private String parentCategoryId;
  /**
   * Null means no tree filter. Otherwise a category is kept only if it or one of its ancestors has
   * an ID in this set.
   */
  private Set<String> allowedIds;
  protected EntityType2 categoryType;
  protected BaseQuery<Category, CategoryRepository> dataSource;
  /**
   * True only while the first item of items is the parent category inserted by onItemsLoaded;
   * updateCount uses it to give that item its own header.
   */
  protected boolean parentAdded;
  /**
   * Only valid with categoryType EXHIBITOR; onItemsLoaded throws otherwise.
   */
  private String[] hallIds;
  private boolean favoritesOnly;
  /**
   * The list last handed to the load callback, after all in-memory filtering; updateCount reads
   * its size.
   */
  protected List<Category> items;
  private CategoryCell cellManager;
  protected String[] categoryIds;
  private boolean includeParent;

  @Inject
  CategoryList(AppComponent appComponent, SponsorBannerProvider sponsorBannerProvider) {
    super(appComponent, sponsorBannerProvider);
    // Created here rather than in init() so the setters can forward settings to it before the data
    // source exists.
    cellManager = new CategoryCell(appComponent);
  }

  /**
   * Follows the categoryBindings link to its entityRealmId field, so a category matches when any
   * of its bindings points at categorizedItemId.
   */
  private void applyCategorizedItemFilter(RealmQuery<Category> query) {
    String path = ListUtils.joinPath("categoryBindings", "entityRealmId");
    query.equalTo(path, categorizedItemId);
  }

  @Override
  public BannerPlace getSplashscreenKey() {
    // The key is built once and cached in splashscreenSponsorKey, so later changes to the type or parent do not
    // change it. Without a parent category the key contains "_cat_all_".
    if (splashscreenSponsorKey == null) {
      if (favoritesOnly) {
        splashscreenSponsorKey = "favorite_category_list_SponsorSplashscreen";
      }
      else {
        // getItemService() returns dataSource, so when a parent is set, init() must have run
        // first. With no parent and a type whose stringRep is "Product", the cached key becomes
        // "category_kind_product_cat_all_SponsorSplashscreen".
        String selectedCategoryId = parentCategoryId == null ? "all" : RealmUtils.getCategoryPath(getItemService().getRealm(), parentCategoryId, categoryType);
        splashscreenSponsorKey = "category_kind_" + categoryType.stringRep().toLowerCase() + "_cat_" + selectedCategoryId + "_SponsorSplashscreen";
      }
    }
    return super.getSplashscreenKey();
  }

  /**
   * Picks the analytics route in priority order: favourites, then parent, then explicit IDs, then
   * the "all" route. For example, categoryIds {"c7"} gives the type's route plus "c7", while an
   * empty categoryIds array falls through to the "all" route.
   */
  @Override
  protected String getPageKey() {
    if (favoritesOnly) {
      return StringUtils.format(PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "category");
    }
    if (parentCategoryId != null) {
      return getCategoryListId(true) + parentCategoryId;
    }
    if (categoryIds != null) {
      if (categoryIds.length == 1) {
        return getCategoryListId(true) + categoryIds[0];
      }
      if (categoryIds.length > 1) {
        return getCategoryListId(true) + "customCategoryList";
      }
    }
    return getCategoryListId(false);
  }

  /**
   * Replaces items with a new filtered list instead of changing it in place, blocking until the
   * filter finishes.
   */
  private void filterItemsByIds(Set<String> idSet) {
    items = Observable.fromIterable(items)
        .filter(category -> isInIdSet(idSet, category))
        .toList()
        .blockingGet();
  }

  /**
   * hasItems chooses between the route for a specific selection and the matching "_ALL" route.
   * Types not listed here give "".
   */
  private String getCategoryListId(boolean hasItems) {
    switch (categoryType) {
      case PRODUCT:
        return (hasItems ? PageRoute.CATEGORY_LIST_PRODUCT : PageRoute.CATEGORY_LIST_PRODUCT_ALL).toString();
      case EXHIBITOR:
        return (hasItems ? PageRoute.CATEGORY_LIST_EXHIBITOR : PageRoute.CATEGORY_LIST_EXHIBITOR_ALL).toString();
      case NEWS:
        return (hasItems ? PageRoute.CATEGORY_LIST_NEWS : PageRoute.CATEGORY_LIST_NEWS_ALL).toString();
      case EVENT:
        return (hasItems ? PageRoute.CATEGORY_LIST_EVENT : PageRoute.CATEGORY_LIST_EVENT_ALL).toString();
      case EVENTDATE:
        return (hasItems ? PageRoute.CATEGORY_LIST_SUBEVENT : PageRoute.CATEGORY_LIST_SUBEVENT_ALL).toString();
      case CUSTOM_ENTITY:
        return (hasItems ? PageRoute.CATEGORY_LIST_SPECIAL_FAIR : PageRoute.CATEGORY_LIST_SPECIAL_FAIR_ALL).toString();
      case MATCH:
        return (hasItems ? PageRoute.CATEGORY_LIST_MATCH : PageRoute.CATEGORY_LIST_MATCH_ALL).toString();
      case TRADEMARK:
        return (hasItems ? PageRoute.CATEGORY_LIST_TRADEMARK : PageRoute.CATEGORY_LIST_TRADEMARK_ALL).toString();
      default:
        return "";
    }
  }

  /**
   * The one-element array is shared by every call made during one bindSections pass. The first
   * call after a parent was inserted clears the flag and returns the parent header; every other
   * item is headed by the upper-cased first character of its orderKey.
   */
  private static String sectionLetterOf(boolean[] parentAdded, Category category) throws Exception {
    if (parentAdded[0]) {
      parentAdded[0] = false;
      return AppUtils.resString2(StringIds.parentCategoryHeader);
    }
    return String.valueOf(category.getOrderKey().charAt(0)).toUpperCase();
  }

  /**
   * Lower-cases the constraint once here, so the recursive matchesSearch never has to repeat it.
   */
  private boolean matchesSearchText(String constraint, Category category) throws Exception {
    return matchesSearch(constraint.toLowerCase(), category);
  }

  /**
   * In favourites mode only the favourite IDs matter, and the method returns null when there are
   * none. Otherwise the conditions are wrapped in one group and narrow the list in this order: the
   * parent's children, else the explicit category IDs, else only root categories, unless a
   * categorized item is set.
   */
  private RealmQuery buildQuery(RealmQuery<Category> query) throws Exception {
    if (favoritesOnly) {
      String[] idArray = RealmUtils.getFavoriteIdArray(dataSource.getAsyncRealm(), ContentType.CATEGORY);
      return idArray.length > 0 ? query.in("realmId", idArray) : null;
    }

    query.beginGroup();
    query.equalTo("categoryTypeName", categoryType.name());
    if (parentCategoryId != null) {
      String parentCategoryIdType = ListUtils.joinPath("parentCategory", "categoryId");
      query.equalTo(parentCategoryIdType, parentCategoryId);
    }
    else if (categoryIds != null) {
      query.in("categoryId", categoryIds);
    }
    else if (categorizedItemId == null) {
      query.isNull("parentCategory");
    }

    // Synthetic categories are dropped unless the global settings allow them.
    if (!AppGlobals.getDatabase().getSettings().showSyntheticCategories()) {
      query.equalTo("synthetic", false);
    }

    if (categorizedItemId != null) {
      applyCategorizedItemFilter(query);
    }
    query.endGroup();

    return query;
  }

  /**
   * Hook for subclasses. It runs after all filtering and just before the callback receives the
   * same list.
   */
  protected void onItemsUpdated(List<Category> items) {

  }

  /**
   * A category matches if its lowercase tags or lowercase name contain the constraint, or if any
   * descendant matches. For example, "bio" matches a root "Food" whose child is named "Bio
   * Products". The |= keeps visiting the remaining children even after a match.
   */
  private boolean matchesSearch(String lowerCaseConstraint, Category category) {
    if (category.getLowercaseTags().contains(lowerCaseConstraint) || category.getName().toLowerCase().contains(lowerCaseConstraint)) {
      return true;
    }

    boolean result = false;
    RealmResults<Category> children = category.getChildren();
    for (Category child : children) {
      result |= matchesSearch(lowerCaseConstraint, child);
    }
    return result;
  }

  /**
   * Favourites titles show the count, for example "Categories (3)". A count of 0 leaves the plain
   * title.
   */
  @Override
  public String getTitle() {
    if (!favoritesOnly) {
      return super.getTitle();
    }
    long count = getCount();
    return count > 0 ? super.getTitle() + " (" + count + ")" : super.getTitle();
  }

  /**
   * Can run before init(). It then creates the data source only for this count and closes it
   * again. An already open data source is reused and left open.
   */
  public int getCount() {
    boolean close = dataSource == null;
    if (close) {
      init();
    }
    // Uses the same query function as loadItemsAsync, with no search text and no extra IDs, so the
    // count matches the unfiltered list.
    int result = dataSource.countResults(null, Collections.emptySet(), getQueryFunction());
    if (close) {
      close();
    }
    return result;
  }

  @Override
  public int getPlaceholderIcon() {
    return favoritesOnly ? ResourceIdsMain.favoritesPlaceholder : super.getPlaceholderIcon();
  }

  @Override
  public String getEmptyTitle() {
    return favoritesOnly ? AppUtils.resString2(StringIds.favoritesEmptyTitle) : super.getEmptyTitle();
  }

  @Override
  public BannerPlace getTabBarKey() {
    // Same key scheme and the same dataSource precondition as getSplashscreenKey, with the suffix
    // _SponsorTabBar.
    if (tabBarSponsorKey == null) {
      if (favoritesOnly) {
        tabBarSponsorKey = "favorite_category_list_SponsorTabBar";
      }
      else {
        String selectedCategoryId = parentCategoryId == null ? "all" : RealmUtils.getCategoryPath(getItemService().getRealm(), parentCategoryId, categoryType);
        tabBarSponsorKey = "category_kind_" + categoryType.stringRep().toLowerCase() + "_cat_" + selectedCategoryId + "_SponsorTabBar";
      }
    }
    return super.getTabBarKey();
  }

  @Override
  public BannerPlace getSandwichBannerKey() {
    // Same scheme again, with the suffix _SponsorSandwichBanner.
    if (sandwichSponsorKey == null) {
      if (favoritesOnly) {
        sandwichSponsorKey = "favorite_category_list_SponsorSandwichBanner";
      }
      else {
        String selectedCategoryId = parentCategoryId == null ? "all" : RealmUtils.getCategoryPath(getItemService().getRealm(), parentCategoryId, categoryType);
        sandwichSponsorKey = "category_kind_" + categoryType.stringRep().toLowerCase() + "_cat_" + selectedCategoryId + "_SponsorSandwichBanner";
      }
    }
    return super.getSandwichBannerKey();
  }

  @Override
  public boolean isHeaderEnabled() {
    return !favoritesOnly;
  }

  @Override
  protected BaseQuery<Category, CategoryRepository> getItemService() {
    return dataSource;
  }

  @Override
  public void init() {
    // Must run before getCount, updateCount or loadItemsAsync use dataSource. The cell manager shares
    // its options.
    dataSource = new BaseQuery<>(Category.class);
    dataSource.initialize(CategoryRepository.builder());
    cellManager.persistenceHelper = dataSource.getOptions();
  }

  @Override
  public void close() {
    dataSource.close();
  }

  /**
   * Items filtered by allowedIds in memory are no longer the query's result, so their size is
   * given as the fixed count.
   */
  @Override
  public void updateCount(SectionCounter sectionCounter) {
    if (allowedIds != null) {
      sectionCounter.fixedCount = items.size();
    }
    // Copies the field into an array so the section lambda can clear its own flag without touching
    // parentAdded itself.
    boolean[] parentAddedBooleanArray = new boolean[] {parentAdded};
    dataSource.bindSections(sectionCounter, (item) -> sectionLetterOf(parentAddedBooleanArray, item));
    // If no sections came back but a parent was inserted, two sections are built by hand. For
    // example, 5 items give a parent section of 1 and a categories section of 4.
    if (parentAdded && !sectionCounter.hasSections()) {
      sectionCounter.addSection(AppUtils.resString2(StringIds.parentCategoryHeader), 1);
      sectionCounter.addSection(AppUtils.resString2(StringIds.categoriesTitle), items.size() - 1);
    }
  }

  @Override
  public void loadItemsAsync(DataCallback<Category> callback, @Nullable String searchText) {
    // Categories are always ordered by ascending orderKey.
    SortDescriptor sortDescriptor = new SortDescriptor(new String[] {"orderKey"}, new Sort[] {Sort.ASCENDING});
    QueryOptions<Category> options = new QueryOptions<>();
    options.searchString = searchText;
    options.queryFunction = getQueryFunction();
    options.sortDescriptor = sortDescriptor;
    // The search predicate is only set when there is search text; it matches a category when it or
    // a descendant contains the text.
    options.sectionizer = StringUtils.isEmpty(searchText) ? null : category -> matchesSearchText(searchText, category);
    dataSource.queryAsync(results -> onItemsLoaded(searchText, callback, results), options);
  }

  private void onItemsLoaded(String searchText, DataCallback<Category> callback, List<Category> results) {
    // Wraps the query results in a MergedList so the parent can be inserted at index 0 without
    // copying them.
    items = new MergedList<>(results);
    // Reset on every load, so a search reload, which skips the parent, never keeps an old parent
    // header.
    parentAdded = false;
    if (includeParent && parentCategoryId != null && StringUtils.isEmpty(searchText)) {
      // Only a category of the list's own type counts as the parent. If none is found, the list
      // stays as queried.
      Category parent = dataSource.getOptions().findCategory(parentCategoryId, this::isOfCategoryType);
      if (parent != null) {
        items.add(0, parent);
        parentAdded = true;
      }
    }

    if (allowedIds != null) {
      items = Observable.fromIterable(items)
          .filter(this::isInAllowedTree)
          .toList()
          .blockingGet();
    }

    // Hall filtering works in three steps. It gathers the IDs of MatchEntity records whose stand
    // is in one of the halls, gives both the hall IDs and that set to the cell manager, and keeps
    // only the categories that RealmUtils.containsCategoryId matches against the set.
    if (hallIds != null && hallIds.length > 0) {
      if (categoryType != EntityType2.EXHIBITOR) {
        throw new IllegalArgumentException("hall id filters require category type " + EntityType2.EXHIBITOR);
      }
      Set<String> idSet = Observable.fromIterable(dataSource.getRealm().where(MatchEntity.class)
          .in(ListUtils.joinPath("standBindings", "stand", "hall", "realmId"), hallIds)
          .findAll())
          .map(CategoryList::extractHallId)
          .toList(HashSet::new)
          .blockingGet();
      cellManager.setHallFilter(Pair.create(this.hallIds, idSet));
      filterItemsByIds(idSet);
    }

    // The order matters: the data source gets the final list before the hook and the callback, so
    // later section counting sees the same items.
    dataSource.setResults(items);
    onItemsUpdated(items);
    callback.onItemsLoaded(items);
  }

  /**
   * Walks up the parent chain until it reaches an allowed ID. For example, with allowed {A}, a
   * category C whose chain is C, B, A is kept. If the top is reached without a match, the
   * category's own ID is checked again, which gives false.
   */
  private boolean isInAllowedTree(Category category) throws Exception {
    Category current = category;
    while (current != null && !allowedIds.contains(current.getId())) {
      current = current.getParentCategory();
    }
    String id = current == null ? category.getId() : current.getId();
    return allowedIds.contains(id);
  }

  private boolean isOfCategoryType(Category category) throws Exception {
    return category.getTypeValue() == categoryType;
  }

  /**
   * Returns the entity's own ID, which becomes a member of the set used by the hall filter.
   */
  private static String extractHallId(MatchEntity match) throws Exception {
    return match.getId();
  }

  @Override
  public Set<Integer> getIdResources() {
    return Collections.singleton(ViewIds.categoryList);
  }

  @Override
  public int getLayoutResource(Class<? extends Category> clazz) {
    return cellManager.getLayoutResId();
  }

  private static boolean isInIdSet(Set hallMapping, Category category) throws Exception {
    return RealmUtils.containsCategoryId(category, hallMapping);
  }

  /**
   * Shared by getCount and loadItemsAsync, so both apply exactly the same conditions.
   */
  protected Function<RealmQuery<Category>, RealmQuery<Category>> getQueryFunction() {
    return query -> buildQuery(query);
  }

  @Override
  public void bindItem(View view, Category item) {
    cellManager.bindView(view, item);
  }

  @Override
  public void onItemViewCreated(View view, Category item) {
    // Click handling is set up once, when the row view is created, by the cell manager.
    cellManager.onItemClick(view, item);
  }

  /**
   * Each setter below that has a counterpart in the cell manager updates it too, so list and rows
   * use the same settings.
   */
  void setCategoryType(EntityType2 categoryType) {
    this.categoryType = categoryType;
    cellManager.listCategoryType = categoryType;
  }

  void setFavoritesOnly(boolean favoritesOnly) {
    this.favoritesOnly = favoritesOnly;
    cellManager.setForceList(favoritesOnly);
  }

  void setParentCategoryId(String parentCategoryId) {
    this.parentCategoryId = parentCategoryId;
    cellManager.setSelectedCategoryId(parentCategoryId);
  }

  /**
   * A null argument is ignored and keeps any earlier value. Duplicate IDs collapse in the set, and
   * the same set marks expanded rows in the cell manager.
   */
  void setAllowedIds(String[] allowedIds) {
    if (allowedIds == null) {
      return;
    }
    Set<String> idSet = new HashSet<>(Arrays.asList(allowedIds));
    this.allowedIds = idSet;
    cellManager.setExpandedIds(idSet);
  }

  void setCategoryIds(String[] categoryIds) {
    this.categoryIds = categoryIds;
  }

  void setIncludeParent(boolean includeParent) {
    this.includeParent = includeParent;
  }

  void setCategorizedItemId(String categorizedItemId) {
    this.categorizedItemId = categorizedItemId;
  }

  void setHallIds(String[] hallIds) {
    this.hallIds = hallIds;
  }

  @Override
  public RecyclerView.LayoutManager createLayoutManager(Context context) {
    // Rows are laid out in a flowing, wrapping arrangement instead of a single column.
    return new FlowLayoutManager();
  }
}
