package de.elmenex.messeapp.core.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.match.BackendHelper
import app.realm.model.RealmContent
import com.google.android.exoplayer2.ui.PlayerView
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.match.data.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

/**
 * The programme's event date that runs now shows its live channel, whose page (key "channel") asks
 * the backend for the channel's event date and its access; the served channel's current date needs a
 * ticket, so the page offers one, under the channel's name and over the date's info, and Buy ticket opens the date's
 * served ticket URL. A public event date's video page plays the date's served recording. A channel about to start
 * counts down on its date's page and goes live at the start, also when the person left the app and came back meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChannelPageTest {

    @Test
    fun channelPageShowsTheServedEventDateAndItsTicketAccess() {
        val host = AppHost()
        host.start()
        AppGlobals.database.userProfileHelper().saveUserProfile(UserProfile(id = "user-1"))
        BackendHelper.setProfileConnected(true)

        host.tap("Programme")
        host.tap("Live from the central stage")
        host.tap("Central stage")

        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("No access to Live from the central stage", "Buy ticket")))
        // the toolbar names the channel; the event date's info shows under the player
        val app = RuntimeEnvironment.getApplication()
        assertTrue(texts.toString(), texts.containsAll(listOf("Central stage", app.getString(R.string.detail_block_date))))
        // Buy ticket opens the date's served ticket URL once the person agrees to leave the app
        host.find(host.activity!!.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Buy ticket" }!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shop = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://tickets.central-stage.invalid/ed-stage-live", shop.action to shop.dataString)

        // the served recording of a public event date plays on the event date's video page
        AppGlobals.database.getRealm().use { realm ->
            val opening = realm.where(RealmContent::class.java).equalTo("realmId", "ed-opening").findFirst()!!
            AppGlobals.database.pageManager().videoPageItemBuilder.withEventDate(opening).build().displayPage()
        }
        host.settle()
        val player = host.find(host.activity!!.window.decorView) { it is PlayerView } as PlayerView
        assertTrue(player.isShown && player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("files/opening-talk.wav"))

        // a channel about to start counts down on its event date's page; the person leaves the app and comes
        // back before the start, and once it has passed the panel shows the channel live
        val start = Date(System.currentTimeMillis() + 40_000)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction { it.where(RealmContent::class.java).equalTo("realmId", "ed-stage-live").findFirst()!!.startDateTime = start }
        }
        AppGlobals.database.pageManager().eventDateDetailPageItemBuilder.setEventDateId("ed-stage-live").build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("Starts ") })
        host.leaveAndComeBack()
        while (System.currentTimeMillis() < start.time + 5_000) host.settle(Duration.ofSeconds(5), Duration.ofMillis(500))
        val live = host.activity!!.findViewById<View>(R.id.mapCardLayoutTwo)
        assertTrue(host.texts().toString(), live.isShown && host.texts().none { it.startsWith("Starts ") })
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
