/*
 * A generic list screen fragment that shows items from a RecyclerController and adds full-text
 * search, swipe refresh, sponsor banners, a fast scroller, an empty-state view and page-by-page
 * loading. Its data manager is not held in a field but looked up by managerKey on each call and
 * cast to the role needed. Lifecycle order matters: onAttach stores the context, onAfterInject
 * decides whether search is on and inits the manager, onCreateView inflates the root and binds
 * banners and the activity's search view, and initViews either creates the adapter or rebuilds the
 * list. The first onDataChanged from the adapter builds the RecyclerView; later ones only refresh
 * it. Several steps post events carrying the fragment tag, so subscribers can tell which list sent
 * them.
 */
package de.elmenex.messeapp.core.listengine.recycler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView;

import app.pages.PageItem;
import app.list.ListPageFragment;
import app.list.scroll.Bounds;
import app.list.scroll.ScrollListener;
import app.list.scroll.StringCallback;
import app.value.ItemCode;
import app.value.ItemId;
import app.value.ItemLabel;
import app.value.ListDataChangedEvent;
import app.value.ItemTitle;
import app.banner.BannerManager;
import app.banner.BannerPlace;
import app.listengine.adapter.ListAdapter2;
import de.elmenex.messeapp.core.listengine.recycler.cell.CellBinder;
import sponsor.SponsorBannerProvider;
import app.text.StringUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the item type shared by the controller, the click listener and the data manager; the
 * fragment acts as its own listener for search, refresh, action mode and adapter data changes.
 */
@EFragment
public class RecyclerListFragment<T> extends Fragment implements MaterialSearchView.SearchViewListener, SwipeRefreshLayout.OnRefreshListener, ActionMode.Callback, RecyclerController.AdapterListener, MaterialSearchView.QueryTextListener {

    /**
     * an interface for providing the layout manager of the list.
     */
    public interface LayoutManagerProvider {

        /**
         * When a provider is set, setupRecyclerView uses its layout manager instead of a vertical
         * LinearLayoutManager; scroll-position tracking is added only if the result is a
         * LinearLayoutManager.
         */
        RecyclerView.LayoutManager createLayoutManager(Context ctx);
    }

    /**
     * Tints the status bar black while search is open and puts the saved color back on close,
     * using the same condition in both places; each change posts an event with this fragment's
     * tag.
     */
    private class SearchViewEventListener implements MaterialSearchView.SearchViewCloseListener {
        @Override
        public void onSearchViewClosed() {
            Log.d("RecyclerView", "search view closed");
            restoreStatusBar();
            EventBus.getDefault().post(new ItemCode(getTag()));
        }

        @Override
        public void onSearchViewOpened() {
            Log.d("RecyclerView", "search view opened");
            if (tintStatusBar && searchViewMode != MaterialSearchView.SearchViewMode.ALWAYS_OPEN && getActivity() != null) {
                getActivity().getWindow().setStatusBarColor(Color.BLACK);
            }
            EventBus.getDefault().post(new ItemId(getTag()));
        }
    }

    /**
     * Page name looked up in the page manager on every data-manager access; if it does not name a
     * ListPageFragment, getDataManager returns null.
     */
    @FragmentArg
    protected String managerKey;

    @FragmentArg
    protected String title;

    @FragmentArg
    protected boolean listSelectable;

    @FragmentArg
    protected boolean embedded;

    /**
     * true if title of the fragment shall not be set to the action bar title
     */
    @FragmentArg
    protected boolean hideTitle;

    /**
     * true if swipe refresh shall be shown.
     */
    @FragmentArg
    protected boolean refreshEnabled;

    /**
     * Id of a MaterialSearchView in the host activity, not in this fragment's layout; a value of 0
     * or less skips the lookup and the options menu.
     */
    @FragmentArg
    protected int searchViewId;

    @FragmentArg
    protected boolean tintStatusBar;

    /**
     * ALWAYS_OPEN disables status bar tinting, adds the hamburger navigation icon and reopens the
     * search each time the fragment starts.
     */
    @FragmentArg
    protected MaterialSearchView.SearchViewMode searchViewMode = MaterialSearchView.SearchViewMode.QUERY_OPEN;

    @FragmentArg
    protected String initialQuery;

    /**
     * Layout inflated into the empty indicator and bound with the current query whenever the list
     * is empty.
     */
    @FragmentArg
    protected int layoutRes = LayoutIds.emptyListIndicator;

    /**
     * A view pager page gets no search and no keyboard hiding on pause.
     */
    @FragmentArg
    protected boolean viewPagerPage;

    /**
     * Receives the raw dx/dy of every scroll of the list when set.
     */
    @FragmentArg
    protected ScrollListener scrollCallback;

    @ViewById(resName = "swipe_refresh")
    protected SwipeRefreshLayout swipeRefresh;

    @ViewById(resName = "empty_indicator")
    protected ViewGroup emptyIndicator;

    @ViewById(resName = "list_container")
    protected RelativeLayout listContainer;

    private RecyclerItemClickListener<T> itemTouchHandler;
    /**
     * Stays null until setupRecyclerView runs, so search and onDataChanged use it to tell whether
     * the list has been built.
     */
    private RecyclerListView recyclerView;

    /**
     * Captured in onCreateView before any tint, so restoreStatusBar can put back the activity's
     * own color.
     */
    @ColorInt
    private int statusBarColor;

    /**
     * the string we wait for to search. Used to implement the delay.
     */
    private String lastQuery = "";

    private ViewGroup rootView;
    private ViewGroup progressOverlay;

    protected boolean searchEnabled;

    protected RecyclerController<T> adapter;

    protected MaterialSearchView searchView;

    private BannerManager bannerManager;

    protected View emptyView;

    /**
     * the context this fragment is attached to.
     */
    private Context context;

    /**
     * Holds the pending delayed search; submit, a new text change and onStop all drop it with
     * removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();

    /**
     * True only until the search view has been shown once in onStart; it is then passed to
     * showSearch as its second argument.
     */
    private boolean firstStart = true;

    /**
     * Set before loadMore is requested, so later scroll events do not request another page while
     * it is true.
     */
    boolean loadingMore = false;

    private ProgressBar progressBar;

    protected LayoutManagerProvider layoutManagerProvider;


    /**
     * initiate delayed search and display search progress indicator.
     *
     * @param key term to be searched for.
     */
    private void search(final String key) {
        // Queries that arrive before the list is built are ignored, not queued.
        if (recyclerView == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // this allows users of this class to react on search query (e.g. to change tab name)
        StringCallback mgr = getDataManager();
        if (mgr != null) {
            mgr.onItemSelected(key);
        }

        // The filter result goes to a one-off listener; reinstalling the fragment as the adapter
        // listener afterwards sends later data changes to onDataChanged again.
        adapter.filter(key, new RecyclerController.AdapterListener() {
            @Override
            public void onDataChanged() {
                // Filtered results start at the top rather than at the old scroll offset.
                recyclerView.scrollToPosition(0);
                adapter.notifyDataSetChanged();
                adapter.setAdapterListener(RecyclerListFragment.this);
            }
        });
    }


    /**
     * Needs searchView and context to be set; it runs from onCreateOptionsMenu, which checks that
     * searchView is not null.
     */
    protected void setupSearchView() {
        // apply initial fulltext search query if available
        if (!StringUtils.isEmpty(initialQuery)) {
            // The initial query is placed in the field with submit set to false, and the search is
            // then shown.
            searchView.setQuery(initialQuery, false);
            searchView.showSearch(false, false);
        }

        searchView.setHint(StringUtils.getString(context, StringIds.searchHint));

        Drawable closeDrawable = ResourcesCompat.getDrawable(context.getResources(), ResourceIdsMain.closeIcon, context.getTheme());
        searchView.setCloseIcon(closeDrawable);

        searchView.setSuggestionsEnabled(false);
        searchView.setSearchViewMode(searchViewMode);
        if (searchViewMode == MaterialSearchView.SearchViewMode.ALWAYS_OPEN) {
            // Only the always-open mode gets a navigation icon, with this fragment passed as its
            // listener.
            searchView.setNavigationIconMode(MaterialSearchView.SearchIconMode.HAMBURGER, this);
        }

        searchView.setOnQueryTextListener(this);
        searchView.setOnSearchViewListener(new SearchViewEventListener());
    }

    /**
     * set status bar back to initial color after app bar has been modified.
     */
    private void restoreStatusBar() {
        if (tintStatusBar && searchViewMode != MaterialSearchView.SearchViewMode.ALWAYS_OPEN && getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /**
     * update view's title in ActionBar or ToolBar, depending on Activity's type.
     */
    private void updateTitle() {
        // Casts the stored context to Activity; onResume checks that it is one before calling
        // this.
        if (!this.hideTitle && this.title != null) {
            final Activity act = (Activity) this.context;
            if (act instanceof AppCompatActivity) {
                AppCompatActivity appCompat = (AppCompatActivity) act;
                if (appCompat.getSupportActionBar() != null) {
                    appCompat.getSupportActionBar().setTitle(title);
                }
            } else {
                // normal activity, use its ActionBar
                if (act.getActionBar() != null) {
                    act.getActionBar().setTitle(title);
                }
            }
        }
    }

    /**
     * hide soft keyboard.
     */
    private void hideKeyboard() {
        final Activity activity = (Activity) this.context;
        // Does nothing when no view in the activity has focus, since a window token is needed to
        // hide the keyboard.
        View v = activity.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Nullable
    protected ListPageFragment<?> getDataManager() {
        // The page is looked up again on every call, so a change in the page manager shows up at
        // once; any page that is not a ListPageFragment gives null.
        final PageItem page = AppGlobals.getDatabase().getPageManager().findActionByName(managerKey);
        if (page instanceof ListPageFragment) {
            return (ListPageFragment<?>) page;
        }
        return null;
    }

    @AfterViews
    protected void initViews() {

        // The adapter field outlives the view, so when the view is recreated, for example on
        // return from the back stack, the existing adapter is reused and only the list views are
        // rebuilt.
        if (this.adapter == null) {
            createAdapter();
        } else {
            setupRecyclerView();
        }
    }

    protected void createAdapter() {
        this.adapter = new RecyclerController<>(this, this.listSelectable, this.hideTitle, this.embedded, this.initialQuery);
        // Cleared once the adapter has it (setupSearchView runs first, from onCreateView), so the
        // initial query is applied only once, though setupSearchView runs again for each options menu.
        initialQuery = null;
        this.adapter.setAdapterListener(this);
        // Data delivered by the adapter arrives in onDataChanged; because recyclerView is still
        // null at that point, the first delivery builds the list.
        this.adapter.loadData();
    }

    @AfterInject
    protected void onAfterInject() {
        EventBus.getDefault().post(new ItemLabel(getTag()));
        // viewPagerPage turns search off entirely. The options menu also needs the title shown and
        // a search view id above 0.
        searchEnabled = !viewPagerPage && getListDataManager().isHeaderEnabled();
        setHasOptionsMenu(!hideTitle && searchEnabled && searchViewId > 0);

        // Runs once per fragment instance after injection, before any view exists.
        getListDataManager().init();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void setupRecyclerView() {
        // The click listener and the default layout manager both need the activity, so nothing is
        // set up without one.
        if (!(context instanceof Activity)) {
            return;
        }

        final Activity activity = (Activity) context;

        final CellBinder<T> touchSource = getTouchDataManager();
        // Built every time but attached to the list only when the data manager also works as a
        // CellBinder.
        this.itemTouchHandler = new RecyclerItemClickListener<>(activity, touchSource, adapter);

        recyclerView = (RecyclerListView) rootView.findViewById(ViewIds.recyclerListView);

        // add separator line
        final ListDividerDecoration itemDecorator = new ListDividerDecoration<>(activity, 1);
        recyclerView.addItemDecoration(itemDecorator);

        final RecyclerView.LayoutManager layoutManager = this.layoutManagerProvider == null ?
                new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) : this.layoutManagerProvider.createLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);
        // Removes any scroll listeners already on the view, so each setup leaves only the
        // listeners added below.
        recyclerView.clearOnScrollListeners();

        // Optional padding supplied by the data manager; when it is null the layout's own padding
        // stays.
        final Bounds sectionBounds = getListDataManager().getSectionFactory();
        if (sectionBounds != null) {
            recyclerView.setPadding(sectionBounds.left, sectionBounds.top, sectionBounds.right, sectionBounds.bottom);
        }

        // ScrollPositionListener casts the layout manager to LinearLayoutManager, so it is added
        // only for that type and its subclasses.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            recyclerView.addOnScrollListener(new ScrollPositionListener());
        }

        if (scrollCallback != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    scrollCallback.onScrolled(dx, dy);
                }
            });
        }

        // if no refresh shall be shown, we replace the swipe refresh layout with the list itself
        if (!hideTitle && refreshEnabled) {
            swipeRefresh.setOnRefreshListener(this);
        } else {
            // The list is moved out of the swipe layout into the container, and the swipe layout
            // is dropped and its field set to null. Index 0 makes the list the container's first
            // child, so later children draw above it.
            listContainer.removeView(swipeRefresh);
            swipeRefresh.removeView(recyclerView);
            listContainer.addView(recyclerView, 0);
            swipeRefresh = null;
        }

        if (touchSource != null) {
            recyclerView.addOnItemTouchListener(itemTouchHandler);
            adapter.setItemTouchSource(touchSource);
        }

        final RecyclerViewFastScroller fastScroller = rootView.findViewById(ViewIds.fastScroller);

        // With the fast scroller active the normal scrollbar is turned off, so only one scroll
        // indicator shows; otherwise the scroller view is removed from the root.
        if (adapter.isFastScrollEnabled()) {
            recyclerView.setVerticalScrollBarEnabled(false);
            fastScroller.setRecyclerView(recyclerView);

            fastScroller.setViewsToUse(LayoutIds.fastScrollerBubbleLayout, ViewIds.fastScrollerBubble, ViewIds.fastScrollerHandle);
        } else {
            rootView.removeView(fastScroller);
        }


        // Inflated without attaching so that it can be added to the indicator explicitly; the
        // first empty state comes from the adapter's hasItems flag.
        emptyView = getLayoutInflater().inflate(layoutRes, emptyIndicator, false);
        emptyIndicator.addView(emptyView);
        updateEmptyState(!adapter.hasItems);


        // Posts the event once, after the list has been laid out and is about to draw, then
        // removes itself; returning true lets that frame draw.
        listContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (listContainer == null) {
                    return true;
                }
                listContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                EventBus.getDefault().post(new ItemTitle(getTag()));
                return true;
            }
        });
    }

    /**
     * hide or show the empty message indicator view.
     */
    @UiThread
    protected void updateEmptyState(boolean empty) {
        // Does nothing before the views are injected. When empty, the manager binds the empty view
        // with the adapter's current query.
        if (emptyIndicator == null) {
            return;
        }
        if (empty) {
            emptyIndicator.setVisibility(View.VISIBLE);
            getListDataManager().bindTitle(emptyView, this.adapter.getQuery());
        } else {
            emptyIndicator.setVisibility(View.GONE);
        }
    }

    @UiThread
    protected void showProgress(int progress) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // there's currently a progress overlay, so we get rid of this first
        if (progressBar != null) {
            rootView.removeView(progressOverlay);
            progressOverlay = null;
            progressBar = null;
        }

        if (progress == 0) {
            // Progress
            progressOverlay = (ViewGroup) LayoutInflater.from(activity).inflate(LayoutIds.progressOverlay,
                    rootView).findViewById(ViewIds.progressOverlay);

            // Block all touch events
            progressOverlay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true; //just consume all touch events
                }
            });

            progressBar = (ProgressBar) progressOverlay.findViewById(ViewIds.progressBar);
        }
    }

    // adapter listener

    @Override
    public void onDataChanged() {
         // The first delivery builds the list; later ones refresh the rows and post the same
         // after-draw event that setupRecyclerView posts.
         if(recyclerView == null){
             this.setupRecyclerView();
         }else {
             adapter.notifyDataSetChanged();
             listContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                 @Override
                 public boolean onPreDraw() {
                     if (listContainer == null) {
                         return true;
                     }
                     listContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                     EventBus.getDefault().post(new ItemTitle(getTag()));
                     return true;
                 }
             });
         }
    }

    // MaterialSearchView.QueryTextListener

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting drops the pending delayed search and searches at once.
        handler.removeCallbacksAndMessages(null);
        search(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String query) {
        // Compares the trimmed text with lastQuery, but the delayed search uses the untrimmed
        // text. If "ab" is followed by "abc" within 500 ms, the first run is dropped and only
        // "abc" is searched, 500 ms after the last change.
        final String trimmed = query.trim();
        if (trimmed.equals(this.lastQuery)) {
            return false;
        }
        this.lastQuery = trimmed;

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                search(query);
            }
        }, 500);
        return false;
    }

    // MaterialSearchView.SearchViewListener

    @Override
    public void onSearchCollapsed() {
    }

    // Fragment overrides

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for later casts to Activity and for resource lookups; onAttach runs before
        // onCreateView, which depends on it.
        this.context = context;
    }

    /**
     * Banner clicks are disabled while an action mode is active. Returning true starts the
     * action mode, and onDestroyActionMode re-enables the clicks.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (bannerManager != null) {
            bannerManager.setClicksEnabled(false);
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only when onAfterInject enabled the options menu; the menu is also skipped while
        // no search view was found.
        if (searchEnabled && searchView != null) {
            inflater.inflate(MenuIds.search, menu);
            setupSearchView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (ViewGroup) inflater.inflate(LayoutIds.recyclerListFragment, container, false);

        final SponsorBannerProvider provider = AppGlobals.getDatabase().getBannerProvider();
        // Builds the banner manager with the banner provider from the app database and the
        // attached activity.
        this.bannerManager = BannerManager.emptyBuilder().provider(provider).activity((Activity) this.context).build();

        if (searchViewId > 0) {
            // The search view lives in the activity's layout, so it is shared with other
            // fragments; each fragment installs its own listeners in setupSearchView.
            searchView = (MaterialSearchView) getActivity().findViewById(searchViewId);
        }

        // Paired with unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so these calls must stay balanced.
        EventBus.getDefault().register(this);
        if (this.adapter != null) {
            // A reused adapter is pointed back at this fragment, since its listener may have been
            // replaced during filtering.
            this.adapter.setAdapterListener(this);
        }

        // Banners are bound only when the title is shown; each banner place from the manager is
        // optional.
        if (bannerManager != null && !hideTitle) {
            BannerPlace bannerPlace = getListDataManager().getTabBarKey();
            if (bannerPlace != null) {
                bannerManager.bindView(rootView.findViewById(ViewIds.bannerContainer), bannerPlace);
            }

            bannerPlace = getListDataManager().getSplashscreenKey();
            if (bannerPlace != null) {
                bannerManager.requestSplash(bannerPlace);
            }
        }

        statusBarColor = getActivity().getWindow().getStatusBarColor();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without a list page there is nothing to close, and the status bar and search cleanup
        // below are also skipped.
        if (getDataManager() == null) {
            return;
        }

        // The manager is closed only if no state was saved since the last onStart; failures are
        // logged so that the rest of the teardown still runs.
        if (!stateSaved) {
            try {
                getListDataManager().close();
            } catch (Throwable t) {
                Log.w("RecyclerView", "cannot close list data manager", t);
            }
        }

        restoreStatusBar();

        // Clears the query and detaches this fragment from the shared search view, so later typing
        // no longer reaches it.
        if (searchEnabled) {
            lastQuery = "";
            if (searchView != null) {
                searchView.setOnQueryTextListener(null);
            }
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (bannerManager != null) {
            bannerManager.setClicksEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is released but the field is kept, so initViews reuses it when the view is
        // created again.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.release();
        }
        if (bannerManager != null) {
            bannerManager.destroy();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListDataChangedEvent(final ListDataChangedEvent event) {
        // Only events whose value equals this fragment's tag reload the data; the reloaded data
        // comes back through onDataChanged.
        final String key = event.value;
        if (key == null) {
            return;
        }
        if (key.equals(getTag())) {
            if (adapter != null) {
                this.adapter.loadData();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the search view when the search menu item is chosen and search is enabled.
        if (searchEnabled && item.getItemId() == ViewIds.actionSearch) {
            searchView.showSearch(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!(context instanceof Activity)) {
            return;
        }

        // A view pager page keeps the keyboard open on pause.
        if (!viewPagerPage) {
            hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!(context instanceof Activity)) {
            return;
        }

        updateTitle();

        // Puts the last query back into the shared search view without submitting it.
        if (searchEnabled && searchView != null) {
            this.searchView.setQuery(lastQuery, false);
        }
    }


    /**
     * Set in onSaveInstanceState and reset in onStart; onDestroy reads it to decide whether to
     * close the data manager.
     */
    protected boolean stateSaved;


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        this.stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stateSaved = false;
        // Refreshes banners, then redraws the rows; this runs only when a banner manager exists.
        if (bannerManager != null) {
            bannerManager.refresh();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (searchEnabled && searchView != null) {
            // The search is reopened on start in always-open mode or when a query is still
            // pending; firstStart is true only the first time this happens.
            if (searchViewMode == MaterialSearchView.SearchViewMode.ALWAYS_OPEN || !TextUtils.isEmpty(lastQuery)) {
                searchView.showSearch(false, firstStart);
                searchView.setQuery(lastQuery, false);
                firstStart = false;
            }

            // Activation is switched on here and off in onStop, so the search view is active only
            // while this fragment is started.
            searchView.setActive(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerManager != null) {
            // Stops banner rotation and drops bound views, cancels any pending delayed search, and
            // closes the shared search view.
            bannerManager.cancelTimer();
            bannerManager.clearViews();
        }

        handler.removeCallbacksAndMessages(null);
        if (searchEnabled && searchView != null) {
            searchView.closeSearch(false, true);
            searchView.setActive(false);
        }
    }

    public RecyclerController<T> getAdapter() {
        return adapter;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returning false leaves all action items unhandled.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the action-mode menu was not changed.
        return false;
    }

    @Override
    public void onRefresh() {

    }

    BannerManager getBannerManager() {
        return this.bannerManager;
    }

    @SuppressWarnings("unchecked")
    protected ListAdapter2<T> getListDataManager() {
        return (ListAdapter2<T>) getDataManager();
    }

    @SuppressWarnings("unchecked")
    protected CellBinder<T> getTouchDataManager() {
        return (CellBinder<T>) getDataManager();
    }

    /**
     * unbinds banner views of items that scrolled out of view and starts loading more items
     * when the end of the list is reached.
     */
    private class ScrollPositionListener extends RecyclerView.OnScrollListener {

        /**
         * Starting at Integer.MAX_VALUE and 0 means the first scroll event finds no row that left
         * the screen in either direction and only records the range.
         */
        private int firstVisiblePosition = Integer.MAX_VALUE;
        private int lastVisiblePosition = 0;

        /**
         * unbind the banner view at the given position.
         */
        private void checkItemVisibility(LinearLayoutManager layoutManager, int position) {
            // findViewByPosition gives null for rows without a laid-out view, so only advert rows
            // that still have a view are unbound.
            final View view = layoutManager.findViewByPosition(position);
            if (adapter.isAdvert(position) && view != null) {
                bannerManager.unbindView(view);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (bannerManager == null) {
                return;
            }
            final LinearLayoutManager layoutManager = (LinearLayoutManager) RecyclerListFragment.this.recyclerView.getLayoutManager();

            final int first = layoutManager.findFirstVisibleItemPosition();
            final int last = layoutManager.findLastVisibleItemPosition();

            // For example, if the first visible row goes from 3 to 6, rows 3, 4 and 5 are checked.
            if (first > this.firstVisiblePosition) {
                for (int i = this.firstVisiblePosition; i < first; i++) {
                    // moved down, checking lower list items
                    checkItemVisibility(layoutManager, i);
                }
            }

            // For example, if the last visible row goes from 12 to 9, rows 12, 11 and 10 are
            // checked.
            if (last < this.lastVisiblePosition) {
                for (int i = this.lastVisiblePosition; i > last; i--) {
                    // moved up, checking higher list items
                    checkItemVisibility(layoutManager, i);
                }
            }

            this.firstVisiblePosition = first;
            this.lastVisiblePosition = last;

            // Requests the next page once the last item is visible and the paging state reports
            // more; with 20 items, that happens when the last visible position reaches 19.
            if (!loadingMore && adapter.paging.hasMore && last >= adapter.items.size() - 1) {
                loadingMore = true;
                adapter.loadMore();
            }
        }
    }
}
