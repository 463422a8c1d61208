/*
 * Creates and wires a concrete list fragment on top of SelectableListFragment. A nested builder
 * writes options into an arguments bundle, and onCreate reads them back into the superclass fields
 * before the superclass onCreate runs. Once the view exists, onViewCreated fires this instance's
 * notifier, which calls onViewChanged to look up the list container, empty indicator and swipe
 * layout and then run initViews. Several UI updates are routed through UiThreadExecutor so they
 * can be called from other threads, and onDestroyView drops every view reference so later lookups
 * return null.
 */
package app.list2;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView;

import app.list.scroll.ScrollListener;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedListFragment<T> extends SelectableListFragment<T> implements HasViews, OnViewChangedListener {

    /**
     * Holds the view-changed listeners registered for this instance; onCreate makes it the current
     * notifier only while initialization runs, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; it is null before that and after onDestroyView, which
     * makes internalFindViewById return null in both periods.
     */
    private View contentView;

    /**
     * Registers the view listener, reads the fragment arguments and runs the injection callback.
     */
    private void initialize(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is viewNotifier, so
        // onViewChanged is tied to this fragment's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must run before onAfterInject so that the injection callback, and later the superclass
        // onCreate, see the argument values.
        readArguments();
        onAfterInject();
    }

    /**
     * Copies each option present in the arguments bundle into its superclass field; an absent key,
     * or a null bundle, leaves that field at its current value. The key-to-field pairs are fixed
     * here, for example "enterListSelectionModeOnStart" fills embedded and "embeddedMode" fills
     * hideTitle, so a builder setter and this reader must use the same key string.
     */
    private void readArguments() {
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
                // The cast needs the stored value to be a SearchViewMode or null;
                // setSearchViewMode is the builder method that writes this key.
                searchViewMode = ((MaterialSearchView.SearchViewMode) args.getSerializable("searchViewMode"));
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
                scrollCallback = (ScrollListener) args.getSerializable("onScrollListener");
            }
            if (args.containsKey("noOptionsMenu")) {
                noOptionsMenu = args.getBoolean("noOptionsMenu");
            }
        }
    }

    @Override
    protected void setupRecyclerView() {
        // On the main thread the setup runs directly; from any other thread it is handed to
        // UiThreadExecutor with no delay, so view work still happens on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setupRecyclerView();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    GeneratedListFragment.super.setupRecyclerView();
                }

            }, 0L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier and restores the previous one afterwards, so
        // registrations made during initialize land on viewNotifier and not on a notifier shared
        // with other fragments.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        // Called after initialize, so the argument fields and the injection callback are complete
        // before the superclass onCreate uses them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass returns null when the fragment is closing its own page; the fallback
        // inflation still gives the fragment a root view, so onViewCreated and the view lookups
        // have a hierarchy to work on.
        if (contentView == null) {
            contentView = inflater.inflate(LayoutIds.fragment_recyclerview, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after super.onDestroyView stops the fragment from holding views of a
        // destroyed hierarchy; the next onCreateView and onViewChanged assign them again.
        contentView = null;
        listContainer = null;
        emptyIndicator = null;
        swipeRefresh = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches contentView, so an id missing from the layout yields null;
        // initViews runs only after all three fields are assigned.
        listContainer = ((RelativeLayout) hasViews.internalFindViewById(ViewIds.list_container));
        emptyIndicator = ((ViewGroup) hasViews.internalFindViewById(ViewIds.empty_indicator));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(ViewIds.swipe_refresh));
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has handled the new view, so onViewChanged sees the finished
        // hierarchy.
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Creates a builder for this fragment.
     */
    public static <T> GeneratedListFragmentBuilder<T> builder() {
        return new GeneratedListFragmentBuilder<T>();
    }

    @Override
    protected void updateEmptyState(final boolean isEmpty) {
        // Unlike setupRecyclerView, this always goes through UiThreadExecutor, even when called on
        // the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GeneratedListFragment.super.updateEmptyState(isEmpty);
            }

        }, 0L);
    }

    @Override
    protected void showProgress(final int show) {
        // Posted the same way as updateEmptyState; show is passed through unchanged to the
        // superclass.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GeneratedListFragment.super.showProgress(show);
            }

        }, 0L);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The method's own T is unrelated to the class type parameter; because the cast is
        // unchecked, asking for the wrong view type fails where the result is assigned, not here.
        return ((contentView == null)?null:((T) contentView.findViewById(id)));
    }

    /**
     * Collects options in the inherited args bundle; each setter returns the builder for chaining,
     * and keys never set are skipped by readArguments.
     */
    public static class GeneratedListFragmentBuilder<T>
        extends FragmentBuilder<GeneratedListFragmentBuilder<T>, SelectableListFragment<T>>
    {


        @Override
        public SelectableListFragment<T> build() {
            // Creates the concrete subclass but returns it as SelectableListFragment, so callers
            // only see the superclass type.
            SelectableListFragment fragment_ = new GeneratedListFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GeneratedListFragmentBuilder<T> setChangeStatusBarColorOnOpenSearch(boolean changeStatusBarColorOnOpenSearch) {
            args.putBoolean("changeStatusBarColorOnOpenSearch", changeStatusBarColorOnOpenSearch);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setEmbeddedMode(boolean embeddedMode) {
            args.putBoolean("embeddedMode", embeddedMode);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setEmptyListLayoutResId(int emptyListLayoutResId) {
            args.putInt("emptyListLayoutResId", emptyListLayoutResId);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setEnterListSelectionModeOnStart(boolean enterListSelectionModeOnStart) {
            args.putBoolean("enterListSelectionModeOnStart", enterListSelectionModeOnStart);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setInitialFilter(String initialFilter) {
            args.putString("initialFilter", initialFilter);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setListSelectable(boolean isListSelectable) {
            args.putBoolean("isListSelectable", isListSelectable);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setViewPagerPage(boolean isViewPagerPage) {
            args.putBoolean("isViewPagerPage", isViewPagerPage);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setNoOptionsMenu(boolean noOptionsMenu) {
            args.putBoolean("noOptionsMenu", noOptionsMenu);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setOnScrollListener(ScrollListener onScrollListener) {
            args.putSerializable("onScrollListener", onScrollListener);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setPageItemId(String pageItemId) {
            args.putString("pageItemId", pageItemId);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setPageTitle(String pageTitle) {
            args.putString("pageTitle", pageTitle);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setSearchViewId(int searchViewId) {
            args.putInt("searchViewId", searchViewId);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setSearchViewMode(MaterialSearchView.SearchViewMode searchViewMode) {
            args.putSerializable("searchViewMode", searchViewMode);
            return this;
        }

        public GeneratedListFragmentBuilder<T> setSwipeToRefresh(boolean swipeToRefresh) {
            args.putBoolean("swipeToRefresh", swipeToRefresh);
            return this;
        }

    }

}
