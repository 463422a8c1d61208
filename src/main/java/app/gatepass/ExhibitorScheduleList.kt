/*
 * Shows the exhibitors the user has scheduled as a list page, with one section per date.
 * loadItemsAsync puts the candidate dates in order, queries the scheduled exhibitors for each date
 * that has any, and merges the per-date results. When the merged list reports back,
 * onExhibitorsLoaded inserts a DateHolder after each section, appends two marker rows and stores
 * the section counter in listInfo, which updateCount later copies. The type-dispatch methods map
 * each row class to a layout, placeholder, binding and click action. Schedule changes, whether
 * they come from the event bus or from cell actions, post a ListDataChangedEvent carrying this
 * page's tag.
 */
package app.gatepass

import android.view.View
import android.widget.TextView
import app.banner.BannerPlace
import app.content.ContentType
import app.content.RealmUtils
import events.ScheduledStatusChangedEvent
import app.list.ListPageFragment
import app.list.ListPageFragment.ItemFlag
import app.list.query.FilterField
import app.list.scroll.ViewportHolder
import app.list2.ListUtils
import app.list2.MergedRealmList
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.pages.AppComponent
import app.realm.model.RealmContent
import app.realm.model.RealmEntity
import app.search.ExhibitorQuery
import app.text.StringUtils
import app.value.ListDataChangedEvent
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.list.cellmanager.EventCellManager2
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import java.util.Date
import javax.inject.Inject
import matchdata.MatchEntity as Exhibitor
import matchdata.ExhibitorStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sponsor.SponsorBannerProvider

/**
 * Created by injection. init must run before loading, because the store, the query delegate and
 * the exhibitor cell manager it sets up are lateinit and are used by later calls.
 */
class ExhibitorScheduleList @Inject constructor(
    pageManager: AppComponent,
    bannerHandler: SponsorBannerProvider
) : ListPageFragment<Any>(pageManager, bannerHandler) {
    /**
     * Only TIME_AWARE changes the date order in getSortedDates; null and CHRONOLOGICAL keep the
     * source order.
     */
    private var sortOrder: SortOrder? = null
    private lateinit var exhibitorPersistenceHelper: ExhibitorStore
    /**
     * When non-null, replaces the current topic's dates as the list of candidate dates.
     */
    private var selectedDates: Array<Date?>? = null
    /**
     * Null or empty means no hall filter; otherwise only exhibitors whose hall field matches one
     * of these ids are listed.
     */
    private var hallIds: Array<String?>? = null
    private lateinit var exhibitorListDataDelegate: ExhibitorQuery<Exhibitor, ExhibitorStore>
    private lateinit var exhibitorCellManager: ExhibitorCellManager
    private lateinit var eventCellManager: EventCellManager2
    private lateinit var eventDateCellManager: EventDateCellManager
    /**
     * Section layout from the last completed load, including the added date-holder rows and the
     * closing routing section. It is read by updateCount and bindLabel, so neither may run before
     * the first load finishes.
     */
    private lateinit var listInfo: SectionCounter
    /**
     * If this date is among the candidate dates, it is moved to the first section.
     */
    private var selectedDate: Date? = null
    /**
     * Set when a scheduled status changes and cleared at the start of each load; onStart uses it
     * to request a reload for changes that arrived since then.
     */
    private var needsRefresh = false

    init {
        // the list is split into date sections
        noOptionsMenu = true
    }

    /**
     * @return always false
     */
    override fun isHeaderEnabled(): Boolean {
        return false
    }

    override fun close() {
        // Closes the store built in init.
        exhibitorPersistenceHelper.close()
    }

    /**
     * Builds the list data from the loaded exhibitors, inserts a date holder at the end of each
     * date section and appends the trailing items.
     *
     * @param counter      list counter
     * @param handler      adapter data callback
     * @param dates        dates of the sections
     * @param realmStorage merged results containing the exhibitors
     */
    private fun onExhibitorsLoaded(
        counter: SectionCounter,
        handler: ListAdapter2.DataCallback<Any>?,
        dates: MutableList<Date?>,
        realmStorage: MergedRealmList
    ) {
        // Only exhibitor rows are handed to the query delegate; the whole merged list is copied
        // into data below.
        val results =
            realmStorage.filterByType<Exhibitor>(Exhibitor::class.java)
        exhibitorListDataDelegate.setResults(results)

        val data =
            ArrayList<Any>()
        for (item in realmStorage) {
            data.add(item)
        }
        // Running start index of the current section in data, counting the date holders already
        // inserted.
        var lastIndex = 0
        // With no dated section, the list shows an empty row plus a date-less DateHolder, counted
        // as one two-row section.
        if (counter.sections.isEmpty()) {
            data.add(ScheduleListCells.EmptyItem())
            data.add(DateHolder())
            counter.addSection(AppUtils.resString2(R.string.schedule_no_date), 2)
        } else {
            var i = 0
            // Example with sections of 3 and 2 rows: the first holder goes to index 3 and that
            // section grows to 4. The second holder then goes to 4 + 2 = 6, the end of the list,
            // and that section grows to 3.
            for (section in counter.sections) {
                // dates was filled in the same order as the sections in loadItemsAsync, so index i
                // pairs each section with its date.
                val dateHolder = DateHolder(dates[i])
                // add the date holder at the end of each section
                data.add((lastIndex + section.count), dateHolder)
                // offset for next section because of the date-holder inserted in the previous section
                section.count++
                lastIndex += section.count
                i++
            }
        }
        // These two rows always close the list and form the last section, which the next lines
        // count as two rows.
        data.add(PickerStabilityMarker())
        data.add(RoutingStabilityMarker())
        counter.addSection(AppUtils.resString2(R.string.schedule_routing), 2)
        // Kept for updateCount, which copies these sections into the adapter's counter.
        this.listInfo = counter
        // With a null handler no rows are delivered, although listInfo is still updated.
        handler?.onItemsLoaded(data)
    }

    protected override fun getItemService(): ExhibitorQuery<Exhibitor, ExhibitorStore> {
        return exhibitorListDataDelegate
    }

    fun setSelectedDate(selectedDate: Date?) {
        this.selectedDate = selectedDate
    }

    fun setSelectedDates(selectedDates: Array<Date?>?) {
        this.selectedDates = selectedDates
    }

    protected override fun getPageKey(): String? {
        // Yields the favorite-list analytics route filled with "schedule".
        return StringUtils.fillTemplate(
            AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(),
            "schedule"
        )
    }

    private fun getSortedDates(): MutableList<Date?> {
        // toMutableList makes a new list, so the reordering below leaves selectedDates and the
        // topic dates untouched.
        val result: MutableList<Date?> =
            if (selectedDates != null) selectedDates!!.toMutableList() else AppGlobals.getDatabase()
                .topicManager()
                .ensureSelectedTopic()
                .dates
                .toMutableList()

        // Past dates are rotated behind the upcoming ones, but only when the last date is today or
        // later; if every date is past, the order stays as is. Example with Mon and Tue past, Wed
        // today and Thu: the result is Wed, Thu, Mon, Tue.
        if (sortOrder == SortOrder.TIME_AWARE) {
            val now = DateUtils.startOfToday()
            val lastDate = result[result.size - 1]
            if (lastDate!!.compareTo(now) >= 0) {
                // left-shift the array from the first proper date
                while (result[0]!!.compareTo(now) < 0) {
                    val shiftedDate = result.removeAt(0)
                    result.add(shiftedDate)
                }
            }
        }

        // The chosen date then goes first whatever the sort order; a date that is not in the list
        // is ignored.
        if (selectedDate != null && result.contains(selectedDate)) {
            result.remove(selectedDate)
            result.add(0, selectedDate)
        }

        return result
    }

    fun setHallIds(hallIds: Array<String?>?) {
        this.hallIds = hallIds
    }

    /**
     * Posts this page's fragment tag as an ListDataChangedEvent on the default EventBus.
     */
    private fun postScheduleUpdate() {
        EventBus.getDefault().post(ListDataChangedEvent(tag))
    }

    override fun getSplashscreenKey(): BannerPlace? {
        // The sponsor key is derived once from listKey, giving
        // "schedule_list_SponsorSplashscreen", and is set before the base class resolves the
        // banner place.
        if (this.splashscreenSponsorKey == null) {
            this.splashscreenSponsorKey = listKey + "_SponsorSplashscreen"
        }
        return super.getSplashscreenKey()
    }

    override fun getLayoutResource(type: Class<out Any>): Int {
        // Exhibitor is tested before RealmEntity and RealmContent, so if it also matches those,
        // the exhibitor cell manager still wins. getPlaceholder, bindItem and onItemViewCreated
        // repeat this order.
        if (Exhibitor::class.java.isAssignableFrom(type)) {
            return this.exhibitorCellManager.layoutResId
        }
        if (RealmEntity::class.java.isAssignableFrom(type)) {
            return this.eventCellManager.layoutResId
        }
        if (RealmContent::class.java.isAssignableFrom(type)) {
            return this.eventDateCellManager.layoutResId
        }
        if (ScheduleListCells.EmptyItem::class.java.isAssignableFrom(type)) {
            return R.layout.item_schedule_empty
        }
        if (DateHolder::class.java.isAssignableFrom(type)) {
            return R.layout.item_schedule_date
        }
        if (PickerStabilityMarker::class.java.isAssignableFrom(type)) {
            return R.layout.item_schedule_routing_info
        }
        if (RoutingStabilityMarker::class.java.isAssignableFrom(type)) {
            return R.layout.item_schedule_routing
        }
        // Every row class that onExhibitorsLoaded adds must be handled above, or the adapter gets
        // this exception.
        throw IllegalArgumentException("unsupported item class: $type")
    }

    fun setSortOrder(sortOrder: SortOrder) {
        this.sortOrder = sortOrder
    }

    override fun getItemId(options: CellOptions, item: Any): Int {
        // Only exhibitor cells get extra options; every row shares the same id.
        if (item is Exhibitor) {
            this.exhibitorCellManager.configureOptions(options, item)
        }
        return R.id.schedule_cell
    }

    override fun updateCount(counter: SectionCounter) {
        // A new list is copied from the last load, so the adapter's counter does not share
        // listInfo's list.
        counter.sections = listInfo.sections.toMutableList()
    }

    override fun getPlaceholder(type: Class<out Any>): ViewportHolder? {
        if (Exhibitor::class.java.isAssignableFrom(type)) {
            return this.exhibitorCellManager.createStyle()
        } else if (RealmEntity::class.java.isAssignableFrom(type)) {
            return this.eventCellManager.createStyle()
        } else if (RealmContent::class.java.isAssignableFrom(type)) {
            return this.eventDateCellManager.createStyle()
        }
        // The fixed rows have no placeholder; any class not matched here falls back to a default
        // holder.
        if (ScheduleListCells.EmptyItem::class.java.isAssignableFrom(type)) {
            return null
        }
        if (DateHolder::class.java.isAssignableFrom(type)) {
            return null
        }
        if (PickerStabilityMarker::class.java.isAssignableFrom(type)) {
            return null
        }
        if (RoutingStabilityMarker::class.java.isAssignableFrom(type)) {
            return null
        }
        return ViewportHolder.create()
    }

    override fun getDrawableResource(type: Class<out Any>): Int {
        // Returning 0 gives the empty row and the routing info row no drawable; other types use
        // the base class choice.
        if (ScheduleListCells.EmptyItem::class.java.isAssignableFrom(type)) {
            return 0
        }

        if (PickerStabilityMarker::class.java.isAssignableFrom(type)) {
            return 0
        }

        return super.getDrawableResource(type)
    }

    override fun removeScheduledItems(ctrl: RecyclerController<Any>?) {
        // The update is posted after the base class removes the items.
        super.removeScheduledItems(ctrl)
        postScheduleUpdate()
    }

    override fun bindItem(root: View, item: Any) {
        if (item is Exhibitor) {
            this.exhibitorCellManager.bindView(root, item)
        } else if (item is RealmEntity) {
            this.eventCellManager.bindView(root, item)
        } else if (item is RealmContent) {
            this.eventDateCellManager.bindView(root, item)
        } else if (item is DateHolder) {
            // A DateHolder without a date gets the general prompt; one with a date gets the
            // per-date prompt.
            var text: Int = if (item.date == null) {
                R.string.schedule_add_items
            } else R.string.schedule_add_items_for_date
            val titleLabel = root.findViewById<TextView>(R.id.label)
            titleLabel.setText(text)
        }
    }

    override fun bindItemWithListener(i: Int, item: Any, callback: RecyclerController.ItemCallback) {
        // Only the PLANNING action index is wrapped, so the original callback runs first and a
        // schedule update is posted after it. Other actions get the callback unchanged.
        var itemCallback: RecyclerController.ItemCallback? = null
        if (i == ExhibitorCellManager.ViewMode.PLANNING.ordinal) {
            itemCallback = RecyclerController.ItemCallback {
                callback.onComplete()
                postScheduleUpdate()
            }
        }

        // changes status of the entity
        if (item is Exhibitor) {
            // Only exhibitor rows have actions; other item kinds are ignored.
            this.exhibitorCellManager.onItemAction(i, item, itemCallback ?: callback)
        } else if (item is RealmEntity) {
        } else if (item is RealmContent) {
        }
    }

    override fun getActiveFlags(): Set<ItemFlag> {
        return setOf(ItemFlag.FAVORITE, ItemFlag.SCHEDULE, ItemFlag.VISITED)
    }

    override fun onItemViewCreated(view: View, item: Any) {
        // Data rows go to their cell managers, and the two actionable fixed rows open further
        // pages.
        if (item is Exhibitor) {
            this.exhibitorCellManager.onItemClick(view, item)
        } else if (item is RealmEntity) {
            this.eventCellManager.onItemClick(view, item)
        } else if (item is RealmContent) {
            this.eventDateCellManager.onItemClick(view, item)
        } else if (item is PickerStabilityMarker) {
            val routingInfoPage = AppGlobals.getDatabase().pageManager().routingInfoPageItemBuilder.build()
            routingInfoPage.displayPage()
        } else if (item is DateHolder) {
            // Opens the exhibitor list in PLANNING mode for the holder's date, titled with that
            // relative day or with the no-date text.
            AppGlobals.getDatabase().pageManager().exhibitorsListPageItemBuilder
                .withViewType(ExhibitorCellManager.ViewMode.PLANNING, item.date)
                .withTitle(
                    if (item.date == null) AppUtils.resString2(R.string.schedule_no_date) else DateUtils.formatRelativeDayShort(
                        item.date
                    )
                )
                .build()
                .displayPageWithoutRoot(HomeAsUpActivity_::class.java)
        }
    }

    override fun bindLabel(v: View, title: String?, position: Int) {
        if (position == listInfo.sections.size - 1) {
            super.bindLabel(v, title, position)
        } else {
            super.bindLabel(v, title, position)
        }
    }

    override fun init() {
        // Without an activity realm or its second realm, init returns early and leaves the
        // lateinit fields unset.
        val realm = this.currentActivity?.realm
            ?: return

        val realmUC = this.currentActivity?.ucRealm ?: return
        // The store gets the activity realm plus a second realm as its async realm; loadItemsAsync
        // reads its cacheRealm for scheduled ids and its realm for queries.
        this.exhibitorPersistenceHelper = ExhibitorStore.builder().setRealm(realm).setAsyncRealm(realmUC)
            .build()
        // Created with no extra filters; it receives exhibitor results only in onExhibitorsLoaded.
        exhibitorListDataDelegate = ExhibitorQuery<Exhibitor, ExhibitorStore>(
            Exhibitor::class.java,
            emptyMap()
        )
        exhibitorListDataDelegate.initialize(ExhibitorStore.builder())
        this.exhibitorCellManager = ExhibitorCellManager(this.host, exhibitorPersistenceHelper)
    }

    override fun onStart() {
        super.onStart()
        // Reloads only when a schedule change has arrived since the last load.
        if (needsRefresh) {
            postScheduleUpdate()
        }
    }

    override fun loadItemsAsync(
        handler: ListAdapter2.DataCallback<Any>?,
        query: String?
    ) {
        // Cleared first, so changes that arrive during this load mark the page dirty again.
        needsRefresh = false
        val counter =
            SectionCounter()
        counter.sections = ArrayList<SectionCounter.Section?>()
        val allResults =
            ArrayList<RealmResults<out RealmObject>>()
        val allDates: MutableList<Date?> =
            getSortedDates()
        val dates =
            ArrayList<Date?>()
        // Dates are visited in getSortedDates order, so the sections appear in that order. A date
        // without matching exhibitors gets no section and no entry in dates.
        for (date in allDates) {
            val scheduledIds = RealmUtils.getScheduledIds(
                this.exhibitorPersistenceHelper.cacheRealm, ContentType.EXHIBITOR, date
            )

            // Dates with nothing scheduled are skipped before any query is built.
            if (scheduledIds.isEmpty()) continue
            // get all scheduled entities
            val idFieldName = ListUtils.getItemFieldPath(FilterField.HALL_IDS)

            val queryObjects: RealmQuery<Exhibitor> = exhibitorPersistenceHelper.realm.where(
                Exhibitor::class.java
            )
            val schedulesQuery = queryObjects.`in`(
                "realmId",
                scheduledIds.toTypedArray()
            )
            // if we have any selected halls, only display the ones that fit in the query
            if (hallIds != null && hallIds!!.isNotEmpty()) {
                schedulesQuery.`in`(idFieldName, hallIds!!)
            }
            // The count sizes the section before the results are fetched; a count of zero after
            // the hall filter also drops the date.
            val entityCount = schedulesQuery.count().toInt()
            if (entityCount > 0) {
                dates.add(date)
                counter.addSection(DateUtils.formatRelativeDayShort(date), entityCount)
                val scheduleList =
                    schedulesQuery.sort("orderKey").findAll()
                allResults.add(scheduleList)
            }
        }
        val items: MergedRealmList = MergedRealmList(allResults)
        // The rows are built only when the merged list calls this listener, so onExhibitorsLoaded
        // can run after this method returns.
        items.setListener { results ->
            this.onExhibitorsLoaded(
                counter,
                handler,
                dates,
                results
            )
        }
    }

    /**
     * Runs on the main thread; marks the page dirty and requests a reload at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduledStatusChangedEvent(event: ScheduledStatusChangedEvent) {
        needsRefresh = true
        postScheduleUpdate()
    }

    override fun getTabBarKey(): BannerPlace? {
        if (this.tabBarSponsorKey == null) {
            this.tabBarSponsorKey = listKey + "_SponsorTabBar"
        }
        return super.getTabBarKey()
    }

    override fun getSandwichBannerKey(): BannerPlace {
        if (this.sandwichSponsorKey == null) {
            this.sandwichSponsorKey = listKey + "_SponsorSandwichBanner"
        }
        return super.getSandwichBannerKey()
    }

    /**
     * Fixed base for the three sponsor banner keys.
     */
    private val listKey: String
        get() = "schedule_list"

    override fun getEmptyTitle(): String {
        return AppUtils.resString2(R.string.routing_no_data)
    }

    /**
     * TIME_AWARE puts today's and later dates first; CHRONOLOGICAL keeps the source order.
     */
    enum class SortOrder {
        CHRONOLOGICAL,
        TIME_AWARE
    }
}
