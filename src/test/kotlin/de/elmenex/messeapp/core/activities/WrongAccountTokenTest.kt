/*
 * Drives the account activation screen in a Robolectric host backed by the class's content server.
 * It displays the activation page through the page manager, taps Register, fills the e-mail and
 * taps Continue. It then types a token and taps Continue again, and finally checks the login
 * state, the latest dialog's message and whether the name view is enabled.
 */
package de.elmenex.messeapp.core.activities

import android.view.View
import android.widget.TextView
import app.match.BackendHelper
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Account activation's error path: a token other than the mailed one is refused (the backend answers 401),
 * the app stays logged out, tells the person the token is wrong and lets them try again.
 */
@RunWith(RobolectricTestRunner::class)
class WrongAccountTokenTest {

    @Test
    fun aWrongTokenIsRefusedAndTheTokenScreenStaysForAnotherTry() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        // The page is displayed after the activity has started, and settle lets it lay out before
        // the first tap looks for the Register text.
        AppGlobals.database.pageManager().accountActivationPageItemBuilder.build().displayPage()
        host.settle()
        host.tap("Register")
        host.activity!!.findViewById<TextView>(ViewIds.input_email).text = "bert.visitor@mail.invalid"
        host.tap("Continue")

        // The token goes into the view found by ViewIds.email_input on the screen that follows the
        // first Continue.
        host.activity!!.findViewById<TextView>(ViewIds.email_input).text = "not-the-mailed-token"
        host.tap("Continue")

        assertFalse(BackendHelper.isLoggedIn())
        // getLatestDialog returns the most recently shown dialog, so this relies on the error
        // dialog being the last one opened.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("The token is wrong. Please check the e-mail and try again.", message.text.toString())
        // An enabled name_view is the check that the screen still takes input for another try.
        assertTrue(host.activity!!.findViewById<View>(R.id.name_view).isEnabled)
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
