package de.elmenex.messeapp.core.activities

import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import app.match.BackendHelper
import app.match.LoginStatus
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.imm.R
import de.elmenex.imm.pageitem.KoelnTermsAndConditionsActivity_
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Account activation as the app opens it: the login page through the page registry (Back and
 * Close leave it while nobody is logged in), the e-mail address sent to the backend stand-in, the token it mails entered, the app then logged in
 * with the backend's profile. Then the profile settings page: its terms page opens, and the account
 * deleted there is gone from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class AccountActivationTest {

    @Test
    fun theTokenMailedToTheAddressLogsTheAppIn() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        // Nobody logged in: Back, then Close, leaves the login page (no profile editor).
        AppGlobals.database.pageManager().accountActivationPageItemBuilder.build().displayPage()
        host.settle()
        (host.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle()
        assertEquals(HomeAsUpActivity_::class.java, host.activity!!.javaClass)
        AppGlobals.database.pageManager().accountActivationPageItemBuilder.build().displayPage()
        host.settle()
        host.tap("Close")
        assertEquals(HomeAsUpActivity_::class.java, host.activity!!.javaClass)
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

        // The profile settings page: its terms page, then the account deleted on the backend.
        AppGlobals.database.pageManager().profileSettingsPageItemBuilder.build().displayPage()
        host.settle()
        val settings = host.activity!!
        assertTrue(host.texts().toString(), EMAIL in host.texts())
        host.tap(settings.getString(R.string.fragment_match_profile_section_conditions))
        assertEquals(KoelnTermsAndConditionsActivity_::class.java, host.activity!!.javaClass)
        host.activity!!.finish()
        host.settle()
        host.tap(settings.getString(R.string.deleteAccountTitle))
        val deleted = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(host.texts().toString(), settings.getString(R.string.accountDeletedTitle) in host.texts())
        deleted.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        host.settle()
        assertTrue(settings.isFinishing || settings.isDestroyed)
        assertFalse(BackendHelper.isLoggedIn())
        // The backend no longer knows the account: the same address now registers a new one.
        assertEquals(LoginStatus.OK, host.logIn(EMAIL, "fair2022"))
        assertNull(BackendHelper.userProfileStore.getStoredProfile()?.displayName)
    }

    companion object {
        private const val EMAIL = "anna.visitor@mail.invalid"
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
