/*
 * Places PageItem fragments into container views and tracks them, so a page can later be refreshed
 * or have helper views hidden when its list reports empty. Both embedPage and replacePage go
 * through showPage, which calls FragmentNavigator and records three linked maps: container id to
 * item, item to fragment tag, and tag to the views to hide. refreshPageItem and onListEmptyEvent
 * read these maps and work through EventBus. The instance registers on the bus at ON_START and
 * unregisters at ON_STOP, so empty-list events are handled only while the owner is started.
 * ON_DESTROY closes any Closeable items and clears all state.
 */
package de.elmenex.messeapp.core.list

import android.util.Log
import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import app.extensions.hide
import app.list.ListPageFragment
import app.pages.PageItem
import app.value.ItemKey
import app.value.ListDataChangedEvent

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.fragments.FragmentNavigator

import java.io.Closeable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Utility class to embed arbitrary [PageItem]s into container views.
 */
class PageItemEmbedder(
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
) : LifecycleObserver {

    /**
     * Views to hide, keyed by fragment tag; an entry exists only if the caller passed at least one
     * view, so a missing key means there is nothing to hide.
     */
    private val viewsByTag: MutableMap<String, List<View>> = mutableMapOf()
    private val tagByPageItem: MutableMap<PageItem, String> = mutableMapOf()
    /**
     * Keyed by container id, so each container holds only the item shown there most recently.
     */
    private val pageItemsByContainer: MutableMap<Int, PageItem> = mutableMapOf()

    init {
        // Registering in init connects the ON_START, ON_STOP and ON_DESTROY handlers below to the
        // owner's lifecycle without any further call.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Shows the item pinned; replacePage differs only in passing pinned = false.
     */
    fun embedPage(
        pageItem: PageItem,
        @IdRes containerId: Int,
        vararg viewsToHideIfEmptyList: View
    ): Fragment = showPage(pageItem, containerId, true, *viewsToHideIfEmptyList)

    fun replacePage(
        pageItem: PageItem,
        @IdRes containerId: Int,
        vararg viewsToHideIfEmptyList: View
    ): Fragment = showPage(pageItem, containerId, false, *viewsToHideIfEmptyList)

    private fun showPage(
        pageItem: PageItem,
        @IdRes containerId: Int,
        pinned: Boolean,
        vararg viewsToHideIfEmptyList: View
    ): Fragment {
        val fragmentNavigator = FragmentNavigator(AppGlobals.database.getContextProvider())

        // Close any previous page item in the container.
        pageItemsByContainer[containerId]?.let { previousPageItem ->
            (previousPageItem as? Closeable)?.close()
            tagByPageItem.remove(previousPageItem)?.let { previousTag ->
                viewsByTag.remove(previousTag)
            }
        }

        pageItem.isPinned = pinned
        // Page items come from their builders, which Dagger has already injected. The embedded page's
        // fragment finds its item by page id, so it is registered as a temporary item (the list removes it).
        AppGlobals.database.getAppComponent().registerTemporaryPageItem(pageItem)
        val fragment = pageItem.buildFragment()

        val tag = fragmentNavigator.replaceFragment(
            fragment = fragment,
            fragmentManager = fragmentManager,
            containerViewId = containerId,
            pageItem = pageItem,
        )

        if (viewsToHideIfEmptyList.isNotEmpty()) {
            // onListEmptyEvent matches ItemKey.value against this tag, which comes from the
            // navigator.
            viewsByTag[tag] = listOf(*viewsToHideIfEmptyList)
        }
        tagByPageItem[pageItem] = tag
        // Overwrites the previous entry for this container, so onDestroy closes only the newest
        // item per container.
        pageItemsByContainer[containerId] = pageItem
        return fragment
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun refreshPageItem(listPageItem: ListPageFragment<*>) {
        val tag = tagByPageItem[listPageItem]
        if (tag == null) {
            Log.w(TAG, "unknown page item to refresh: $listPageItem")
        } else {
            // With a known tag this posts ListDataChangedEvent for that fragment; with no tag only
            // a warning is logged.
            EventBus.getDefault().post(ListDataChangedEvent(tag))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        viewsByTag.clear()
        tagByPageItem.clear()
        // This map is the only remaining reference to the items, so they are closed here before it
        // is cleared.
        pageItemsByContainer.values.forEach {
            (it as? Closeable)?.close()
        }
        pageItemsByContainer.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListEmptyEvent(listEmptyEvent: ItemKey) {
        // Tags that are unknown or had no views registered leave everything visible.
        viewsByTag[listEmptyEvent.value]?.forEach { view ->
            view.hide()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Paired with onStop, so the bus holds this observer only between start and stop.
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val TAG = "PageItemEmbedder"
    }
}
