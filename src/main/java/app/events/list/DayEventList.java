/*
 * Shows the calendar days on which events from the local Realm database take place, optionally
 * limited to a set of category ids. loadItemsAsync starts an asynchronous Realm query and hands
 * the results from RealmUtils.observeList to collectDates. collectDates gathers distinct dates,
 * sorts them, passes them to the list callback and keeps them in the dates field that updateCount
 * reads. Tapping a day opens an event list page for that date and the same categories. Sponsor
 * banner keys come from buildCacheKey and are computed once, so the category ids need to be set
 * before the first banner key is requested.
 */
package app.events.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.banner.BannerPlace;
import app.category2.EntityType2;
import app.content.RealmUtils;
import app.list.ListPageFragment;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.list2.ListUtils;
import app.pages.AppComponent;
import app.realm.model.RealmEntity;
import app.search.BaseQuery;
import app.data.ArticleStore;
import app.util.DateRangeUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;

import io.realm.RealmQuery;
import io.realm.RealmObject;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import sponsor.SponsorBannerProvider;

public class DayEventList extends ListPageFragment<Date> {

	/**
	 * Sorted distinct days from the latest query result; null until collectDates first runs.
	 */
	private List<Date> dates;
	/**
	 * Category filter passed in by the builder, which has already removed nulls and sorted it;
	 * null means no category restriction.
	 */
	private String[] categoryIds;

	/**
	 * With one id the key uses that category's path from RealmUtils.getCategoryPath; with several
	 * it appends each raw id, so ids {"a","b"} give "day_list_events_category_a_category_b". A
	 * null array leaves "day_list_events" unchanged.
	 */
	private String buildCacheKey() {
		StringBuilder path = new StringBuilder("day_list_events");

		if (categoryIds != null) {
			if (categoryIds.length == 1) {
				path.append("_category_").append(RealmUtils.getCategoryPath(getCurrentActivity().getRealm(), categoryIds[0], EntityType2.EVENT));
			} else {
				for (String id : categoryIds) {
					path.append("_category_").append(id);
				}
			}
		}

		return path.toString();
	}

	/**
	 * Adds each entity's start and end date, plus the dates DateRangeUtils.getDatesBetween returns
	 * when both are set. The HashSet keeps a day that several events share only once.
	 */
	private void collectDates(ListAdapter2.DataCallback callback, List realmEntities) throws Exception {
		Set<Date> dateSet = new HashSet<>();

		for (RealmEntity realmEntity : (List<RealmEntity>) realmEntities) {
			dateSet.add(realmEntity.endDate);
			dateSet.add(realmEntity.startDate);

			if (realmEntity.endDate != null && realmEntity.startDate != null) {
				dateSet.addAll(DateRangeUtils.getDatesBetween(realmEntity.endDate, realmEntity.startDate));
			}
		}

		// Entities with a missing start or end date put null into the set; removing it keeps
		// Collections.sort from comparing against null.
		dateSet.remove(null);
		dates = new LinkedList<>(dateSet);
		// Ascending order, so the days are listed chronologically.
		Collections.sort(dates);
		callback.onItemsLoaded(dates);
	}

	@Override
	public BannerPlace getSplashscreenKey() {
		// The key is built on the first call and cached in the inherited field; the superclass
		// then resolves the BannerPlace from it.
		if (splashscreenSponsorKey == null) {
			splashscreenSponsorKey = buildCacheKey() + "_SponsorSplashscreen";
		}

		return super.getSplashscreenKey();
	}

	@Override
	public void onItemViewCreated(View v, Date item) {
		// Opens an event list limited to this single day and the same category ids, titled with
		// the short date.
		host.getEventsListPageItemBuilder().setDates(item).withTitle(DateUtils.formatShortDateDefault(item)).setCategoryIds(categoryIds).build().displayPageDefault();
	}

	@Override
	protected BaseQuery<? extends RealmObject, ? extends ArticleStore> getItemService() {
		return null;
	}

	@Override
	protected String getPageKey() {
		// Category ids are appended joined by "_", so ids {"a","b"} give the
		// DAY_LIST_EVENT_CATEGORY route followed by "a_b".
		if (categoryIds != null && categoryIds.length != 0) {
			return AnalyticsTracker.PageRoute.DAY_LIST_EVENT_CATEGORY.toString() + AppUtils.joinStringsVarargs("_", categoryIds);
		}

		return AnalyticsTracker.PageRoute.DAY_LIST_EVENT.toString();
	}

	@Override
	public void init() {

	}

	@Override
	public void loadItemsAsync(ListAdapter2.DataCallback<Date> searchCallback, @Nullable String searchString) {
		// All RealmEntity rows, narrowed by a Realm "in" condition on the list field path that
		// ListUtils gives for CATEGORY_IDS.
		RealmQuery<RealmEntity> query = getCurrentActivity().getRealm().where(RealmEntity.class);

		if (categoryIds != null && categoryIds.length > 0) {
			query.in(ListUtils.getListFieldPath(EventFilter.CATEGORY_IDS), categoryIds);
		}

		// collectDates runs with each result list that observeList delivers from the async query.
		RealmUtils.observeList(query.findAllAsync(), realmEntities -> collectDates(searchCallback, realmEntities));
	}

	@Override
	public BannerPlace getTabBarKey() {
		if (tabBarSponsorKey == null) {
			tabBarSponsorKey = buildCacheKey() + "_SponsorTabBar";
		}

		return super.getTabBarKey();
	}

	@Override
	public BannerPlace getSandwichBannerKey() {
		if (sandwichSponsorKey == null) {
			sandwichSponsorKey = buildCacheKey() + "_SponsorSandwichBanner";
		}

		return super.getSandwichBannerKey();
	}

	@Inject
	DayEventList(AppComponent scope, SponsorBannerProvider sponsorBannerProvider) {
		super(scope, sponsorBannerProvider);
	}

	@Override
	public void bindItem(View v, Date item) {
		TextView text = v.findViewById(ViewIds.text_day);
		// Each cell shows its date through DateUtils.formatDateLineBreak.
		text.setText(DateUtils.formatDateLineBreak(item, false));
	}

	@Override
	public int getLayoutResource(Class<? extends Date> clazz) {
		return LayoutIds.list_cell_day;
	}

	void setCategoryIds(String[] categoryIds) {
		this.categoryIds = categoryIds;
	}

	@Override
	public void updateCount(SectionCounter counter) {
		// The day list has no sections, so the count is simply the number of collected days.
		counter.fixedCount = dates.size();
	}

	@Override
	public void close() {

	}

	@Override
	public boolean isHeaderEnabled() {
		return false;
	}
}
