package match.qrcode

import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.match.BackendHelper
import app.match.MatchRestClient
import app.persons.SeriesOfTopicsUser
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.imm.R
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.MatchConnectionRequestActivity_
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.presentation.profile.EditUserProfileActivity_
import kotlinx.coroutines.runBlocking
import matchdata.MatchEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Matchmaking as the app opens it from the start: the networking page asks for a login;
 * after the login the profile completion shows its form page by page and returns; then the match
 * lists show the backend's relevant persons, and a connection request (opened as the person page's
 * networking block opens it) reaches the backend and lists each person once. Then a first chat
 * message shows in the page's Chat tab, and the own match QR code page opens. Last, an exhibitor
 * page's networking block offers Connect; its request page sends the message, and back on the page
 * the block reads Requested and shows the message; opened again without the message kept, it shows it as the backend keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class MatchmakingTest {

    @Test
    fun afterLoginAndProfileCompletionTheMatchListsShowAndARequestIsSent() {
        val host = AppHost()
        host.start()
        AppGlobals.database.pageManager().matchListsPageItemBuilder.build().displayPage()
        host.settle()
        host.tap("Register")
        host.activity!!.findViewById<TextView>(ViewIds.input_email).text = EMAIL
        val mail = host.mailsDuring { host.tap("Continue") }
        host.activity!!.findViewById<TextView>(ViewIds.email_input).text = mail.substringAfter("token is ").trim()
        host.tap("Continue")

        assertEquals(EditUserProfileActivity_::class.java, host.activity!!.javaClass)
        repeat(5) { if ("Next" in host.texts()) host.tap("Next") }
        host.tap("Done")
        val lists = host.texts()
        assertTrue("$lists", lists.containsAll(listOf("Suggestions", "Jan Buyer", "Mia Planner")))

        MatchConnectionRequestActivity_.builder(host.activity!!).networkingProfileId("u-jan").start()
        host.settle()
        host.activity!!.findViewById<TextView>(ViewIds.input_field).text = "Shall we meet at your stand?"
        host.activity!!.findViewById<View>(ViewIds.submit_button).performClick()
        host.settle()
        val requests = runBlocking { BackendHelper.fetchMatchItems(MatchRestClient.ItemListType.REQUESTED, 0, 25, null) }
        assertEquals(listOf("u-jan"), requests.matchItems.map { (it.value as SeriesOfTopicsUser).realmId })
        // Jan shows once among the relevant persons and once among the requests.
        assertEquals(2, host.texts().count { it == "Jan Buyer" })

        // The person's first message shows in the Chat tab.
        AppGlobals.database.pageManager().chatPageItemBuilder.setOpponentId("u-jan").build().displayPage()
        host.settle()
        host.activity!!.findViewById<TextView>(ViewIds.inputMessage).text = "Hello Jan"
        host.activity!!.findViewById<View>(ViewIds.sendButton).performClick()
        host.settle()
        (host.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle()
        host.tap("Chat")
        assertTrue(host.texts().toString(), "Hello Jan" in host.texts())

        // The own match QR code, as the page registry opens it.
        AppGlobals.database.pageManager().qrCodeViewPagerPageItemBuilder.build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), host.activity!!.getString(R.string.firstQrCodeTabTitle) in host.texts())

        AppGlobals.database.pageManager().organizationDetailPageItemBuilder.withOrganizationId("o-birch").build().displayPage()
        host.settle()
        host.tap("Connect")
        host.activity!!.findViewById<TextView>(ViewIds.input_field).text = "May we visit your stand?"
        host.activity!!.findViewById<View>(ViewIds.submit_button).performClick()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Requested", "May we visit your stand?")))
        assertEquals(MatchConnectionStatus.REQUESTED to "May we visit your stand?", runBlocking { BackendHelper.getOrgaConnection("o-birch") })
        // A request whose message the app does not keep (sent on another device): opened again, the page reads it from the backend.
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction { it.where(MatchEntity::class.java).equalTo("realmId", "o-birch").findFirst()!!.requestMessage = null }
        }
        AppGlobals.database.pageManager().organizationDetailPageItemBuilder.withOrganizationId("o-birch").build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), "May we visit your stand?" in host.texts())
    }

    companion object {
        private const val EMAIL = "anna.visitor@mail.invalid"
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
