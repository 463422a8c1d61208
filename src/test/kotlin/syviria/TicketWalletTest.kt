package syviria

import app.match.BackendHelper
import app.match.LoginStatus
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Tickets (job 24) as the app opens them: logged in, the ticket wallet (opened from the match QR
 * code page through the page registry) lists the tickets the ticket backend holds for the user.
 */
@RunWith(RobolectricTestRunner::class)
class TicketWalletTest {

    @Test
    fun theWalletListsTheUsersTickets() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        BackendHelper.fetchDataPrivacyDocs(null)
        host.settle()
        var login: LoginStatus? = null
        BackendHelper.registerWithEmail("anna.visitor@mail.invalid", "fair2022") { login = it }
        host.settle()
        assertEquals(LoginStatus.OK, login)

        AppGlobals.database.pageManager().ticketWalletPageItemBuilder.build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().contains("Day ticket 26 April"))
    }

    companion object {
        private var server: ContentServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(ContentServer.defaultDataDir(), false).also { it.applyToApp() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
