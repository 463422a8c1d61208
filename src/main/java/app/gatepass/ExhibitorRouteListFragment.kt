/*
 * Builds a list page that shows the walking route for one date: the entrance gate, then the halls
 * with that day's scheduled exhibitor stands and the groups of nodes passed between them, then the
 * exit gate. loadItemsAsync finds the PersistedEntry for `date`, gathers the scheduled exhibitor
 * ids and the halls that hold them, and copies the Realm node graph into the TopicRepository once.
 * It then either builds items from the stored path right away or first runs a route recalculation.
 * buildRouteItems and collectHallItems turn the path edges into RouteItem objects;
 * getLayoutResource, getPlaceholder, getDrawableResource and bindItem map each item class to its
 * view. init must run before loading, because it creates the lateinit store, cell manager and
 * repository. Tapping a gate opens a picker, and a RESULT_OK reply posts a ListDataChangedEvent
 * that reloads the list.
 */
package app.gatepass

import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.content.ContentType
import app.content.RealmUtils
import app.data.Edge
import app.data.Node
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ApplicationIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.tools.AppUtils
import event.ActivityResultEvent
import app.extensions.hide
import app.extensions.loadImage
import app.extensions.show
import io.realm.Realm
import app.list.ListPageFragment
import matchdata.ExhibitorStore
import app.model2.ExhibitorItem
import app.model2.Hall
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.pages.AppComponent
import app.list2.ListUtils
import app.request.ActivityRequestCode
import routing.TopicRepository
import app.list.scroll.ViewportHolder
import sponsor.SponsorBannerProvider
import app.storage.PersistedEntry
import app.value.ListDataChangedEvent
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

class ExhibitorRouteListFragment @Inject constructor(
        pageManager: AppComponent,
        bannerHandler: SponsorBannerProvider) : ListPageFragment<ExhibitorRouteListFragment.RouteItem>(pageManager, bannerHandler) {

    /**
     * Must be set before loadItemsAsync or a gate tap, or accessing it throws; it selects the
     * PersistedEntry and is passed to the gate picker.
     */
    lateinit var date: Date
    private lateinit var exhibitorPersistenceHelper: ExhibitorStore
    private lateinit var exhibitorCellManager: ExhibitorCellManager
    private lateinit var routingModel: TopicRepository
    /**
     * Item count of the last build, written by buildRouteItems and reported by updateCount as the
     * fixed list size.
     */
    private var listCount = 0
    private var subtitle: String? = null

    init {
        listSelectable = false
    }

    /**
     * Marker type for every row; each implementing class needs a branch in getLayoutResource, or
     * that method throws.
     */
    interface RouteItem

    class EntranceItem(val text: String?) : RouteItem

    class ExitItem(val text: String?) : RouteItem

    class EmptyItem : RouteItem

    /**
     * Groups halls that are passed but not expanded. distance is a var because collectHallItems
     * adds each edge's rating to the trailing group.
     */
    class HallGroupItem(var distance: Double, val nodes: MutableList<Hall>) : RouteItem

    class HallItem(val hall: Hall) : RouteItem

    class FooterItem : RouteItem

    /**
     * iconResId is null when the exhibitor is neither favorite nor hidden; bindItem then shows the
     * placeholder.
     */
    class StandItem(val standBinding: ExhibitorItem, @param:DrawableRes val iconResId: Int?) : RouteItem

    /**
     * Pack the scheduled stands into route items.
     */
    private fun buildRouteItems(scheduledIds: Array<String>, entry: PersistedEntry, halls: List<Hall>, callback: ListAdapter2.DataCallback<RouteItem>?) {
        // Items always come in this order: entrance, then either EmptyItem or the hall items, then
        // exit, so the list never has fewer than three rows. With no halls the result is
        // [Entrance, Empty, Exit] and listCount is 3.
        val items = ArrayList<RouteItem>()

        // entrance entry
        val firstNode = routingModel.getInboundResolver().resolveTopicNode(entry)
        // The label is null when the resolver finds no node, and bindItem then sets a null title.
        items.add(EntranceItem(firstNode?.label))

        if (halls.isEmpty()) {
            items.add(EmptyItem())
        } else {
            // A mutable copy is needed because collectHallItems removes each id when it expands
            // that hall.
            val hallKeys = halls.map { it.id }.toMutableSet()
            val hallItems = collectHallItems(scheduledIds, hallKeys, entry)
            // Also empty when no path is stored for the entry or the path holds a null edge or
            // owner.
            if (hallItems.isEmpty()) {
                // list item is empty (or without hall nodes)
                items.add(EmptyItem())
            } else {
                items.addAll(hallItems)
            }
        }

        // exit entry
        val lastNode = routingModel.getOutboundResolver().resolveTopicNode(entry)
        items.add(ExitItem(lastNode?.label))

        // Set before the callback so that updateCount reports the size of this new list.
        listCount = items.size
        callback?.onItemsLoaded(items)
    }

    /**
     * Collect the scheduled stands grouped by hall.
     */
    private fun collectHallItems(scheduledIds: Array<String>, halls: MutableSet<String>, entry: PersistedEntry): List<RouteItem> {
        // No stored path for the entry yields an empty list, which buildRouteItems shows as
        // EmptyItem.
        val pathInfos = routingModel.getTopicDayStore().findByTopicDay(entry) ?: return emptyList()
        val sortedPath = pathInfos.edges

        val items = ArrayList<RouteItem>()

        // Edges are visited in stored order, and each edge's owner node is treated as a hall.
        for (index in 0 until sortedPath.size) {
            val pathInfo = sortedPath[index]
            // One null edge or owner drops the whole route rather than returning a partial one.
            if (pathInfo == null) {
                // there's an invalid entry inside the path
                return emptyList()
            }
            val node = pathInfo.owner
            if (node == null) {
                // invalid path
                return emptyList()
            }

            // find hall by id or create one based on node id
            val hall = exhibitorPersistenceHelper.realm.where(Hall::class.java)
                    .equalTo("realmId", node.nodeId)
                    .findFirst() ?: Hall().apply {
                realmId = node.nodeId
                solrarixId = node.nodeId
                orderKey = node.nodeId
            }

            // A hall is expanded only on its first visit, since its id is then removed; later
            // visits of the same hall go to the group branch.
            if (halls.contains(hall.realmId)) {
                halls.remove(hall.realmId)

                // find stands inside a hall that are part of the itinerary
                val standBindings = exhibitorPersistenceHelper.realm.where(ExhibitorItem::class.java)
                        .equalTo(ListUtils.joinPath("stand", "hall", "realmId"), hall.realmId)
                        .`in`(ListUtils.joinPath("exhibitor", "realmId"), scheduledIds)
                        .sort(ListUtils.joinPath("stand", "orderKey"))
                        .findAll()

                // include the hall node in the list
                items.add(HallItem(hall))

                // map the hall with stands and add to the list
                val hallItems = standBindings.map {
                    // This local entry shadows the method's PersistedEntry parameter;
                    // findOrCreateFor is called once per stand binding.
                    val entry = exhibitorPersistenceHelper.findOrCreateFor(it.exhibitor)
                    // Favorite wins over hidden when both are set.
                    val iconResId = if (entry.isFavorite) {
                        ResourceIdsMain.iconFavorite
                    } else {
                        if (entry.hidden) ResourceIdsMain.iconHidden else null
                    }

                    StandItem(it, iconResId)
                }

                // add stands belonging to this hall to the list
                items.addAll(hallItems)

                // append footer item after the stands of the hall
                items.add(FooterItem())
            } else if (index > 0) {
                // add node to last hall group
                val lastItem = items.lastOrNull()
                if (lastItem is HallGroupItem) {
                    lastItem.nodes.add(hall)
                } else {
                    items.add(HallGroupItem(0.0, mutableListOf(hall)))
                }
            }

            // add the rating of the edge to the distance of the last hall group
            val lastItem = items.lastOrNull()
            if (lastItem is HallGroupItem) {
                lastItem.distance += pathInfo.rating
            } else {
                items.add(HallGroupItem(pathInfo.rating, mutableListOf()))
            }
        }

        return items
    }

    /**
     * copyFromRealm adds unmanaged copies, so the graph does not depend on this Realm instance
     * staying open. Nodes are added before edges.
     */
    private fun copyRoutingGraph(realm: Realm) {
        // add all nodes from the realm to our current graph
        realm.where(Node::class.java)
                .findAll()
                .forEach { routingModel.getNodeGraph().addNode(realm.copyFromRealm(it)) }

        // add all edges from the realm to our current graph
        realm.where(Edge::class.java)
                .findAll()
                .forEach { routingModel.getNodeGraph().addEdge(realm.copyFromRealm(it)) }
    }

    /**
     * Uses the activity's ucRealm, which may be null here; the callback is what buildRouteItems
     * runs once the task ends.
     */
    private fun recalculateRoute(entry: PersistedEntry, callback: () -> Unit) {
        // build the list of exhibitors scheduled at the date
        val scheduledIds = RealmUtils.getScheduledIdArray(currentActivity?.ucRealm, ContentType.EXHIBITOR, entry.date)

        // recalculate the route, then invoke the callback
        AppGlobals.getDatabase().getRouteTask().start(scheduledIds, entry, callback)
    }

    /**
     * Matching uses isAssignableFrom, and entrance and exit share one gate layout; any unlisted
     * class throws.
     */
    override fun getLayoutResource(itemClass: Class<out RouteItem>): Int {
        return when {
            EntranceItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.layoutGateItem
            ExitItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.layoutGateItem
            EmptyItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.layoutEmptyItem
            HallGroupItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.layoutHallGroupItem
            HallItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.layoutHallItem
            FooterItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.layoutFooterItem
            StandItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.layoutStandItem
            else -> throw IllegalArgumentException("unsupported item class: " + itemClass)
        }
    }

    override fun bindItem(view: View, data: RouteItem) {
        when (data) {
            is EntranceItem -> view.findViewById<TextView>(ViewIds.textTitle)?.text = data.text
            is ExitItem -> view.findViewById<TextView>(ViewIds.textTitle)?.text = data.text
            is EmptyItem -> {
            }
            is HallGroupItem -> {
                // distance is shown directly as minutes and times 50 as meters. Example: 6.4 gives
                // 6 minutes and 320 meters.
                val minutes = data.distance.roundToInt()
                val distanceInMeter = (50 * data.distance).roundToInt()
                view.findViewById<TextView>(ViewIds.textDistance)?.text = AppUtils.resFormat(StringIds.stringMeters, distanceInMeter)
                view.findViewById<TextView>(ViewIds.textDuration)?.text = AppUtils.resFormat(StringIds.stringMinutes, minutes)

                // add each node to the list
                val containerNodes = view.findViewById<ViewGroup>(ViewIds.containerNodes)
                if (containerNodes != null) {
                    val inflator = LayoutInflater.from(currentActivity)
                    // Recycled views still hold the rows of their previous group, so they are
                    // cleared before adding.
                    containerNodes.removeAllViews()
                    data.nodes.forEach {
                        // Inflated with attachToRoot false so the row can be cast to TextView and
                        // added explicitly.
                        val text = inflator.inflate(LayoutIds.layoutHallGroupRow, containerNodes, false) as TextView
                        text.text = AppUtils.resFormat(StringIds.stringNodeName, it.name)
                        containerNodes.addView(text)
                    }
                }
            }
            is HallItem -> {
                // show hall name and solrarix id
                view.findViewById<TextView>(ViewIds.textTitle)?.text = data.hall.name
                view.findViewById<TextView>(ViewIds.textSolrarix)?.apply {
                    // Every underscore in the solrarix id is replaced by the path separator, not only
                    // the first.
                    text = data.hall.solrarixId.replace("_", AppGlobals.getDatabase().settings.pathSeparator)
                }
            }
            is FooterItem -> {
            }
            is StandItem -> {
                val binding = data.standBinding
                // Requires the binding to have an exhibitor and a stand; the !! operators throw
                // NullPointerException otherwise.
                val exhibitor = binding.exhibitor!!

                val detail = AppUtils.resFormat(StringIds.stringStandInfo, binding.stand!!.name)

                // show detail if they are available
                view.findViewById<TextView>(ViewIds.textTitle)?.text = exhibitor.name
                view.findViewById<TextView>(ViewIds.textDetail)?.text = detail

                // show logo if it's available
                view.findViewById<ImageView>(ViewIds.imageLogo)?.loadImage(exhibitor.pictureUrl, ResourceIdsMain.placeholderLogo)

                val imagePlaceholder = view.findViewById<ImageView>(ViewIds.iconPlaceholder)
                val imageItem = view.findViewById<ImageView>(ViewIds.iconImage)

                // iconResId was chosen in collectHallItems: the favorite icon, the hidden icon, or
                // null.
                if (data.iconResId == null) {
                    // no icon: show the placeholder
                    imagePlaceholder?.show()
                    imageItem?.hide()
                } else {
                    // show the icon
                    imagePlaceholder?.hide()
                    imageItem?.show()
                    imageItem.setImageResource(data.iconResId)
                }
            }
        }
    }

    /**
     * Stand rows let the cell manager configure the options and supply the id; every other row
     * returns 0.
     */
    override fun getItemId(options: CellOptions, entity: RouteItem): Int =
            if (entity is StandItem) {
                exhibitorCellManager.configureOptions(options, entity.standBinding.exhibitor!!)
            } else {
                0
            }

    override fun updateCount(listInfo: SectionCounter) {
        listInfo.fixedCount = listCount
    }

    /**
     * Both gates open the same picker with the same request code and differ only in gate type; the
     * result arrives in onActivityResultEvent.
     */
    override fun onItemViewCreated(view: View, item: RouteItem) {
        when (item) {
            is StandItem -> exhibitorCellManager.onItemClick(view, item.standBinding.exhibitor!!)
            is EntranceItem -> {
                // open gate picker for entrance
                host.routingGatePickerPageItemBuilder
                        .withGateType(GatePickerRouter.GateType.ENTRANCE)
                        .withTopicDate(date)
                        .withRequestCode(ActivityRequestCode.ROUTING_GATE_PICKER_ACTIVIY.requestCode)
                        .build()
                        .displayPage()
            }
            is ExitItem -> {
                // open gate picker for exit
                host.routingGatePickerPageItemBuilder
                        .withGateType(GatePickerRouter.GateType.EXIT)
                        .withTopicDate(date)
                        .withRequestCode(ActivityRequestCode.ROUTING_GATE_PICKER_ACTIVIY.requestCode)
                        .build()
                        .displayPage()
            }
        }
    }

    override fun bindItemWithListener(position: Int, entity: RouteItem, callback: RecyclerController.ItemCallback) {
        // Instead of the given callback, a stand action posts ListDataChangedEvent with this
        // page's tag, so the whole list reloads.
        val itemCallback = RecyclerController.ItemCallback { EventBus.getDefault().post(ListDataChangedEvent(tag)) }

        when (entity) {
            is StandItem -> exhibitorCellManager.onItemAction(position, entity.standBinding.exhibitor!!, itemCallback)
        }
    }

    /**
     * Hall and footer rows get no placeholder, the listed rows get top spacing, and unknown
     * classes get a default holder.
     */
    override fun getPlaceholder(itemClass: Class<out RouteItem>): ViewportHolder? =
            when {
                EntranceItem::class.java.isAssignableFrom(itemClass) -> ViewportHolder.create().apply { bounds.top = AppUtils.resDimensionPx(ApplicationIds.itemSpacing) }
                ExitItem::class.java.isAssignableFrom(itemClass) -> ViewportHolder.create().apply { bounds.top = AppUtils.resDimensionPx(ApplicationIds.itemSpacing) }
                EmptyItem::class.java.isAssignableFrom(itemClass) -> ViewportHolder.create().apply { bounds.top = AppUtils.resDimensionPx(ApplicationIds.itemSpacing) }
                HallGroupItem::class.java.isAssignableFrom(itemClass) -> ViewportHolder.create().apply { bounds.top = AppUtils.resDimensionPx(ApplicationIds.itemSpacing) }
                HallItem::class.java.isAssignableFrom(itemClass) -> null
                FooterItem::class.java.isAssignableFrom(itemClass) -> null
                StandItem::class.java.isAssignableFrom(itemClass) -> ViewportHolder.create().apply { bounds.top = AppUtils.resDimensionPx(ApplicationIds.itemSpacing) }
                else -> ViewportHolder.create()
            }

    /**
     * Structural rows get drawable 0; gate and stand rows use the parent's drawable.
     */
    override fun getDrawableResource(itemClass: Class<out RouteItem>): Int =
            when {
                EmptyItem::class.java.isAssignableFrom(itemClass) -> 0
                HallGroupItem::class.java.isAssignableFrom(itemClass) -> 0
                HallItem::class.java.isAssignableFrom(itemClass) -> 0
                FooterItem::class.java.isAssignableFrom(itemClass) -> 0
                else -> super.getDrawableResource(itemClass)
            }

    /**
     * The ucRealm serves as the store's async Realm. A new TopicRepository starts with an empty
     * graph, which loadItemsAsync fills on first load.
     */
    override fun init() {
        val realm = currentActivity?.realm
        val ucRealm = currentActivity?.ucRealm

        exhibitorPersistenceHelper = ExhibitorStore.builder()
                .setRealm(realm)
                .setAsyncRealm(ucRealm)
                .build()

        exhibitorCellManager = ExhibitorCellManager(host, exhibitorPersistenceHelper)
                .apply {
                    addFlags(ExhibitorCellManager.CellFlag.NO_SCHEDULE_OPTION)
                }

        routingModel = TopicRepository()
    }

    /**
     * Returns without calling the callback when the activity, either Realm or the entry for the
     * date is missing.
     */
    override fun loadItemsAsync(e: ListAdapter2.DataCallback<RouteItem>?, s: String?) {
        val realm = currentActivity?.realm ?: return
        val ucRealm = currentActivity?.ucRealm ?: return

        // Refreshing lets the query see the latest committed data in this Realm.
        ucRealm.refresh()

        // find the route entry by date
        val entry = ucRealm.where(PersistedEntry::class.java)
                .equalTo("date", date)
                .findFirst() ?: return

        // build the list of exhibitors scheduled at the date
        val scheduledIds = RealmUtils.getScheduledIdArray(ucRealm, ContentType.EXHIBITOR, entry.date)

        // load list of hall item from persistence
        val halls = realm.where(Hall::class.java)
                .`in`(ListUtils.joinPath("stands", "standBindings", "exhibitor", "realmId"), scheduledIds)
                .findAll()

        // prefetch node graph for calculation
        if (routingModel.getNodeGraph().nodes.isEmpty()) {
            copyRoutingGraph(realm)
        }

        // find the associated path object for the date
        val pathInfo = routingModel.getTopicDayStore().findByTopicDay(entry)
        // A missing path counts as invalid, the same as a marked one.
        val isInvalidPath = pathInfo?.marked ?: true
        // Lazy, so the resolvers run only if the condition below reaches them.
        val isInboundChanged by lazy { routingModel.getInboundResolver().resolveTopicNode(entry) != routingModel.getFirstTopicNode(entry) }
        val isOutboundChanged by lazy { routingModel.getOutboundResolver().resolveTopicNode(entry) != routingModel.getLastTopicNode(entry) }

        // && binds tighter than ||, so this builds directly when there are no halls, or when the
        // path is valid and both gates match the route's first and last nodes. Any other case
        // recalculates first.
        if (halls.isEmpty() || !isInvalidPath && !isInboundChanged && !isOutboundChanged) {
            // directly render the path
            buildRouteItems(scheduledIds, entry, halls, e)
        } else {
            Log.d("routing", "recalculate path for ${entry.date}")
            recalculateRoute(entry) {
                buildRouteItems(scheduledIds, entry, halls, e)
            }
        }
    }

    @Subscribe
    fun onActivityResultEvent(event: ActivityResultEvent) {
        // Replies from other pages are ignored.
        if (event.requestCode != ActivityRequestCode.ROUTING_GATE_PICKER_ACTIVIY.requestCode) {
            return
        }
        if (event.resultCode == Activity.RESULT_OK) {
            // Nothing is posted while the tag is null.
            tag?.apply {
                EventBus.getDefault().post(ListDataChangedEvent(this))
            }
        }
    }

    override fun getPageKey(): String? = subtitle

    /**
     * Posts the same reload event that a successful gate pick posts.
     */
    fun reloadList() {
        EventBus.getDefault().post(ListDataChangedEvent(tag))
    }

    override fun isHeaderEnabled(): Boolean = false

    override fun getEmptyTitle(): String = AppUtils.resString2(StringIds.stringNoData)

    override fun getItemService(): Nothing? = null

    /**
     * Closes the store only; the Realm instances come from the activity.
     */
    override fun close() = exhibitorPersistenceHelper.close()

}
