/*
 * Concrete calendar-entry list fragment that wires arguments, views and threading onto
 * CalendarEntryListFragment through AndroidAnnotations helpers. onCreate first installs this
 * fragment's notifier. It then reads the argument bundle into inherited fields and runs
 * onAfterInject before the superclass onCreate, and finally restores the previous notifier.
 * onCreateView keeps the root view. onViewCreated fires the notifier, and onViewChanged then looks
 * up the empty indicator, list container and swipe-refresh views before calling initViews. Some UI
 * updates are handed to the main thread, and the nested builder creates instances with their
 * argument bundle set.
 */
package app.calendarlist;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.scroll.ScrollListener;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus;
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchableListFragment extends HiltInjectableFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered during onCreate and is fired once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View rootView;

    @Override
    protected void setupRecyclerView() {
        // On the main thread the setup runs at once. Otherwise it is posted to the main thread
        // with no delay, so the caller may return before the setup has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SearchableListFragment.super.setupRecyclerView();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchableListFragment.super.setupRecyclerView();
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in initFromArguments register with this
        // fragment's notifier. The old notifier is put back afterwards, so the static slot is left
        // as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read before super.onCreate, so the superclass already sees the fields set
        // from them.
        initFromArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass returns no view, the calendar entry list layout is inflated here
        // without being attached to the container.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.calendarEntryList, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The view references are cleared after the view is destroyed, so the old hierarchy is not
        // held. internalFindViewById returns null until a new view is created.
        super.onDestroyView();
        rootView = null;
        emptyIndicator = null;
        listContainer = null;
        swipeRefresh = null;
    }

    private void initFromArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        onAfterInject();
    }

    private void readArguments() {
        // Each field changes only when its key is present, so an absent key keeps the current
        // value. A null bundle changes nothing.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("pageItemId")) {
                managerKey = args.getString("pageItemId");
            }
            if (args.containsKey("pageTitle")) {
                title = args.getString("pageTitle");
            }
            if (args.containsKey("isListSelectable")) {
                listSelectable = args.getBoolean("isListSelectable");
            }
            if (args.containsKey("enterListSelectionModeOnStart")) {
                embedded = args.getBoolean("enterListSelectionModeOnStart");
            }
            if (args.containsKey("embeddedMode")) {
                hideTitle = args.getBoolean("embeddedMode");
            }
            if (args.containsKey("swipeToRefresh")) {
                refreshEnabled = args.getBoolean("swipeToRefresh");
            }
            if (args.containsKey("searchViewMode")) {
                // A value of another type under this key makes the cast throw ClassCastException.
                searchViewMode = (MaterialSearchView.SearchViewMode)args.getSerializable("searchViewMode");
            }
            if (args.containsKey("searchViewId")) {
                searchViewId = args.getInt("searchViewId");
            }
            if (args.containsKey("changeStatusBarColorOnOpenSearch")) {
                tintStatusBar = args.getBoolean("changeStatusBarColorOnOpenSearch");
            }
            if (args.containsKey("emptyListLayoutResId")) {
                layoutRes = args.getInt("emptyListLayoutResId");
            }
            if (args.containsKey("initialFilter")) {
                initialQuery = args.getString("initialFilter");
            }
            if (args.containsKey("isViewPagerPage")) {
                viewPagerPage = args.getBoolean("isViewPagerPage");
            }
            if (args.containsKey("onScrollListener")) {
                scrollCallback = (ScrollListener)args.getSerializable("onScrollListener");
            }
            if (args.containsKey("noOptionsMenu")) {
                noOptionsMenu = args.getBoolean("noOptionsMenu");
            }
            if (args.containsKey("participationStatus")) {
                participationStatus = (CalendarEntryParticipationStatus)args.getSerializable("participationStatus");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are looked up through internalFindViewById on rootView, and initViews
        // runs only after they are assigned.
        emptyIndicator = ((ViewGroup) hasViews.internalFindViewById(ViewIds.empty_indicator));
        listContainer = ((RelativeLayout) hasViews.internalFindViewById(ViewIds.list_container));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(ViewIds.swipe_refresh));
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, which was registered with this notifier during
        // onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    protected void updateEmptyState(final boolean showEmptyState) {
        // Unlike setupRecyclerView, there is no main-thread check here, so the update is always
        // handed to UiThreadExecutor.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchableListFragment.super.updateEmptyState(showEmptyState);
            }
        }, 0L);
    }

    @Override
    protected void showProgress(final int progress) {
        // Handed off in the same way as updateEmptyState, with the progress value captured for the
        // task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchableListFragment.super.showProgress(progress);
            }
        }, 0L);
    }

    public static SearchableListFragmentBuilder newBuilder() {
        return new SearchableListFragmentBuilder();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView, every lookup returns null. A wrong view type
        // fails with ClassCastException where the caller assigns the result.
        View view = rootView;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    public static class SearchableListFragmentBuilder extends FragmentBuilder<SearchableListFragmentBuilder, CalendarEntryListFragment> {
        @Override
        public CalendarEntryListFragment build() {
            // Creates the concrete SearchableListFragment with the builder's argument bundle and
            // returns it typed as CalendarEntryListFragment.
            CalendarEntryListFragment fragment_ = new SearchableListFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

		public SearchableListFragmentBuilder setParticipationStatus(CalendarEntryParticipationStatus value) {
			// Stored under the key that readArguments reads back into participationStatus.
			args.putSerializable("participationStatus", value);
			return this;
		}
    }

}
