package app.gatepass

import app.data.Node
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * Job 14: the route planner (Nav ROUTING) after the data update stored the served routing graph: its
 * planning page (planning access NONE: no route tab), whose routing-info row opens the fairground's
 * address and the arrival/departure pages the routing feed names; a row of its add-items list opens
 * that exhibitor's day selection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RoutePlannerTest {
    @Test
    fun routePlannerShowsTheUpdatedRoutingInfo() {
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        AppGlobals.database.navigation.context = RuntimeEnvironment.getApplication()
        AppGlobals.database.topicManager.ensureSelectedTopic()
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        assertTrue(AppGlobals.database.updateManager.startFullUpdateQuietly())
        val end = System.nanoTime() + Duration.ofMinutes(2).toNanos()
        while (storedNodes() < 5 && System.nanoTime() < end) host.settle(Duration.ofSeconds(5), Duration.ofMillis(500))

        assertEquals("routing nodes stored", 5L, storedNodes())

        AppGlobals.database.pageManager().routingPageItemBuilder.build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), "Schedule add items" in host.texts())
        // Adding items: a row of the exhibitor list opens that exhibitor's day selection.
        host.tap("Schedule add items")
        host.tap("Aalto Seating GmbH")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Aalto Seating GmbH", "1 stand")))
        host.activity!!.finish()
        host.settle()
        host.tap("Routing info title")
        val info = host.texts()
        assertTrue(info.toString(), info.any { "Exhibition Road 1" in it && "10115 Fairtown" in it })
        assertTrue(info.toString(), info.containsAll(listOf("Halls", "About the fair")))
    }

    private fun storedNodes() = AppGlobals.database.getRealm().use { it.where(Node::class.java).count() }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
