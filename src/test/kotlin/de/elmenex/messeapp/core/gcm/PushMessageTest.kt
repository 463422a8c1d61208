package de.elmenex.messeapp.core.gcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import de.elmenex.messeapp.core.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push message's rules: one without text posts nothing; the text and title come from the data,
 * else from the notification payload; a tap opens the start activity with the message's topic and
 * action, which it passes on.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @Test
    fun aPushIsPostedWithItsTopicAndActionAndOneWithoutTextIsNot() {
        val push = Robolectric.buildService(FcmListenerService::class.java).create().get()
        push.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "No text") }))
        push.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1") // a message with a notification payload, as Firebase marks it
            putString("gcm.n.title", "Programme")
            putString("gcm.n.body", "The design talk starts at 11:00.")
            putString("topicId", "2023_imm")
            putString("actionType", "eventdatelink")
            putString("actionParam", "ed-talk")
        }))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Programme", posted[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("The design talk starts at 11:00.", posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(AppGlobals.instance.startActivityClass.name, tap.component?.className)
        assertEquals(
            listOf("2023_imm", "eventdatelink", "ed-talk"),
            listOf("Extra.TopicId", "Extra.ActionType", "Extra.ActionParam").map { tap.getStringExtra(it) }
        )
    }
}
