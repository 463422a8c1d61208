/*
 * Shows one row per distinct date found among the RealmContent records that match a filter map,
 * and opens a page for the date that is tapped. loadItemsAsync builds an asynchronous Realm query
 * from the map and asks for distinct "date" values. onEventDatesLoaded sorts those dates, keeps
 * them for updateCount and hands them to the list callback. setFilters must run before any query,
 * page key, banner key or click, because all of these read the map directly. The same map also
 * shapes the analytics page key and the sponsor banner keys.
 */
package app.eventdates;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.banner.BannerPlace;
import app.category2.EntityType2;
import app.content.RealmUtils;
import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.list2.SortOrder;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.pages.AppComponent;
import app.realm.model.RealmContent;
import app.search.BaseQuery;
import sponsor.SponsorBannerProvider;
import app.data.ArticleStore;
import io.reactivex.Observable;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;

import io.realm.RealmQuery;
import io.realm.RealmObject;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DayListAdapter extends ListPageFragment<Date> {
  /**
   * Dates from the most recent load, in ascending order. It stays null until the first load
   * delivers, and updateCount reads its size.
   */
  private List<Date> dates;
  private Map<FilterKey, String[]> filters;

  /**
   * CATEGORY_IDS wins over EVENT_CATEGORY_IDS. With exactly one id the key gets that category's
   * path, looked up in Realm as an event category. With several ids it gets each raw id. For
   * example, {"a","b"} gives "day_list_eventdates_category_a_category_b", and no ids leaves only
   * the base string.
   */
  private String buildDayListKey() {
    StringBuilder key = new StringBuilder("day_list_eventdates");
    String[] categoryIds = null;

    if (this.filters.containsKey(FilterKey.CATEGORY_IDS)) {
      categoryIds = filters.get(FilterKey.CATEGORY_IDS);
    } else {
      categoryIds = filters.get(FilterKey.EVENT_CATEGORY_IDS);
    }

    if (categoryIds != null && categoryIds.length == 1) {
      final String categoryTitle = RealmUtils.getCategoryPath(getCurrentActivity().getRealm(), categoryIds[0], EntityType2.EVENT);
      key.append("_category_").append(categoryTitle);
    } else if (categoryIds != null) {
      for (String categoryId : categoryIds) {
        key.append("_category_").append(categoryId);
      }
    }
    return key.toString();
  }

  @Override
  protected String getPageKey() {
    // Uses the same precedence between the two category keys as buildDayListKey. The chosen ids
    // are joined with "_" after the category route name; without category filters the plain
    // day-list route is used.
    if (filters.containsKey(FilterKey.CATEGORY_IDS) || filters.containsKey(FilterKey.EVENT_CATEGORY_IDS)) {
      String[] categoryIds = null;
      if (filters.containsKey(FilterKey.CATEGORY_IDS)) {
        categoryIds = filters.get(FilterKey.CATEGORY_IDS);
      } else {
        categoryIds = filters.get(FilterKey.EVENT_CATEGORY_IDS);
      }
      return AnalyticsTracker.PageRoute.DAY_LIST_SUBEVENT_CATEGORY.toString() + AppUtils.joinStringsVarargs("_", categoryIds);
    } else {
      return AnalyticsTracker.PageRoute.DAY_LIST_SUBEVENT.toString();
    }
  }

  @Override
  public boolean isHeaderEnabled() {
    return false;
  }

  @Override
  protected BaseQuery<? extends RealmObject, ? extends ArticleStore> getItemService() {
    // No BaseQuery service is supplied, because this page loads its rows through its own Realm
    // query in loadItemsAsync.
    return null;
  }

  @Override
  public int getLayoutResource(Class<? extends Date> groupByClass) {
    return LayoutIds.simpleListItem;
  }

  @Override
  public void bindItem(View view, final Date item) {
    TextView dateText = view.findViewById(ViewIds.itemText);
    dateText.setText(DateUtils.formatDateLineBreak(item, false));
  }

  @Override
  public void init() {
  }

  @Override
  public void close() {
  }

  /**
   * Called by DayListBuilder.build. The map is kept by reference, so later changes the builder
   * makes to it show up here.
   */
  void setFilters(Map<FilterKey, String[]> filters) {
    this.filters = filters;
  }

  @Override
  public void onItemViewCreated(View view, Date item) {
    // In pager mode the date is passed directly. Otherwise the date becomes a day filter on an
    // event list that is grouped by day and titled with the formatted date. Each call hands over a
    // shallow copy of the map, so the new page's builder cannot add keys to this page's map.
    if (AppGlobals.getInstance().getSettings().usesEventPager()) {
      host.getEventDatesViewPagerPageItemBuilder().withFilterMap(new HashMap<>(filters)).withDate(item).build().displayPageDefault();
    } else {
      host.getEventDatesListPageItemBuilder().withFilters(new HashMap<>(filters)).withDates(item).withGroupBy(SortOrder.CHRONOLOGICAL_GROUP_BY_DAY).withTitle(DateUtils.formatDate(item)).build().displayPageDefault();
    }
  }

  @Override
  public void loadItemsAsync(final ListAdapter2.DataCallback<Date> callback, @Nullable String filter) {
    RealmQuery<RealmContent> query = getCurrentActivity().getRealm().where(RealmContent.class);

    // With no filters the group is skipped and the query matches every record. Each key adds one
    // `in` condition on its field path, and Realm ANDs consecutive conditions. For example,
    // CATEGORY_IDS {"c1"} plus DAYS {"d"} matches only records in c1 on day d.
    if (!this.filters.isEmpty()) {
      query.beginGroup();
      for (FilterKey key : this.filters.keySet()) {
        query.in(ListUtils.getFilterFieldPath(key), this.filters.get(key));
      }
      query.endGroup();
    }
    // distinct("date") keeps one record per date, so each date appears once in the result.
    RealmUtils.observeList(
      query.distinct("date").findAllAsync(),
      dates -> onEventDatesLoaded(callback, dates)
    );
  }

  private void onEventDatesLoaded(final ListAdapter2.DataCallback<Date> callback, List<RealmContent> dates) throws Exception {
    // blockingGet returns at once here because fromIterable over a list is synchronous. Date's
    // natural order then sorts the list from earliest to latest.
    this.dates = Observable.fromIterable(dates).map(DayListAdapter::eventDate).toList().blockingGet();
    // Sort all dates
    Collections.sort(this.dates);
    // Call callback with processed data
    callback.onItemsLoaded(this.dates);
  }

  private static Date eventDate(RealmContent rc) throws Exception {
    return rc.getDate();
  }

  @Override
  public void updateCount(SectionCounter counter) {
    // A fixed count equal to the number of dates, with no per-letter sections.
    counter.fixedCount = dates.size();
  }

  @Override
  public BannerPlace getSplashscreenKey() {
    // The inherited key is built only once, on the first call, and the base getter then turns it
    // into a BannerPlace. Filters changed after that first call no longer affect the key. The
    // sandwich and tab-bar getters below follow the same pattern.
    if (splashscreenSponsorKey == null) {
      splashscreenSponsorKey = buildDayListKey() + "_SponsorSplashscreen";
    }
    return super.getSplashscreenKey();
  }

  @Override
  public BannerPlace getSandwichBannerKey() {
    if (sandwichSponsorKey == null) {
      sandwichSponsorKey = buildDayListKey() + "_SponsorSandwichBanner";
    }
    return super.getSandwichBannerKey();
  }

  @Override
  public BannerPlace getTabBarKey() {
    if (tabBarSponsorKey == null) {
      tabBarSponsorKey = buildDayListKey() + "_SponsorTabBar";
    }
    return super.getTabBarKey();
  }

  @Inject
  DayListAdapter(AppComponent cmp, SponsorBannerProvider sponsorBannerProvider) {
    super(cmp, sponsorBannerProvider);
  }
}
