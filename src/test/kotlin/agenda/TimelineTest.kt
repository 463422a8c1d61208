package agenda

import android.widget.HorizontalScrollView
import app.realm.model.RealmContent
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/** A day's timeline shows a card named after each of that day's event dates, as the data update stored them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TimelineTest {
    @Test
    fun theTimelineOfADayShowsTheUpdatedEventDatesOfThatDay() {
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        AppGlobals.database.navigation.context = RuntimeEnvironment.getApplication()
        AppGlobals.database.topicManager.ensureSelectedTopic()
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        assertTrue(AppGlobals.database.updateManager.startFullUpdateQuietly())
        val end = System.nanoTime() + Duration.ofMinutes(2).toNanos()
        while (storedDates() < 4 && System.nanoTime() < end) host.settle(Duration.ofSeconds(5), Duration.ofMillis(500))

        AppGlobals.database.pageManager().timelinePageItemBuilder.withDays("2022-04-26").build().displayPage()
        host.settle()
        val texts = host.texts()
        assertTrue("timeline: $texts", texts.containsAll(listOf("Opening talk: Living with wood", "Morning tour")))
        assertFalse("timeline: $texts", "Light at home" in texts)

        // The other view keeps time on the x axis: scrolled to the day's end, the card still running then
        // (the live stage until 23:00) is shown and the morning's cards are gone.
        host.tap("Switch view")
        val scroll = host.activity!!.findViewById<HorizontalScrollView>(ViewIds.timeline_horizontal_scroll)
        host.scroll(scroll, scroll.getChildAt(0).width, 0)
        val evening = host.texts()
        assertTrue("evening: $evening", "Live from the central stage" in evening)
        assertFalse("evening: $evening", "Morning tour" in evening)
    }

    private fun storedDates() = AppGlobals.database.getRealm().use { it.where(RealmContent::class.java).count() }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
