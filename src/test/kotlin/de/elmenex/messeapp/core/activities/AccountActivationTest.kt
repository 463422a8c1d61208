package de.elmenex.messeapp.core.activities

import android.widget.TextView
import app.match.BackendHelper
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Account activation (job 17) as the app opens it: the login page through the page registry, the
 * e-mail address sent to the backend stand-in, the token it mails entered, the app then logged in
 * with the backend's profile.
 */
@RunWith(RobolectricTestRunner::class)
class AccountActivationTest {

    @Test
    fun theTokenMailedToTheAddressLogsTheAppIn() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        AppGlobals.database.pageManager().accountActivationPageItemBuilder.build().displayPage()
        host.settle()
        host.tap("Register")
        host.activity!!.findViewById<TextView>(ViewIds.input_email).text = EMAIL
        val mail = host.mailsDuring { host.tap("Continue") }
        assertTrue("no token mailed: $mail", mail.contains("mail to $EMAIL"))

        host.activity!!.findViewById<TextView>(ViewIds.email_input).text = mail.substringAfter("token is ").trim()
        host.tap("Continue")
        assertTrue(BackendHelper.isLoggedIn())
        assertEquals("Anna Visitor", BackendHelper.userProfileStore.getStoredProfile()?.displayName)
    }

    companion object {
        private const val EMAIL = "anna.visitor@mail.invalid"
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
