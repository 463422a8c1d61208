/*
 * Lifecycle glue around the conversation list fragment. onCreate installs this fragment's own
 * notifier, registers with it, and copies bundle keys into the list fields. onViewCreated fires
 * the notifier, which reaches onViewChanged, and that method binds views from rootView and calls
 * initViews. rootView is the state these steps share: onCreateView sets it, onDestroyView clears
 * it, and every view lookup goes through it. Three UI methods are re-dispatched to the main
 * thread. newBuilder returns a FragmentBuilder_ that produces this subclass with its argument
 * bundle.
 */
package app.conversation;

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
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The AndroidAnnotations fragment of {@link ConversationListFragment}: reads the list page's
 * arguments into the list fields, inflates fragment_recyclerview and binds its views before initViews.
 */
public final class ConversationListFragment_ extends ConversationListFragment implements HasViews, OnViewChangedListener {
    /**
     * The notifier installed during onCreate. The listener registered there lands on it, and
     * onViewCreated fires it, so onViewChanged runs once per created view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Set by onCreateView and cleared in onDestroyView. internalFindViewById searches only inside
     * it, so every lookup returns null while no view exists.
     */
    private View rootView;

    @Override
    protected void setupRecyclerView() {
        // On the main thread this runs at once; from any other thread it is posted to the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ConversationListFragment_.super.setupRecyclerView();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ConversationListFragment_.super.setupRecyclerView();
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed before registering, so
        // registerOnViewChangedListener attaches to onViewChangedNotifier_. The previous notifier
        // is put back only after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read and onAfterInject runs before super.onCreate, so the superclass's
        // onCreate already sees the fields taken from the bundle.
        readArguments();
        onAfterInject();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; fragment_recyclerview is inflated only when
        // it returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.fragment_recyclerview, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view and the three bound views are dropped so that no reference outlives the
        // destroyed view. onViewChanged binds them again for the next view.
        rootView = null;
        emptyIndicator = null;
        listContainer = null;
        swipeRefresh = null;
    }

    private void readArguments() {
        // Only keys that are present overwrite a field; the key names differ from the field names.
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
                // A key that is present with a null value sets the field to null.
                searchViewMode = (MaterialSearchView.SearchViewMode) args.getSerializable("searchViewMode");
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
    public void onViewChanged(HasViews hasViews) {
        // The views are bound before initViews so that it can use emptyIndicator, listContainer
        // and swipeRefresh. An id missing from the layout leaves its field null.
        emptyIndicator = ((ViewGroup) hasViews.internalFindViewById(ViewIds.empty_indicator));
        listContainer = ((RelativeLayout) hasViews.internalFindViewById(ViewIds.list_container));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(ViewIds.swipe_refresh));
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    protected void updateEmptyState(final boolean showEmptyState) {
        // Unlike setupRecyclerView, this always posts to the UI thread, even when called there, so
        // the superclass method runs only after the caller has returned.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ConversationListFragment_.super.updateEmptyState(showEmptyState);
            }
        }, 0L);
    }

    @Override
    protected void showProgress(final int progress) {
        // Posted the same way as updateEmptyState; progress is captured as a final parameter for
        // the task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ConversationListFragment_.super.showProgress(progress);
            }
        }, 0L);
    }

    public static FragmentBuilder_ newBuilder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ConversationListFragment> {
        @Override
        public ConversationListFragment build() {
            // Always creates the ConversationListFragment_ subclass, so the lifecycle steps above
            // apply, and hands it the argument bundle collected by the builder.
            ConversationListFragment fragment_ = new ConversationListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
