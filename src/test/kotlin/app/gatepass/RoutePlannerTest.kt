package app.gatepass

import app.data.Edge
import app.data.Node
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routing.NodeGraph
import routing.RouteTask
import routing.TopicRepository

/**
 * The route planner (Nav ROUTING, in My fair's services menu) after the start's data update stored the served routing graph: its
 * planning page (planning access NONE: no route tab), whose routing-info row opens the fairground's
 * address and the arrival/departure pages the routing feed names; a row of its add-items list opens
 * that exhibitor's day selection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RoutePlannerTest {
    @Test
    fun routePlannerShowsTheUpdatedRoutingInfo() {
        val host = AppHost()
        host.start()
        assertEquals("routing nodes stored", 5L, storedNodes())

        host.tap("My fair")
        host.tap("Services")
        host.tap("Routing info")
        assertTrue(host.texts().toString(), "Add exhibitors to your schedule" in host.texts())
        // Adding items: a row of the exhibitor list opens that exhibitor's day selection.
        host.tap("Add exhibitors to your schedule")
        host.tap("Aalto Seating GmbH")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Aalto Seating GmbH", "1 stand")))
        host.activity!!.finish()
        host.settle()
        host.tap("Getting there")
        val info = host.texts()
        assertTrue(info.toString(), info.any { "Exhibition Road 1" in it && "10115 Fairtown" in it })
        assertTrue(info.toString(), info.containsAll(listOf("Halls", "About the fair")))

        // The route search finds the shortest way where the first way to a node is not the shortest:
        // X is first reached over S-X (10), later over S-A-X (2), so Z is 4 away (S-A-X-Y-Z), not 6 (S-Y-Z).
        val graph = NodeGraph()
        val (s, a, x, y, z) = listOf("S", "A", "X", "Y", "Z").map { id -> Node().also { it.setNodeId(id); graph.addNode(it) } }
        listOf(Triple(s, a, 1.0), Triple(s, x, 10.0), Triple(a, x, 1.0), Triple(s, y, 5.0), Triple(x, y, 1.0), Triple(y, z, 1.0))
            .forEach { (from, to, length) -> graph.addEdge(Edge(from, to, length, Edge.EdgeType.DOOR)) }
        val distances = with(RouteTask(TopicRepository())) { graph.dijkstra(s, 0.0).first }
        assertEquals(4.0, distances["Z"]!!, 0.0)
    }

    private fun storedNodes() = AppGlobals.database.getRealm().use { it.where(Node::class.java).count() }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
