package app.ticket

import app.data.DataSource
import app.error.MessageException
import app.match.BackendHelper
import app.match.LoginStatus
import app.realm.event.EventItem
import app.realm.event.EventSession
import app.realm.event.SyviRiaRepository
import app.realm.event.TicketRepository
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.match.data.UnlockSyviRiaResponse
import keystore.KeystoreHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the tickets rest on, against the ticket backend: a refresh keeps only the
 * tickets (and their guards) the backend still lists; a guard code the backend refuses gives its
 * own message and leaves the guard locked; a refused device token (403) logs the user out and
 * asks for a new login.
 */
@RunWith(RobolectricTestRunner::class)
class TicketBackendRulesTest {

    @Test
    fun refreshKeepsListedTicketsRefusedCodesAndTokensAreReported() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        assertEquals(LoginStatus.OK, host.logIn("anna.visitor@mail.invalid", "fair2022"))

        // A ticket of an earlier refresh that the backend no longer lists, with its guard.
        val stale = EventItem().apply { realmId = "7"; typeName = "QRCODE"; displayName = "Old ticket" }
        TicketRepository.builder().setDataSource(DataSource.MATCH).build().use { it.saveTicket(stale) }
        SyviRiaRepository.builder().setDataSource(DataSource.MATCH).build().use { guards ->
            guards.saveSyviRia(EventSession().apply { type = EventSession.CovidType.COVID_19_3G; event = stale })
        }
        val realm = AppGlobals.database.realm
        realm.refresh()
        assertTrue(realm.where(EventSession::class.java).findAll().any { it.ticket?.realmId == "7" })
        var loaded = false
        TicketParser().load(onSuccess = { loaded = true })
        host.settle()
        realm.refresh()
        assertTrue(loaded)
        assertEquals(listOf("Day ticket 26 April"), realm.where(EventItem::class.java).findAll().map { it.displayName })
        assertEquals(listOf("0"), realm.where(EventSession::class.java).findAll().map { it.ticket?.realmId })

        val guardId = realm.where(EventSession::class.java).findFirst()!!.realmId
        val refused = runBlocking { BackendHelper.unlockTicket(guardId, "NOT-A-GUARD-CODE") }
        assertEquals("Not accepted", (refused as UnlockSyviRiaResponse.Error).localizedTitle)
        realm.refresh()
        assertEquals(null, realm.where(EventSession::class.java).findFirst()!!.unlockDateTime)

        KeystoreHelper.putValue("jwt_app_device", "expired")
        var error: Throwable? = null
        TicketParser().load(onError = { error = it })
        host.settle()
        assertTrue(error.toString(), error is MessageException)
        assertFalse(BackendHelper.isLoggedIn())
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
