/*
 * List page of appointments that loads its rows in a coroutine scope tied to the page.
 * loadItemsAsync takes the preset or loaded items, keeps only those starting on the configured
 * days, then applies the text filter into allItems. It hands that result to the callback.
 * updateCount builds its counts from allItems, so it reflects the most recent load. close restarts
 * the cell timer and cancels the scope.
 */
package app.list

import android.view.View
import app.category.sections.AppointmentItem
import app.di4.createScope
import app.extensions.startOfDay
import app.list2.ListUtils
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.data.ArticleStore
import app.search.BaseQuery
import io.realm.RealmObject
import app.pages.AppComponent
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.list.cellmanager.EventCellManager
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.tools.AppUtils
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import sponsor.SponsorBannerProvider

class AppointmentsListPageItem @Inject constructor(pageManager: AppComponent, bannerHandler: SponsorBannerProvider) :
    ListPageFragment<AppointmentItem>(pageManager, bannerHandler), CoroutineScope by createScope("AppointmentsList") {

    /**
     * The builder may preset this list; the day filter below overwrites it, so later loads start
     * from the already filtered list.
     */
    internal var items: List<AppointmentItem> = emptyList()
    /**
     * Result of the last load after the text filter; updateCount reads it.
     */
    private var allItems: List<AppointmentItem> = emptyList()
    private val listName = AnalyticsTracker.PageRoute.APPOINTMENT_LIST.toString()
    private val cellManager = EventCellManager()
    /**
     * Compared for equality with startOfDay() of each item's start, so only dates set to the start
     * of a day can match.
     */
    internal var dates: Array<out Date>? = null

    override fun getEmptyTitle(): String = AppUtils.resString2(StringIds.empty_list_appointments)

    override fun getPageKey(): String = listName

    override fun init() {
    }

    override fun updateCount(listInfo: SectionCounter) {
        // Counts rows without section headers.
        ListUtils.addSectionHeaders(listInfo, allItems, null, ListUtils.SectionMode.NO_SECTIONS)
    }

    override fun bindItem(view: View, item: AppointmentItem) = cellManager.bindView(view, item)

    override fun getLayoutResource(itemClass: Class<out AppointmentItem>): Int = cellManager.layoutResId

    /**
     * Returns 0 for every item, whatever the options.
     */
    override fun getItemId(options: CellOptions, entity: AppointmentItem): Int = 0

    override fun bindItemWithListener(position: Int, entity: AppointmentItem, callback: RecyclerController.ItemCallback) {
    }

    override fun onItemViewCreated(view: View, item: AppointmentItem) = cellManager.onItemClick(view, item)

    override fun getIdResources(): Set<Int> = setOf(ViewIds.appointments_list)

    /**
     * The showHeaders flag only switches the cell manager's countdown.
     */
    fun setShowHeaders(showHeaders: Boolean) {
        this.cellManager.countdownEnabled = showHeaders
    }

    override fun loadItemsAsync(callback: ListAdapter2.DataCallback<AppointmentItem>?, filter: String?) {
        launch {
            // An empty list, preset or loaded, triggers a fresh load on every call.
            items = items.ifEmpty { AppGlobals.getInstance().listItemsProvider.loadItems() }
            // keep only items starting on one of the given days
            dates?.let {dates ->
                if (dates.isNotEmpty()) {
                    // With dates holding only the start of one day, an item starting at 14:00 that
                    // day is kept, while an item from the next day is dropped.
                    items = items.filter { item -> dates.any { date -> item.start.startOfDay() == date } }
                }
            }

            // Case-insensitive substring match on the title, so the filter "expo" keeps "Messe
            // Expo"; a null filter keeps all items.
            allItems = filter?.let { items.filter { it.title.contains(filter, true) } } ?: items
            callback?.onItemsLoaded(allItems)
        }
    }

    override fun close() {
        cellManager.restartTimer()
        // Cancels this page's scope, so loadItemsAsync launches after close do not run their block.
        cancel()
    }

    override fun getItemService(): BaseQuery<*, *>? = null

}
