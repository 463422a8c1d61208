/*
 * Refreshes page item bubble counts and announces each refresh with a RebubblePageItemsEvent on
 * the default EventBus. The singleton exposes the scope from createScope as its own coroutine
 * context, so launch and async here run in that scope. bubblePageItems updates the visible items
 * at the same time on the IO dispatcher and posts one event after all of them finish. bubble sets
 * a single count on the calling thread, and bubbleAll passes the items held by pageManager to
 * bubblePageItems.
 */
package app.pages

import android.util.Log
import app.di4.createScope
import events.RebubblePageItemsEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@Singleton
class PageItemBubbler @Inject constructor(private val pageManager: AppComponent) : CoroutineScope {

    private val scope: CoroutineScope

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        scope = createScope("PageItemBubbler")
    }

    /**
     * Returns the launched Job. An empty or all-hidden collection still posts the event, but if
     * any updateBubbleCount throws, awaitAll rethrows before the post is reached.
     */
    fun bubblePageItems(pageItems: Collection<PageItem>) = launch {
        val filtered = pageItems.filter { it.isVisible }
        val deferreds = ArrayList<Deferred<PageItem>>()
        // update every visible page item in the background
        for (pageItem in filtered) {
            deferreds.add(async(Dispatchers.IO) {
                Log.d(TAG, "schedule bubble page item ${pageItem.pageId}")
                pageItem.updateBubbleCount()
                pageItem
            })
        }
        for (pageItem in deferreds.awaitAll()) {
            Log.d(TAG, "page item ${pageItem.pageId} bubbled")
        }
        EventBus.getDefault().post(RebubblePageItemsEvent())
    }

    fun bubble(pageItem: PageItem, count: Int?) {
        // A null count keeps the current value, and the event is posted either way.
        if (count != null) {
            pageItem.bubbleCount = count
        }
        Log.d(TAG, "page item ${pageItem.pageId} bubbled")
        EventBus.getDefault().post(RebubblePageItemsEvent())
    }

    fun bubbleAll() = bubblePageItems(pageManager.pageItems)

    companion object {
        const val TAG = "PageItemBubbler"
    }
}
