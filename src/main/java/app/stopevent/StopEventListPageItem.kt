/*
 * Shows the departures for a public-transport stop as a list page. The list engine calls
 * loadItemsAsync, which looks up the station and its departures through the database's public
 * transport service on a background task. It then passes the result to postOnMainThread, which
 * replaces the items buffer on the main thread and notifies the callback. updateCount later
 * reports the size of that buffer. stopIds, maxItems, offset and date are set by the builder
 * before loading.
 */
package app.stopevent

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.list.ListPageFragment
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.pages.AppComponent
import app.publictransport.RangeFilter
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.TopicManager
import de.elmenex.messeapp.core.list.cellmanager.PublicTransportCellManager
import de.elmenex.messeapp.core.publictransport.model.StopEvent
import de.elmenex.messeapp.core.tools.BackgroundTask
import java.util.Date
import javax.inject.Inject
import sponsor.SponsorBannerProvider

class StopEventListPageItem @Inject constructor(
    pageManager: AppComponent,
    bannerHandler: SponsorBannerProvider,
    private val topicManager: TopicManager
) : ListPageFragment<StopEvent>(pageManager, bannerHandler) {
    override fun getLayoutResource(clazz: Class<out StopEvent>?): Int = LayoutIds.stopEventList

    /**
     * Handles view binding and click handling for each departure row.
     */
    private val adapter = PublicTransportCellManager()
    /**
     * Holds the last loaded departures. It is changed only inside the main-thread post, so
     * updateCount never reads it while the background task is writing.
     */
    private val items = mutableListOf<StopEvent>()

    var stopIds: Array<out String> = emptyArray()
    var maxItems : Int? = null
    var offset : Int? = null
    lateinit var date: Date

    override fun isHeaderEnabled(): Boolean = false
    override fun bindItem(view: View, data: StopEvent) {
        adapter.bindView(view, data)
    }

    override fun onItemViewCreated(view: View, item: StopEvent) {
        adapter.onItemClick(view, item)
    }

    /**
     * The count comes from the buffer, so it stays zero until the first post has run.
     */
    override fun updateCount(listInfo: SectionCounter) {
        listInfo.fixedCount = items.size
    }

    override fun getItemService() = null

    override fun getPageKey(): String? = null

    override fun close() {}

    override fun init() {}

    override fun loadItemsAsync(callback: ListAdapter2.DataCallback<StopEvent>?, filter: String?) {
        // Only the first stop id is queried; the filter is not used.
        BackgroundTask({
            val service = AppGlobals.getDatabase().publicTransportService()
            // With no stop ids there is nothing to query, but an empty list is still posted so the
            // callback is answered and old rows are cleared.
            if (stopIds.isEmpty()) {
                postOnMainThread(callback, emptyList())
                return@BackgroundTask
            }
            try {
                val stop = service?.findStation(stopIds[0])
                // A missing service or an unknown station gives an empty result instead of an
                // error.
                if(service == null || stop == null) {
                    postOnMainThread(callback, emptyList())
                    return@BackgroundTask
                }
                val loaded = service.getDepartures(stop, date, RangeFilter().apply {
                    lowerBound = maxItems
                    upperBound = offset
                }).toList()
                postOnMainThread(callback, loaded)
            } catch (e: Exception) {
                Log.e("StopEventListPageItem", "error during api fetch", e)
                postOnMainThread(callback, emptyList())
            }
        })
    }

    private fun postOnMainThread(callback: ListAdapter2.DataCallback<StopEvent>?, stopEvents: List<StopEvent>) {
        // A Handler on the main looper moves both the buffer update and the callback onto the UI
        // thread.
        Handler(Looper.getMainLooper())
            .post {
                // Clearing before adding replaces the previous results instead of appending to
                // them.
                items.clear()
                items.addAll(stopEvents)
                callback?.onItemsLoaded(stopEvents)
            }
    }

    companion object
}
