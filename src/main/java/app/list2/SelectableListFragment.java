/*
 * Extends the recycler list fragment with multi-select support, a contextual action bar and hooks
 * into the page's data manager. In onCreate the data manager is checked for optional roles
 * (action-mode menu listener, refresh callback, layout manager provider), and each role found is
 * stored and consulted by the later menu, refresh and action-mode callbacks. Selection changes
 * arrive as EventBus events on the main thread, are matched to this fragment by its tag, and drive
 * the action mode and its title. Managers that are ListPageFragment instances also get lifecycle
 * calls posted to the main looper, and a failed initialisation or a denied access check makes the
 * fragment close its own page.
 */
package app.list2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.fragments.ActionModeListener;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerListFragment;
import de.elmenex.messeapp.core.tools.AppUtils;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.list.ListPageFragment;
import app.pages.PageItem;
import events.ScheduledStatusChangedEvent;
import app.value.ItemCount;
import app.value.ItemKey;
import app.value.ItemRange;
import app.value.SelectionModeLeftEvent;

@EFragment(resName ="fragment_recyclerview")
public class SelectableListFragment<T> extends RecyclerListFragment<T> {

    /**
     * The data manager in its RefreshCallback role, set in onCreate; onRefresh does nothing while
     * it is null.
     */
    private RefreshCallback refreshListener;

    /**
     * Set when an ItemKey event for this tag reports the list as empty, and cleared when a query
     * is submitted; while it is set, no select-all menu entry is added.
     */
    private boolean emptyList;
    /**
     * The data manager in its ActionModeListener role; when set, it gets the first say on action
     * items and is told about menu creation, preparation and closing.
     */
    private ActionModeListener menuListener;

    private MenuItem selectAllItem;
    private ActionMode actionMode;

    /**
     * When true, selection events and the contextual action bar are ignored and no options menu is
     * requested for the page.
     */
    @FragmentArg
    protected boolean noOptionsMenu;

    /**
     * True from the end of onCreate until onPause, as reported by isCreated.
     */
    private boolean created;
    /**
     * Once set, initViews and onCreateView return early, so a fragment that is closing its own
     * page builds no list UI.
     */
    private boolean finishing;

    private void commitSuicide() {
        // Set before the page is closed so that any view callback still running sees the flag.
        finishing = true;
        // With no current activity nothing is closed, but the fragment stays in the finishing
        // state.
        BaseActivity2 activity = AppGlobals.getDatabase().getActivityProvider().getCurrentActivity();
        if (activity != null) {
            activity.closeCurrentPage(true);
        }
    }

    @Override
    protected void initViews() {
        if (isSuiciding()) {
            return;
        }
        super.initViews();
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(getResources().getColor(ColorIds.swipe_refresh));
        }
    }

   @Override
    protected void onAfterInject() {
        // Any failure during injection, including an Error, is logged and closes the page instead
        // of propagating.
        try {
            super.onAfterInject();
        } catch (Throwable t) {
            Log.e("ListFragment", "fragment init failed", t);
            commitSuicide();
        }
    }

    public void exitSelectionMode() {
        RecyclerController<T> controller = getAdapter();
        // The action mode is finished and cleared before the controller leaves selection mode; the
        // early return lets this be called again after selection has already ended.
        if (actionMode != null) {
            actionMode.finish();
            this.actionMode = null;
        }

        if (!controller.isSelectionModeActive()) {
            return;  // selection is already left
        }
        controller.leaveSelectionMode();
    }

    /**
     * Selects every item, enters selection mode if it is not active yet, and returns the resulting
     * selected count.
     */
    public int selectAllItems() {
        getAdapter().selectAll();
        if (!getAdapter().isSelectionModeActive()) {
            getAdapter().enterSelectionMode();
        }

        return getAdapter().getSelectedCount();
    }

    public void updateSelectionTitle() {
        if (actionMode != null) {
            // Formats the current count into the selected-items string resource, so 3 selected
            // items put 3 into its placeholder; nothing happens without an active action mode.
            String title = String.format(AppUtils.resString2(StringIds.selected_items_count), getAdapter().getSelectedCount());
            actionMode.setTitle(title);
        }
    }

    @Override
    public void onSearchCollapsed() {
        BaseActivity2 a = AppGlobals.getDatabase().getActivityProvider().getCurrentActivity();
        if (a != null) {
            a.closeCurrentPage();
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The menu listener is asked first; only if it declines are the built-in select-all and
        // deselect-all actions checked.
        if (menuListener != null && menuListener.onActionItemClicked(mode, item)) {
            return true; // event is already handled
        }

        RecyclerController<T> controller = getAdapter();

        int id = item.getItemId();
        if (id == ViewIds.action_select_all) {
            Log.i("ListFragment", "Select All");
            controller.selectAll();
            updateSelectionTitle();
            return true;
        } else if (id == ViewIds.action_deselect_all) {
            Log.i("ListFragment", "Deselect All");
            // Finishing the action mode leads to onDestroyActionMode, which calls
            // exitSelectionMode and so ends the selection.
            actionMode.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each optional role is found with instanceof, so one manager can fill several roles and a
        // null manager fills none.
        PageItem manager = getDataManager();
        if (manager instanceof ActionModeListener) {
            this.menuListener = (ActionModeListener) manager;
        }

        if (manager instanceof RefreshCallback) {
            refreshListener = (RefreshCallback) manager;
        }

        if(manager instanceof LayoutManagerProvider) {
            this.layoutManagerProvider = (LayoutManagerProvider) manager;
        }

        if (needsAccessCheck(manager)) {
            // run after the current lifecycle callback has finished
            new Handler(Looper.getMainLooper()).post(manager::onResume);
        }

        this.created = true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        super.onCreateActionMode(mode, menu);
        MenuInflater inflater = getActivity().getMenuInflater();
        // The listener may supply its own action-mode menu; if it does, the mode stays open even
        // when noOptionsMenu is set.
        boolean menuManagerHandled = menuListener != null && menuListener.onCreateActionModeMenu(mode, menu, inflater);

        setHasOptionsMenu(!noOptionsMenu || menuManagerHandled);

        if (!noOptionsMenu) {
            inflater.inflate(MenuIds.list_selection, menu);
        }

        // Returning false cancels the action mode, which happens only when noOptionsMenu is set
        // and the listener did not handle the menu.
        return !noOptionsMenu || menuManagerHandled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (listSelectable && !emptyList) {
            // Kept so that onOptionsItemSelected can recognise this entry by identity, since it is
            // added without its own item id.
            selectAllItem = menu.add(StringIds.select_all);
        }

        if (menuListener != null) {
            menuListener.onPrepareMenu(menu, inflater);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null here makes GeneratedListFragment inflate its fallback layout instead.
        if(isSuiciding()) {
            return null;
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // An options menu is requested only for pages that show a title and allow menus, and only
        // when there is something to offer: selection, a menu listener, or a menu already
        // requested.
        setHasOptionsMenu(!hideTitle && !noOptionsMenu && (listSelectable || menuListener != null || hasOptionsMenu()));
        if (searchView != null) {
            setupSearchView();
        }

        PageItem manager = getDataManager();
        if (needsAccessCheck(manager)) {
            // call our lifecycle listener after the current lifecycle callback has finished
            new Handler(Looper.getMainLooper()).post(manager::onViewCreated);
        }

        Activity act = getActivity();
        if(act != null) {
            // Each list page locks its activity to portrait while the view is created.
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The temporary page item is removed only when no state was saved, because a saved
        // fragment can be restored and still need it; onResume clears the flag again.
        if (!stateSaved) {
            AppGlobals.getDatabase().getPageManager().removeTemporaryPageItem(managerKey);
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);

        if (menuListener != null) {
            menuListener.onDestroyActionMode(mode);
        }

        exitSelectionMode();
    }

    @Override
    public void onDestroyOptionsMenu() {
        if (menuListener != null) {
            menuListener.onCloseMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListEmptyEvent(ItemKey event) {
        // Events carry the target fragment's tag, so only the matching fragment reacts;
        // invalidateOptionsMenu then rebuilds the menu without the select-all entry.
        if (event.value.equals(getTag())) {
            emptyList = true;
            getActivity().invalidateOptionsMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSelectionChangedEvent(ItemRange event) {
        if (noOptionsMenu) {
            return; // ignore single action view
        }

        if (event.value.equals(getTag())) {
            updateSelectionTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSelectionModeEnteredEvent(ItemCount event) {
        if (noOptionsMenu) {
            return; // ignore single action view
        }

        // The vibration lasts 50 milliseconds. This fragment is passed as the action-mode
        // callback, so its onCreateActionMode, onPrepareActionMode, onActionItemClicked and
        // onDestroyActionMode drive the bar, and the returned mode is kept so exitSelectionMode
        // can finish it.
        if (event.value.equals(getTag())) {
            // vibrate a little when entering the action mode
            ((android.os.Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);

            // show contextual actions
            actionMode = AppGlobals.getDatabase().getActivityProvider().getCurrentActivity().startSupportActionMode(SelectableListFragment.this);

            updateSelectionTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduledStatusChangedEvent(ScheduledStatusChangedEvent event) {
        // Redraws every row, since the event does not say which items changed.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSelectionModeLeftEvent(SelectionModeLeftEvent event) {
        if (noOptionsMenu) {
            return; // ignore single action view
        }

        if (actionMode != null) {
            // stop contextual action bar
            exitSelectionMode();
        }
    }

    @SuppressWarnings({"SimplifiableIfStatement"})
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // After the built-in select-all runs, the menu listener still receives the item, because
        // there is no early return here.
        if (item == selectAllItem) {
            selectAllItems();
            updateSelectionTitle();
        }

        if (menuListener != null && menuListener.onMenuItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        if (menuListener != null) {
            menuListener.onMenuChanged(menu);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        PageItem manager = getDataManager();
        if (needsAccessCheck(manager)) {
            new Handler(Looper.getMainLooper()).post(manager::onPause);
        }

        this.created = false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        super.onPrepareActionMode(mode, menu);

        if (noOptionsMenu) {
            return false; // ignore opening of ActionMode
        }

        // enable several menu items depending on controller state
        RecyclerController<T> controller = getAdapter();
        // Example: with selection mode active and every item selected, select-all is hidden and
        // deselect-all shown; other items show whenever selection mode is active, and all items
        // are hidden when there is no controller.
        for (int i = 0, ii = menu.size(); i < ii; i++) {
            MenuItem item = menu.getItem(i);
            if (controller == null) {
                item.setVisible(false);
            } else {
                int itemId = item.getItemId();
                boolean itemEnabled = controller.isSelectionModeActive();
                if (itemId == ViewIds.action_select_all) {
                    itemEnabled &= !controller.isAllSelected();
                } else if (itemId == ViewIds.action_deselect_all) {
                    itemEnabled &= !controller.isNoneSelected();
                }
                item.setVisible(itemEnabled);
            }
        }

        // The return value reports only whether the listener changed the menu, not the visibility
        // changes made above.
        return menuListener != null && menuListener.onPrepareActionMode(mode, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menuListener != null) {
            menuListener.onCreateMenu(menu);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A new query may bring results, so the empty flag is cleared and the menu is rebuilt to
        // offer select-all again.
        emptyList = false;
        getActivity().invalidateOptionsMenu();
        return super.onQueryTextSubmit(query);
    }

    @Override
    public void onRefresh() {
        // A refresh swipe does nothing unless the data manager is a RefreshCallback; the swipe
        // layout itself is handed to the callback.
        RefreshCallback callback = refreshListener;
        if (callback != null) {
            callback.onRefresh(swipeRefresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so that a later onDestroy removes the temporary page item again unless state is
        // saved in between.
        stateSaved = false;

        PageItem manager = getDataManager();
        if (needsAccessCheck(manager)) {
            // When requiresConnection() returns false, the page closes itself and its onStart is
            // never posted.
            if (!manager.requiresConnection()) {
                Log.w("ListFragment", "access restricted, going back");
                commitSuicide();
                return;
            }

            new Handler(Looper.getMainLooper()).post(manager::onStart);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the fragment as restorable, so onDestroy keeps the temporary page item.
        this.stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        PageItem manager = getDataManager();
        if (manager != null) {
            // Posted to run after onStart returns; unlike the access-checked hooks, this is posted
            // for any non-null manager, not only ListPageFragment instances.
            new Handler(Looper.getMainLooper()).post(manager::onDetach);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        PageItem manager = getDataManager();
        if (manager != null) {
            // Posted in the same way as in onStart, for any non-null manager.
            new Handler(Looper.getMainLooper()).post(manager::onDestroyView);
        }
    }



    /**
     * Only ListPageFragment managers get the posted onResume, onViewCreated, onPause and onStart
     * calls and the requiresConnection check; a null manager never matches.
     */
    private boolean needsAccessCheck(PageItem manager) {
        return manager instanceof ListPageFragment;
    }

    private boolean isSuiciding() {
        return finishing;
    }

    protected boolean isCreated() {
        return created;
    }

    /**
     * Loads the list's items again, as the list data changed event does for this fragment's tag.
     */
    public void reload() {
        // Does nothing before the adapter exists.
        if (adapter != null) {
            adapter.loadData();
        }
    }
}
