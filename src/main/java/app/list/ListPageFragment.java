/*
 * Base for list pages that build a selectable list fragment, give it its settings and data hooks,
 * and run batch actions on the rows a user selects. createFragment builds the list fragment from
 * buildFragmentArgs and keeps it in listFragment. The batch actions and the background setter all
 * use that field, so createFragment must run first. In selection mode, onPrepareActionMode loads
 * the selected records and shows only the favorite, visited and schedule actions that fit them.
 * onActionItemClicked then writes the change through getItemService, refreshes the adapter and
 * reloads the list. Sponsor keys are turned into banner places, and the adapter and cell-binder
 * callbacks have defaults that subclasses can override.
 */
package app.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;

import app.banner.BannerPlace;
import app.binding.LabelBinding;
import errors.ConfigurationException;
import app.list.scroll.Bounds;
import app.list.scroll.OptionPair;
import app.list.scroll.ScrollListener;
import app.list.scroll.StringCallback;
import app.list.scroll.ViewportHolder;
import app.list2.GeneratedListFragment;
import app.list2.SelectableListFragment;
import app.listengine.adapter.ListAdapter2;
import app.data.ArticleStore;
import app.data.EntityLookup;
import app.pages.AppComponent;
import app.pages.PageItem;
import app.search.BaseQuery;
import app.storage.PersistedSession;
import io.reactivex.Observable;
import app.text.StringUtils;
import app.value.ItemLabel;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;
import de.elmenex.messeapp.core.fragments.ActionModeListener;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.listengine.recycler.cell.CellBinder;
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmObject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import sponsor.SponsorBannerProvider;

/**
 * Subclasses must supply getItemService and may override the flag set, the header texts and the
 * cell hooks.
 */
public abstract class ListPageFragment<T> extends PageItem implements ListAdapter2<T>, CellBinder<T>, StringCallback, ActionModeListener {

	/**
	 * Kinds of per-item marks; getActiveFlags picks which of them a page offers, and each one
	 * gates its own group of selection actions.
	 */
	public enum ItemFlag {
		FAVORITE,
		SCHEDULE,
		VISITED
	}

	/**
	 * Shared by every instance of every subclass, so tags stay distinct across pages in one
	 * process: the first call to nextFragmentTag anywhere yields "listFragment_0", the next yields
	 * "listFragment_1".
	 */
	private static int pageCounter;
	/**
	 * Set only by createFragment; the batch actions, onPrepareActionMode and
	 * setBackgroundColorValue dereference it, so they need createFragment to have run.
	 */
	protected SelectableListFragment<T> listFragment;
	protected MaterialSearchView.SearchViewMode searchMode;
	protected String categoryId;
	/**
	 * Passed to the list fragment as the layout shown when the list has no rows.
	 */
	protected int layoutMode = LayoutIds.emptyList;
	protected String tabBarSponsorKey;
	protected String sandwichSponsorKey;
	protected boolean noOptionsMenu;
	protected boolean listSelectable;
	protected boolean swipeToRefresh;
	protected boolean enterListSelectionModeOnStart;
	protected String splashscreenSponsorKey;
	/**
	 * Passed to the list fragment as its scroll listener.
	 */
	protected ScrollListener ordering;
	protected AppComponent host;
	protected SponsorBannerProvider repository;

	/**
	 * Search starts in QUERY_OPEN mode unless a subclass changes searchMode before
	 * buildFragmentArgs runs.
	 */
	protected ListPageFragment(AppComponent root, SponsorBannerProvider repo){
		this.host = root;
		this.repository = repo;
		this.searchMode = MaterialSearchView.SearchViewMode.QUERY_OPEN;
		// Registering here is what lets onListWillLoadEvent receive ItemLabel events.
		EventBus.getDefault().register(this);
	}

	/**
	 * Decides the favorite and visited actions from the loaded records, and an empty list hides
	 * them. Add needs every record to be unmarked, and remove needs every record to be marked. The
	 * visited actions also need the search setting to be enabled. Example: two records, one
	 * favorite and one not, hide both add and remove favorite. Any other id with a non-empty list
	 * returns true.
	 */
	private boolean isFavoriteActionAllowed(Collection<PersistedSession> candidates, int optionId) {
		if (candidates.isEmpty()) {
			return false;
		}

		// Without FAVORITE or VISITED in the active flags, the matching pair of actions stays
		// hidden whatever the records hold.
		final Set<ItemFlag> flags = getActiveFlags();
		if (optionId == ViewIds.actionAddFavorite) {
			return flags.contains(ItemFlag.FAVORITE)
					&& Observable.fromIterable(candidates).all(ListPageFragment::isNotFavorite).blockingGet();
		} else if (optionId == ViewIds.actionRemoveFavorite) {
			return flags.contains(ItemFlag.FAVORITE)
					&& Observable.fromIterable(candidates).all(PersistedSession::isFavorite).blockingGet();
		} else if (optionId == ViewIds.actionAddVisited) {
			return flags.contains(ItemFlag.VISITED)
					&& AppGlobals.getDatabase().getSettings().isSearchEnabled()
					&& Observable.fromIterable(candidates).all(ListPageFragment::isNotVisited).blockingGet();
		} else if (optionId == ViewIds.actionRemoveVisited) {
			return flags.contains(ItemFlag.VISITED)
					&& AppGlobals.getDatabase().getSettings().isSearchEnabled()
					&& Observable.fromIterable(candidates).all(ListPageFragment::isVisited).blockingGet();
		}

		return true;
	}

	/**
	 * Schedule actions need a non-empty list, the SCHEDULE flag and planning access other than
	 * NONE. Add shows when at least one record has no scheduled topic day, so a mixed selection
	 * can still add. Edit and remove need every record to have at least one.
	 */
	private boolean isScheduleActionAllowed(Collection<PersistedSession> candidates, int optionId) {
		if (candidates.isEmpty() || !getActiveFlags().contains(ItemFlag.SCHEDULE)) {
			return false;
		}

		final boolean isScheduleEnabled = AppGlobals.getDatabase().getSettings().getPlanningAccess() != AbstractAppSettings.PlanningAccess.NONE;
		if (!isScheduleEnabled) {
			return false;
		}
		if (optionId == ViewIds.actionAddSchedule) {
			return Observable.fromIterable(candidates).any( ListPageFragment::hasNoSchedule).blockingGet();
		} else if (optionId == ViewIds.actionEditSchedule) {
			return Observable.fromIterable(candidates).all(ListPageFragment::hasSchedule).blockingGet();
		} else if (optionId == ViewIds.actionRemoveSchedule) {
			return Observable.fromIterable(candidates).all(ListPageFragment::hasScheduleEntries).blockingGet();
		}

		return true;
	}

	/**
	 * Clears the favorite mark on the selected ids, limited by the controller's selection filter,
	 * then redraws the rows, reloads the list and asks favorite sync to run at once; favoriteItems
	 * does the same with true.
	 */
	private void unfavoriteItems(RecyclerController<T> controller) {
		getItemService().applyUpdate(false, controller.getSelectedIds(), controller.getSelectionFilter());
		controller.notifyDataSetChanged();
		listFragment.reload();
		AppGlobals.getDatabase().getFavoriteSync().scheduleSyncNow();
	}

	// Transliterates German umlauts and replaces all other unsupported characters for banner keys
	@Nullable
	private String toSafeKey(String pageKey) {
		// Order matters: the umlaut and ß replacements run before the catch-all pattern, which
		// would otherwise turn each of them into an underscore. Example: "Größe 1" becomes "Grösse
		// 1", then "Groesse 1", then "Groesse_1". Null stays null, which the banner getters treat
		// as no banner.
		return pageKey == null ? null : pageKey.replace("ß", "ss")
				.replace("ä", "ae")
				.replace("Ä", "Ae")
				.replace("ö", "oe")
				.replace("Ö", "Oe")
				.replace("ü", "ue")
				.replace("Ü", "Ue")
				.replaceAll("[^a-zA-Z0-9/_.]", "_");
	}

	private void favoriteItems(RecyclerController<T> controller) {
		getItemService().applyUpdate(true, controller.getSelectedIds(), controller.getSelectionFilter());
		controller.notifyDataSetChanged();
		listFragment.reload();
		AppGlobals.getDatabase().getFavoriteSync().scheduleSyncNow();
	}

	/**
	 * Used as the completion callback of the schedule page, so the list shows the new schedule
	 * state once that page finishes.
	 */
	private void refreshList(RecyclerController controller) {
		controller.notifyDataSetChanged();
		listFragment.reload();
	}

	/**
	 * Visited changes go through applyFlagUpdate and, unlike favorite changes, trigger no favorite
	 * sync.
	 */
	private void removeVisitedItems(RecyclerController<T> controller) {
		getItemService().applyFlagUpdate(false, controller.getSelectedIds(), controller.getSelectionFilter());
		controller.notifyDataSetChanged();
		listFragment.reload();
	}

	private void addVisitedItems(RecyclerController<T> controller) {
		Set<String> attendedIds = controller.getSelectedIds();
		getItemService().applyFlagUpdate(true, attendedIds, controller.getSelectionFilter());
		controller.notifyDataSetChanged();
		listFragment.reload();
	}

	/**
	 * Opens the topic-day selection page full screen and without a root, for the selected ids that
	 * remain after excludeIds with the selection filter. The list refreshes only when that page
	 * calls its completion callback. Edit schedule takes this same path.
	 */
	private void scheduleItems(RecyclerController<T> controller) {
		final Collection<String> targets = getItemService().excludeIds(controller.getSelectedIds(), controller.getSelectionFilter());
		host.getTopicDaySelectionPageItemBuilder()
				.withTargetExhibitorIds(targets)
				.withFullscreen(true)
				.withCompletionCallback(() -> refreshList(controller))
				.build()
				.displayPageWithoutRoot(HomeAsUpActivity_.class);
	}

	/**
	 * No tab bar banner for pages inside a view pager or when no tab bar sponsor key is set;
	 * otherwise the sanitized key is placed with the "SponsorTabBar" type.
	 */
	@Override
	public BannerPlace getTabBarKey() {
		if (isViewPagerPage()) {
			return null;
		}

		final String sponsorKey = toSafeKey(tabBarSponsorKey);
		if (sponsorKey == null) {
			return null;
		}

		return repository.createBannerPlace(sponsorKey, "SponsorTabBar");
	}

	/**
	 * Unlike the tab bar and splash getters, this one also gives a banner on view pager pages.
	 */
	@Override
	public BannerPlace getSandwichBannerKey() {
		final String sponsorKey = toSafeKey(sandwichSponsorKey);
		if (sponsorKey == null) {
			return null;
		}

		return repository.createSandwichBannerPlace(sponsorKey);
	}

	/**
	 * Same rules as getTabBarKey: null inside a view pager or when no splash key is set.
	 */
	@Override
	public BannerPlace getSplashscreenKey() {
		if (isViewPagerPage()) {
			return null;
		}

		final String sponsorKey = toSafeKey(splashscreenSponsorKey);
		if (sponsorKey == null) {
			return null;
		}

		return repository.createSplashBannerPlace(sponsorKey);
	}

	/**
	 * The assignment inside the return stores the built fragment, so later selection callbacks can
	 * reach its adapter and reload it.
	 */
	@Override
	protected Fragment createFragment() {
		return listFragment = ((GeneratedListFragment.GeneratedListFragmentBuilder) GeneratedListFragment.builder()
				.arg(buildFragmentArgs()))
				.build();
	}

	protected Bundle buildFragmentArgs() {
		// Pages inside a view pager get no title in the fragment args, and pinned pages run the
		// list in embedded mode. Whether the status bar color changes on open search follows the
		// calendar sync setting.
		final String sectionTitle = this.isViewPagerPage() ? null : getDefaultTitle();
		return GeneratedListFragment.builder()
				.setPageItemId(getPageId())
				.setPageTitle(sectionTitle)
				.setListSelectable(this.listSelectable)
				.setEnterListSelectionModeOnStart(this.enterListSelectionModeOnStart)
				.setSearchViewId(ViewIds.searchView)
				.setEmbeddedMode(this.isPinned())
				.setSwipeToRefresh(this.swipeToRefresh)
				.setSearchViewMode(this.searchMode)
				.setChangeStatusBarColorOnOpenSearch(AppGlobals.getDatabase().getSettings().isShowCalendarSync())
				.setInitialFilter(this.categoryId)
				.setEmptyListLayoutResId(this.layoutMode)
				.setNoOptionsMenu(this.noOptionsMenu)
				.setOnScrollListener(this.ordering)
				.setViewPagerPage(this.isViewPagerPage())
				.args();
	}

	/**
	 * Same write, redraw and reload sequence as the other batch actions, with null as the value
	 * passed to applySetUpdate; protected so subclasses can reuse it.
	 */
	protected void removeScheduledItems(RecyclerController<T> controller) {
		getItemService().applySetUpdate(null, controller.getSelectedIds(), controller.getSelectionFilter());
		controller.notifyDataSetChanged();
		listFragment.reload();
	}

	/**
	 * The first option serves an empty title and is built from getEmptyTitle and
	 * getPlaceholderIcon, so subclasses change it by overriding those two. The second option uses
	 * the fixed search-empty strings and icon.
	 */
	public OptionPair getHeaderConfig() {
		final OptionPair.Option noResults = new OptionPair.Option(null, getEmptyTitle(),
				getPlaceholderIcon());
		final OptionPair.Option loading = new OptionPair.Option(AppUtils.resString2(StringIds.searchEmptyTitle),
				AppUtils.resString2(StringIds.searchEmptyText),
				ResourceIdsMain.searchEmptyIcon);
		return new OptionPair(noResults, loading);
	}

	@Override
	public void bindTitle(@NotNull View headerView, String title) {
		final LabelBinding labelBinding = LabelBinding.bind(headerView);
		final OptionPair configuration = getHeaderConfig();
		// A null or empty title picks the first option, and any other title picks the second.
		final OptionPair.Option options = StringUtils.isEmpty(title) ? configuration.first : configuration.second;

		// The icon, title and subtitle are each hidden when the option is null or that part is 0
		// or empty, so the header shows only the parts that have content. By default the
		// placeholder icon is 0, so it is hidden.
		if (options == null || options.iconRes == 0) {
			labelBinding.icon.setVisibility(View.GONE);
		} else {
			labelBinding.icon.setVisibility(View.VISIBLE);
			labelBinding.icon.setImageResource(options.iconRes);
		}

		if (options == null || StringUtils.isEmpty(options.label)) {
			labelBinding.title.setVisibility(View.GONE);
		} else {
			labelBinding.title.setVisibility(View.VISIBLE);
			labelBinding.title.setText(options.label);
		}

		if (options == null || StringUtils.isEmpty(options.subtitle)) {
			labelBinding.subtitle.setVisibility(View.GONE);
		} else {
			labelBinding.subtitle.setVisibility(View.VISIBLE);
			labelBinding.subtitle.setText(options.subtitle);
		}
	}

	/**
	 * Stores the tag before incrementing, so the returned tag carries the counter value from
	 * before the increment.
	 */
	@Override
	public String nextFragmentTag() {
		setFragmentTag("listFragment_" + (pageCounter));
		pageCounter++;
		return getFragmentTag();
	}

	/**
	 * Tracks a search only when the page has a key and the keyword is not empty. Example: page key
	 * "hall" and keyword "lamp" send "search_hall" and "search_lamp".
	 */
	@Override
	public void onItemSelected(String keyword) {
		final String pageKey = getPageKey();
		if (pageKey == null || AppUtils.isEmpty(keyword)) {
			return;
		}

		AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.SEARCH,
				"search_" + pageKey, "search_" + keyword);
	}

	/**
	 * Runs the batch action for the tapped menu item. It returns true when it handled the id and
	 * false for any other id. Add favorite, add visited and both schedule actions apply at once.
	 */
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		final RecyclerController<T> controller = listFragment.getAdapter();

		int id = item.getItemId();
		if (id == ViewIds.actionAddFavorite) {
			Log.i("ListPageItem", "Add Favorite");
			favoriteItems(controller);
			return true;
		} else if (id == ViewIds.actionRemoveFavorite) {
			Log.i("ListPageItem", "Remove Favorite");
			// Removing 10 or more selected rows first asks for confirmation, while 9 rows are
			// removed at once. Cancelling leaves the data and the selection untouched. The same
			// threshold guards schedule and visited removal below.
			if (controller.getSelectedCount() >= 10) {
				String title = AppUtils.resString2(StringIds.removeFavoritesTitle);
				String message = AppUtils.resString2(StringIds.removeFavoritesMessage);
				new AlertDialog.Builder(getCurrentActivity())
						.setTitle(title)
						.setMessage(message)
						.setPositiveButton(android.R.string.yes,
								(dialog, which) -> onRemoveFavoriteConfirmed(controller, dialog, which))
						.setNegativeButton(android.R.string.no,
								(dialog, which) -> onRemoveFavoriteCancelled(dialog, which))
						.show();
			} else {
				unfavoriteItems(controller);
			}

			return true;
		} else if (id == ViewIds.actionAddSchedule) {
			Log.i("ListPageItem", "Add Schedule");
			scheduleItems(controller);
			return true;
		} else if (id == ViewIds.actionEditSchedule) {
			Log.i("ListPageItem", "Edit Schedule");
			scheduleItems(controller);
			return true;
		} else if (id == ViewIds.actionRemoveSchedule) {
			Log.i("ListPageItem", "Remove Schedule");
			if (controller.getSelectedCount() >= 10) {
				String title = AppUtils.resString2(StringIds.removeScheduleTitle);
				String message = AppUtils.resString2(StringIds.removeScheduleMessage);
				new AlertDialog.Builder(getCurrentActivity())
						.setTitle(title)
						.setMessage(message)
						.setPositiveButton(android.R.string.yes,
								(dialog, which) -> onRemoveScheduleConfirmed(controller, dialog, which))
						.setNegativeButton(android.R.string.no,
								(dialog, which) -> onRemoveScheduleCancelled(dialog, which))
						.show();
			} else {
				removeScheduledItems(controller);
			}

			return true;
		} else if (id == ViewIds.actionAddVisited) {
			Log.i("ListPageItem", "Add Visited");
			addVisitedItems(controller);
			return true;
		} else if (id == ViewIds.actionRemoveVisited) {
			Log.i("ListPageItem", "Remove Visited");
			if (controller.getSelectedCount() >= 10) {
				String title = AppUtils.resString2(StringIds.removeVisitedTitle);
				String message = AppUtils.resString2(StringIds.removeVisitedMessage);
				new AlertDialog.Builder(getCurrentActivity())
						.setTitle(title)
						.setMessage(message)
						.setPositiveButton(android.R.string.yes,
								(dialog, which) -> onRemoveVisitedConfirmed(controller, dialog, which))
						.setNegativeButton(android.R.string.no,
								(dialog, which) -> onRemoveVisitedCancelled(dialog, which))
						.show();
			} else {
				removeVisitedItems(controller);
			}

			return true;
		}

		return false;
	}

	/**
	 * Recomputes which selection actions show. It uses at most the first 50 of the filtered
	 * selected ids and looks each one up as a record with blocking calls on the calling thread.
	 */
	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		final RecyclerController<T> controller = listFragment.getAdapter();
		// A null adapter yields an empty selection, and the loop then hides every menu item.
		final Collection<String> selection = controller == null ? Collections.emptyList()
				: getItemService().excludeIds(controller.getSelectedIds(), controller.getSelectionFilter());
		// Capping at 50 bounds the lookups, so for a larger selection the all and any checks see
		// only the first 50 records.
		final List<String> items = Observable.fromIterable(selection)
				.take(50L)
				.toList()
				.blockingGet();
		final EntityLookup<?, PersistedSession> service = getItemService().getDataSource();
		final List<PersistedSession> candidates = Observable.fromIterable(items)
				.map(service::findById)
				.toList()
				.blockingGet();

		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (controller == null) {
				item.setVisible(false);
				continue;
			}

			final int id = item.getItemId();
			// Items outside the favorite, visited and schedule groups show whenever something is
			// selected; grouped items also need their check to pass.
			boolean visible = controller.hasSelection();

			if (id == ViewIds.actionAddFavorite || id == ViewIds.actionRemoveFavorite
					|| id == ViewIds.actionAddVisited || id == ViewIds.actionRemoveVisited) {
				// Favorite and visited
				visible = visible && isFavoriteActionAllowed(candidates, id);
			} else if (id == ViewIds.actionAddSchedule || id == ViewIds.actionEditSchedule
					|| id == ViewIds.actionRemoveSchedule) {
				// Schedule
				visible = visible && isScheduleActionAllowed(candidates, id);
			}

			item.setVisible(visible);
		}

		return true;
	}

	public void setBackgroundColorValue(@ColorInt int colorValue) {
		final View fragmentView = listFragment.getView();
		if (fragmentView != null) {
			fragmentView.setBackgroundColor(colorValue);
		}
	}

	/**
	 * Predicates for the Rx all and any checks in the two allowed-action methods, declared to
	 * throw Exception so they fit the RxJava predicate signature. Both hasSchedule and
	 * hasScheduleEntries test for at least one scheduled topic day.
	 */
	private static boolean isNotFavorite(PersistedSession session) throws Exception {
		return !session.isFavorite();
	}

	private static boolean isNotVisited(PersistedSession session) throws Exception {
		return !session.isVisited();
	}

	private static boolean isVisited(PersistedSession session) throws Exception {
		return session.isVisited();
	}

	private static boolean hasNoSchedule(PersistedSession session) throws Exception {
		return session.scheduledTopicDays.isEmpty();
	}

	private static boolean hasSchedule(PersistedSession session) throws Exception {
		return !session.scheduledTopicDays.isEmpty();
	}

	private static boolean hasScheduleEntries(PersistedSession session) throws Exception {
		return !session.scheduledTopicDays.isEmpty();
	}

	/**
	 * Receives ItemLabel events posted on the default EventBus, which arrive because the
	 * constructor registered this instance; it compares the event value with this page's fragment
	 * tag.
	 */
	@Subscribe
	public void onListWillLoadEvent(ItemLabel event) {
		event.value.equals(getFragmentTag());
	}

	/**
	 * Inflates the listSelection menu, whose items onPrepareActionMode then shows or hides.
	 */
	@Override
	public boolean onCreateActionModeMenu(ActionMode mode, Menu menu, MenuInflater inflater) {
		inflater.inflate(MenuIds.listSelection, menu);
		return true;
	}

	/**
	 * Dialog button handlers: confirm runs the same removal as the path for fewer than 10 rows,
	 * and cancel does nothing.
	 */
	private void onRemoveVisitedConfirmed(RecyclerController controller, DialogInterface dialog, int which) {
		removeVisitedItems(controller);
	}

	private static void onRemoveVisitedCancelled(DialogInterface dialog, int which) {
		// Intentionally left empty
	}

	private void onRemoveFavoriteConfirmed(RecyclerController controller, DialogInterface dialog, int which) {
		unfavoriteItems(controller);
	}

	private static void onRemoveFavoriteCancelled(DialogInterface dialog, int which) {
		// Intentionally left empty
	}

	private void onRemoveScheduleConfirmed(RecyclerController controller, DialogInterface dialog, int which) {
		removeScheduledItems(controller);
	}

	private static void onRemoveScheduleCancelled(DialogInterface dialog, int which) {
		// Intentionally left empty
	}

	/**
	 * 0 means no icon, which bindTitle hides.
	 */
	@DrawableRes
	public int getPlaceholderIcon() {
		return 0;
	}

	public String getEmptyTitle() {
		return AppUtils.resString2(StringIds.emptyListText);
	}

	/**
	 * The query whose writes and lookups every batch action and onPrepareActionMode use.
	 */
	protected abstract BaseQuery<? extends RealmObject, ? extends ArticleStore> getItemService();

	/**
	 * Offers favorites only by default, so the visited and schedule actions stay hidden unless a
	 * subclass adds their flags.
	 */
	protected Set<ItemFlag> getActiveFlags() {
		return Collections.singleton(ItemFlag.FAVORITE);
	}

	/**
	 * The sponsor key setters store raw keys, which the banner getters pass through toSafeKey each
	 * time they read them. These setters are package-private, so only code in app.list sets them.
	 */
	void setTabBarSponsorKey(String tabBarSponsorKey) {
		this.tabBarSponsorKey = tabBarSponsorKey;
	}

	/**
	 * Becomes the initial filter of the list fragment, so it only takes effect if set before
	 * createFragment builds the args.
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	protected void setNoOptionsMenu(boolean noOptionsMenu) {
		this.noOptionsMenu = noOptionsMenu;
	}

	void setOrdering(ScrollListener ordering) {
		this.ordering = ordering;
	}

	void setSandwichSponsorKey(String sandwichSponsorKey) {
		this.sandwichSponsorKey = sandwichSponsorKey;
	}

	void setSplashscreenSponsorKey(String splashscreenSponsorKey) {
		this.splashscreenSponsorKey = splashscreenSponsorKey;
	}

	@Override
	public Set<Integer> getIdResources() {
		return Collections.emptySet();
	}

	/**
	 * Adapter and cell defaults: item id 0, no extra id resources, the default list item layout, a
	 * new placeholder holder and no-op binding.
	 */
	@Override
	public int getItemId(CellOptions options, T item) {
		return 0;
	}

	/**
	 * No divider drawable for any item type unless a subclass gives one.
	 */
	@Override
	public int getDrawableResource(Class<? extends T> cls) {
		return 0;
	}

	@Override
	public int getLayoutResource(Class<? extends T> cls) {
		return ResourceIdsMain.defaultListItem;
	}

	@Nullable
	@Override
	public ViewportHolder getPlaceholder(@NonNull Class<? extends T> cls) {
		return ViewportHolder.create();
	}

	@Override
	public void bindItemWithListener(int position, T item, RecyclerController.ItemCallback callback) {

	}

	@Override
	public void onItemViewCreated(View view, T item) {
	}

	@Override
	public void bindLabel(View view, String label, int type) {
	}

	/**
	 * Paginated lists must override this; the default throws ConfigurationException whenever it is
	 * called.
	 */
	@Override
	public void loadItems(ListAdapter2.DataCallback<T> callback, @Nullable String searchQuery) {
		throw new ConfigurationException("fetchNextPage muss für paginierte Listen implementiert werden");
	}

	/**
	 * No cell or section factory and a default layout of 0 unless a subclass supplies them, while
	 * headers stay enabled.
	 */
	@Override
	public Bounds getCellFactory() {
		return null;
	}

	@Override
	public Bounds getSectionFactory() {
		return null;
	}

	@Override
	public int getDefaultLayoutResource() {
		return 0;
	}

	@Override
	public boolean isHeaderEnabled() {
		return true;
	}
}
