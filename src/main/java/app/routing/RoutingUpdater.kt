/*
 * Downloads the routing data set from the JSON webservice and rebuilds the stored nodes, edges and
 * routing info from it. updateRouting drives everything. It checks the HTTP status and ETag,
 * clears the confirmed flags, copies config values onto every PersistedEntry and fills the
 * routingInfo Detail. It then builds Node objects while queuing their edges in pendingEdges by
 * target id, links those edges once nodesById holds every node, and finally saves and closes the
 * three repositories. All three repositories share the constructor's realm, while applyConfig
 * writes through a separate realm from AppGlobals.
 */
package app.routing

import android.util.Log

import app.data.Detail
import app.data.Edge
import app.data.EdgeRepository
import app.data.Node
import app.data.NodeRepository
import app.data.Poi
import app.data.RoutingInfoRepository

import app.data.DataSource
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.ConfigJson
import de.elmenex.messeapp.core.update.json.EdgeJson
import de.elmenex.messeapp.core.update.json.InfoBlockJson
import de.elmenex.messeapp.core.update.json.JsonS3Webservice
import de.elmenex.messeapp.core.update.json.LocalizedBlockJson
import de.elmenex.messeapp.core.update.json.LocalizedLocationBlockJson
import de.elmenex.messeapp.core.update.json.LocalizedPoiBlockJson
import de.elmenex.messeapp.core.update.json.NodeJson
import de.elmenex.messeapp.core.update.json.PoiJson
import de.elmenex.messeapp.core.update.json.RoutingWebserviceResponse

import app.extensions.hasModifiedEtag
import app.extensions.storeEtag

import io.realm.Realm
import io.realm.RealmList

import java.net.HttpURLConnection

import javax.inject.Inject

import retrofit2.Response

import app.storage.PersistedEntry

/**
 * Each instance keeps nodesById, pendingEdges and routingInfo as working state for an import, and
 * the three repositories are built once in init from the given realm.
 */
class RoutingUpdater(realm: Realm) {

    private val tag = RoutingUpdater::class.java.simpleName

    /**
     * Filled by the inject call at the end of init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var jsonS3Webservice: JsonS3Webservice

    private val nodeRepo: NodeRepository
    private val edgeRepo: EdgeRepository
    private val infoRepo: RoutingInfoRepository

    /**
     * Keeps JSON order; if two nodes share an id, the later one replaces the earlier in the map.
     */
    private val nodesById = LinkedHashMap<String, Node>()

    // edges grouped by the id of their target node, linked once all nodes are known
    private val pendingEdges = LinkedHashMap<String, MutableList<Edge>>()
    /**
     * The single info record saved on each import; if the info block is null it is saved as
     * Detail() left it.
     */
    private val routingInfo: Detail

    init {
        nodeRepo = NodeRepository.builder()
                .setDataSource(DataSource.ROUTING)
                .setRealm(realm)
                .build()
        edgeRepo = EdgeRepository.builder()
                .setDataSource(DataSource.ROUTING)
                .setRealm(realm)
                .build()
        infoRepo = RoutingInfoRepository.builder()
                .setDataSource(DataSource.ROUTING)
                .setRealm(realm)
                .build()

        routingInfo = Detail()

        AppGlobals.getDatabase().inject(this)
    }

    /**
     * Returns true on a 403, an unmodified response or a finished import, and false on a null body
     * or any Throwable; force skips only the ETag check, not the 403 check.
     */
    fun updateRouting(force: Boolean): Boolean {
        try {
            val response: Response<RoutingWebserviceResponse> = jsonS3Webservice.routing().execute()

            val statusCode = AppUtils.getStatusCodeOf(response.raw())
            // Builds a second call only to read its URL for logging; that call is never executed.
            val url = jsonS3Webservice.routing().request().url.toString()

            // A 403 returns true without touching any stored data.
            if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                Log.w(tag, "webservice not available: $url")
                return true
            }
            // An unmodified ETag without force stores the ETag again and leaves all repositories
            // untouched.
            if (!response.raw().hasModifiedEtag() && !force) {
                Log.i(tag, "skip unmodified webservice: $url")
                response.raw().storeEtag()
                return true
            }

            // A null body returns before resetStores, so the stored data stays as it was.
            val content = response.body() ?: return false

            // Order matters: linkEdges needs nodesById complete, and saveRoutingData needs edges
            // linked and routingInfo filled.
            resetStores()
            applyConfig(content.config)
            applyInfo(content.info)
            importNodes(content.nodes)
            linkEdges()
            saveRoutingData()
            commitStores()
            closeStores()
            // Reached only when every step above finished without throwing.
            response.raw().storeEtag()

            return true

        } catch (e: Throwable) {
            Log.e(tag, "failed", e)
        }

        return false
    }

    /**
     * Clears the confirmed flag on every record in the three repositories before the new data is
     * saved.
     */
    private fun resetStores() {
        nodeRepo.setAllConfirmed(false)
        edgeRepo.updateAllConfirmed(false)
        infoRepo.updateAllConfirmed(false)
    }

    /**
     * Edges are saved one target group at a time, in the order their target ids first appeared.
     */
    private fun saveRoutingData() {
        infoRepo.saveOne(routingInfo)
        nodeRepo.confirmNodes(nodesById.values)
        for ((_, value) in pendingEdges) {
            edgeRepo.saveAll(value)
        }
    }

    private fun commitStores() {
        nodeRepo.allNodes
        edgeRepo.unconfirmed
        infoRepo.unconfirmed
    }

    private fun closeStores() {
        nodeRepo.close()
        edgeRepo.close()
        infoRepo.close()
    }

    /**
     * A missing config block leaves every PersistedEntry unchanged.
     */
    private fun applyConfig(config: ConfigJson?) {
        if (config == null) return
        // This uses the realm from AppGlobals in its own transaction, not the realm passed to the
        // constructor. It overwrites the labels on every PersistedEntry.
        val realm = AppGlobals.getDatabase().userRealm
        realm.executeTransaction { transactionRealm ->
            val topicDays = transactionRealm.where(PersistedEntry::class.java).findAll()
            for (entry in topicDays) {
                entry.defaultEntryId = config.defaultEntry
                entry.defaultExitId = config.defaultExit
            }
        }
    }

    /**
     * Gives the info record a constant realmId and replaces both lists with new empty RealmLists,
     * so ids from an earlier call do not remain. Arrival ids go into tags and departure ids into
     * keywords; a null id list leaves its list empty.
     */
    private fun applyInfo(info: InfoBlockJson?) {
        if (info == null) return
        routingInfo.realmId = "routingInfoSingleton"

        routingInfo.description = localizedStreet(info.localized)
        routingInfo.title = localizedCountry(info.localized)
        routingInfo.subtitle = localizedZip(info.localized)
        routingInfo.imageUrl = localizedCity(info.localized)
        routingInfo.address = localizedLocationName(info.localized)
        routingInfo.phone = info.entryNavigationId
        routingInfo.email = info.exitNavigationId
        routingInfo.keywords = RealmList()
        routingInfo.tags = RealmList()

        info.arrivalNavigationIds?.let {
            for(id in it) {
                routingInfo.tags.add(id)
            }
        }
        info.departureNavigationIds?.let {
            for (id in it) {
                routingInfo.keywords.add(id)
            }
        }
    }

    /**
     * Each node gets its POIs and queues its edges before it is put into nodesById. An edge may
     * target a node that appears later in the list, because linking waits for linkEdges.
     */
    private fun importNodes(nodes: ArrayList<NodeJson>) {
        for (nodeJson in nodes) {
            val node = Node()
            node.nodeId = nodeJson.id
            node.setNodeType(Node.NodeType.forStringRep(nodeJson.type))
            node.label = localizedName(nodeJson.localizedBlock)
            // Only the exact lowercase string "closed" marks a node as closed; the gate picker reads
            // accessible as that flag.
            node.accessible = nodeJson.status.equals("closed")
            node.code = localizedOpening(nodeJson.localizedBlock)
            node.description = localizedInfo(nodeJson.localizedBlock)

            importPois(node, nodeJson.pois)
            addEdges(node, nodeJson.edges)

            nodesById[node.nodeId] = node
        }
    }

    /**
     * POI ids join node id and icon, so node "N1" with icon "wc" gives "N1_wc". Two POIs with the
     * same icon on one node get the same id. A null list still calls setConnections, with an empty
     * list.
     */
    private fun importPois(node: Node, pois: ArrayList<PoiJson>?) {
        val nodePois = RealmList<Poi>()
        if (pois != null) {
            for (poiJson in pois) {
                val poi = Poi()
                poi.realmId =
                    "${node.nodeId}_${poiJson.icon}"
                poi.name = poiJson.icon
                poi.location = localizedSub1(poiJson.localized)
                poi.code = localizedSub2(poiJson.localized)

                nodePois.add(poi)
            }
        }
        node.setConnections(nodePois)
    }

    /**
     * Edges are keyed by target id, not owner: edges A→B and C→B both go under "B", each with its
     * own owner set.
     */
    private fun addEdges(node: Node, edges: ArrayList<EdgeJson>) {
        for (edgeJson in edges) {
            val edge = Edge()
            edge.owner = node
            edge.edgeType = Edge.EdgeType.forStringRep(edgeJson.type)
            edge.rating = edgeJson.weight

            if (!pendingEdges.containsKey(edgeJson.target)) {
                pendingEdges[edgeJson.target] = ArrayList()
            }
            pendingEdges[edgeJson.target]?.add(edge)
        }
    }

    /**
     * Runs after all nodes are imported. A target id with no node in nodesById is logged, and the
     * edge's parent is set to null.
     */
    private fun linkEdges() {
        for ((targetId, edges) in pendingEdges) {
            for (edge in edges) {
                val target = nodesById[targetId]
                if (target == null) {
                    Log.e(tag, "unknown target $targetId for edge")
                }
                edge.parent = target
            }
        }
    }

    /**
     * Every localized helper follows this pattern. The locale "de" reads the de block and any
     * other locale reads defaultLang. A null json or a missing block yields null, and there is no
     * fallback from de to defaultLang.
     */
    private fun localizedName(json: LocalizedBlockJson?): String? {
        return if (AppUtils.getLocalizedString() == "de") {
            json?.de?.name
        } else {
            json?.defaultLang?.name
        }
    }

    private fun localizedStreet(json: LocalizedLocationBlockJson?): String? {
        return if (AppUtils.getLocalizedString() == "de") {
            json?.de?.street
        } else {
            json?.defaultLang?.street
        }
    }

    private fun localizedZip(json: LocalizedLocationBlockJson?): String? {
        return if (AppUtils.getLocalizedString() == "de") {
            json?.de?.zip
        } else {
            json?.defaultLang?.zip
        }
    }

    private fun localizedCity(json: LocalizedLocationBlockJson?): String? {
        return if (AppUtils.getLocalizedString() == "de") {
            json?.de?.city
        } else {
            json?.defaultLang?.city
        }
    }

    private fun localizedCountry(json: LocalizedLocationBlockJson?): String? {
        return if (AppUtils.getLocalizedString() == "de") {
            json?.de?.country
        } else {
            json?.defaultLang?.country
        }
    }

    private fun localizedOpening(json: LocalizedBlockJson?): String? {
        return if (AppUtils.getLocalizedString() == "de") {
            json?.de?.opening
        } else {
            json?.defaultLang?.opening
        }
    }

    private fun localizedInfo(json: LocalizedBlockJson?): String? {
        return if (AppUtils.getLocalizedString() == "de") {
            json?.de?.info
        } else {
            json?.defaultLang?.info
        }
    }

    private fun localizedSub1(json: LocalizedPoiBlockJson?): String? {
        return if (AppUtils.getLocalizedString() == "de") {
            json?.de?.sub1
        } else {
            json?.defaultLang?.sub1
        }
    }

    private fun localizedLocationName(json: LocalizedLocationBlockJson?): String? {
        return if (AppUtils.getLocalizedString() == "de") {
            json?.de?.name
        } else {
            json?.defaultLang?.name
        }
    }

    private fun localizedSub2(json: LocalizedPoiBlockJson?): String? {
        return if (AppUtils.getLocalizedString() == "de") {
            json?.de?.sub2
        } else {
            json?.defaultLang?.sub2
        }
    }
}
