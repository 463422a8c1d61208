/*
 * Runs one end-to-end pass over notifications against the content server started by the class
 * rule. It logs a visitor in, stores the trademarks a notification links to, opens the inbox page
 * and checks the order and the time-ago text. It then taps an item and checks what was marked
 * read, delivers a push through the FCM service and reads the posted notification back, and
 * finally toggles the analytics checkbox on the options page. Each step relies on the login state
 * and stored data left by the steps before it, so their order matters.
 */
package de.elmenex.messeapp.core.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.CheckBox
import app.match.LoginStatus
import app.notify.LocalNotification
import app.trademark.parser.TrademarkParser
import com.google.firebase.messaging.RemoteMessage
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.gcm.FcmListenerService
import java.io.File
import notifications.NotificationItemMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Notifications as the app has them: the user's inbox fetched from AppSync at login into
 * the store, shown newest first on the inbox page (through the page
 * registry); a tap marks one read and opens what it links to; a push message is posted; the
 * notification settings switch the analytics consent.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Test
    fun inboxPushAndSettings() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        assertEquals(LoginStatus.OK, host.logIn("anna.visitor@mail.invalid", "fair2022"))
        // What a notification links to: a trademark, stored by the app's parser.
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                // readFromFile returns whether the feed was stored, and the transaction commits it
                // before the inbox item that links to it is tapped.
                assertTrue(TrademarkParser.readFromFile(File(ContentServer.defaultDataDir(), "cdn/2023_imm/en/trademarks.xml").path, it))
            }
        }

        val pages = AppGlobals.database.pageManager()
        pages.notificationListPageBuilder.build().displayPage()
        host.settle()
        val welcome = "Welcome to Hall 1: Aalto Living shows the Alto chair at stand A10."
        val inbox = host.texts()
        // indexOf gives -1 for a missing text, so this holds only if both texts are shown with the
        // ticket text above the welcome text: a missing welcome makes the range 0 until -1 empty,
        // and a missing ticket gives -1, which lies outside it.
        assertTrue(inbox.toString(), inbox.indexOf("Your day ticket is valid until 16:00.") in 0 until inbox.indexOf(welcome))
        // An inbox time carries its number.
        val fortnightAgo = System.currentTimeMillis() - 15 * DateUtils.DAY_IN_MILLIS
        // Fifteen days back, about 2.1 weeks, must read as 2 weeks.
        assertEquals("2 weeks ago", NotificationItemMapper().map(app.notification3.Notification("n", welcome, fortnightAgo, false, false, null, null, null)).timeAgo)
        host.tap(welcome)
        assertTrue(host.texts().toString(), "Aalto Living" in host.texts())
        AppGlobals.database.getRealm().use { realm ->
            val read = realm.where(LocalNotification::class.java).findAll().associate { it.realmId to it.isRead }
            // associate maps realmId to isRead; equality with this two-entry map also requires
            // that no other local notification is stored.
            assertEquals(mapOf("c-anna-1" to true, "c-anna-2" to false), read)
        }

        val push = Robolectric.buildService(FcmListenerService::class.java).create().get()
        // The message text travels in the data bundle under the message key.
        push.onMessageReceived(RemoteMessage(Bundle().apply { putString("message", "Hall 2 opens at 10:00.") }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        // A one-element list means exactly one notification was posted, carrying the push text.
        assertEquals(listOf("Hall 2 opens at 10:00."), posted)

        pages.optionsPageItemBuilder.build().displayPage()
        host.settle()
        val allowed = AbstractAppSettings.isAnalyticsAllowed()
        host.activity!!.findViewById<CheckBox>(ViewIds.c0).performClick()
        host.settle()
        // Comparing with the value read before the click makes the check hold whichever way the
        // setting started; the next line requires the checkbox to show the same new state.
        assertEquals(!allowed, AbstractAppSettings.isAnalyticsAllowed())
        assertEquals(!allowed, host.activity!!.findViewById<CheckBox>(ViewIds.c0).isChecked)
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
