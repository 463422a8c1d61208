/*
 * Concrete message list fragment that feeds fragment arguments and views into the fields of
 * MessageListFragment. onCreate reads the arguments and calls onAfterInject before the superclass
 * runs. onCreateView keeps the root view, inflating the list page layout if the superclass
 * returned none. onViewCreated then notifies this fragment's own notifier, which binds the empty
 * indicator, list container and swipe layout and calls initViews. onDestroyView drops those
 * references again, and instances come from builder(), whose Bundle carries the keys readArguments
 * looks for.
 */
package chat;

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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.list.scroll.ScrollListener;

public final class MessageListFragment_
    extends InjectableFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void setupFragment(Bundle bundle) {
        // Runs while onCreate has this fragment's notifier installed, so the listener is
        // registered on viewChangedNotifier and onViewChanged fires from onViewCreated.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        onAfterInject();
    }

    /**
     * Each key present overwrites its field; absent keys keep the field's value, and a null Bundle
     * changes nothing. Serializable entries are cast, so a value of another type throws
     * ClassCastException.
     */
    private void readArguments() {
        Bundle args = this.getArguments();
        if (args!= null) {
            if (args.containsKey("pageItemId")) {
                this.managerKey = args.getString("pageItemId");
            }
            if (args.containsKey("pageTitle")) {
                this.title = args.getString("pageTitle");
            }
            if (args.containsKey("isListSelectable")) {
                this.listSelectable = args.getBoolean("isListSelectable");
            }
            if (args.containsKey("enterListSelectionModeOnStart")) {
                this.embedded = args.getBoolean("enterListSelectionModeOnStart");
            }
            if (args.containsKey("embeddedMode")) {
                this.hideTitle = args.getBoolean("embeddedMode");
            }
            if (args.containsKey("swipeToRefresh")) {
                this.refreshEnabled = args.getBoolean("swipeToRefresh");
            }
            if (args.containsKey("searchViewMode")) {
                this.searchViewMode = ((MaterialSearchView.SearchViewMode ) args.getSerializable("searchViewMode"));
            }
            if (args.containsKey("searchViewId")) {
                this.searchViewId = args.getInt("searchViewId");
            }
            if (args.containsKey("changeStatusBarColorOnOpenSearch")) {
                this.tintStatusBar = args.getBoolean("changeStatusBarColorOnOpenSearch");
            }
            if (args.containsKey("emptyListLayoutResId")) {
                this.layoutRes = args.getInt("emptyListLayoutResId");
            }
            if (args.containsKey("initialFilter")) {
                this.initialQuery = args.getString("initialFilter");
            }
            if (args.containsKey("isViewPagerPage")) {
                this.viewPagerPage = args.getBoolean("isViewPagerPage");
            }
            if (args.containsKey("onScrollListener")) {
                this.scrollCallback = ((ScrollListener) args.getSerializable("onScrollListener"));
            }
            if (args.containsKey("noOptionsMenu")) {
                this.noOptionsMenu = args.getBoolean("noOptionsMenu");
            }
        }
    }

    @Override
    protected void setupRecyclerView() {
        // On the main thread the superclass setup runs at once; from any other thread it is posted
        // through UiThreadExecutor with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setupRecyclerView(); //we are in the mainthread
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MessageListFragment_.super.setupRecyclerView();
                }

            }, 0L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only registrations made
        // during setupFragment and the superclass onCreate go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        setupFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.listPage, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views between onDestroyView and the next onCreateView;
        // internalFindViewById returns null meanwhile.
        rootView = null;
        emptyIndicator = null;
        listContainer = null;
        swipeRefresh = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        emptyIndicator = (ViewGroup) hasViews.internalFindViewById(ViewIds.emptyIndicator);
        listContainer = (RelativeLayout) hasViews.internalFindViewById(ViewIds.listContainer);
        swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(ViewIds.swipeRefresh);
        // initViews runs only after all three lookups, and any of those fields is null if the
        // layout lacks that id.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated; it triggers onViewChanged with this fragment as the
        // view source.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static MessageListFragment_.FragmentBuilder_ builder() {
        return new MessageListFragment_.FragmentBuilder_();
    }

    @Override
    protected void updateEmptyState(final boolean isEmpty) {
        // Unlike setupRecyclerView, this is always handed to UiThreadExecutor, even when called
        // from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MessageListFragment_.super.updateEmptyState(isEmpty);
            }

        }, 0L);
    }

    @Override
    protected void showProgress(final int searchId) {
        // Posted the same way, with searchId captured as final for the runnable.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MessageListFragment_.super.showProgress(searchId);
            }

        }, 0L);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View >T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        // The cast is unchecked, so a caller expecting the wrong view type gets ClassCastException
        // where it uses the result.
        return (T) rootView.findViewById((id));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MessageListFragment_.FragmentBuilder_, MessageListFragment>
    {

        @Override
        public MessageListFragment build() {
            // Each build creates a new fragment carrying the builder's argument Bundle, which
            // onCreate reads back.
            MessageListFragment_ fragment = new MessageListFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
