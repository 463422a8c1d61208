package de.elmenex.messeapp.core

import app.data.DataSource
import app.storage.PersistedEntry
import app.storage.ScheduleStore
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.tools.TopicDayUpdater
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumSet
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * The topic the topic switcher selects when none was chosen: the running one, else the next
 * to start, else the one that ran last. Its days and the day labels across a switch to summer time.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentTopicTest {

    @Test
    fun theRunningTopicElseTheNextToStartElseTheLatestIsCurrent() {
        val past = topic("2021_past", -60, -50)
        val running = topic("2022_running", -2, 2)
        val next = topic("2023_next", 30, 35)
        val later = topic("2024_later", 60, 65)
        assertSame(running, currentOf(past, running, next))
        assertSame(next, currentOf(later, past, next))
        assertSame(past, currentOf(past, topic("2020_old", -400, -395)))

        // Berlin switches to summer time on 2025-03-30: the topic and its stored days still end on the 31st.
        inTimeZone(TimeZone.getTimeZone("Europe/Berlin")) {
            val days = (29..31).map { Calendar.getInstance().apply { clear(); set(2025, Calendar.MARCH, it) }.time }
            val topic = Topic("2025_spring", "2025-03-29 10:00", "2025-03-31 08:00")
            assertEquals(days, topic.dates)
            TopicDayUpdater.generateTopicDays(topic)
            val stored = Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm -> realm.where(PersistedEntry::class.java).findAll().map { it.date } }
            assertTrue(stored.toString(), stored.containsAll(days))

            // A day that another source saves as well keeps the days' own source.
            val key = days[0].time.toString()
            ScheduleStore.builder().filter(DataSource.EXHIBITOR).build().use { store ->
                store.saveOne(PersistedEntry().apply { realmId = key; date = days[0] })
                val saved = store.realm.where(PersistedEntry::class.java).equalTo("realmId", key).findFirst()!!
                assertEquals(EnumSet.of(DataSource.ROUTING, DataSource.EXHIBITOR), store.getFilters(saved))
            }
        }

        // On a 23-hour day (the zone switches to summer time today at 02:00) the next day is still tomorrow.
        val now = System.currentTimeMillis()
        val offset = (10 - (now / 3_600_000 % 24).toInt()) * 3_600_000 // about 10:00 there, far from midnight
        val today = Calendar.getInstance(SimpleTimeZone(offset, "fixed")).apply { timeInMillis = now }
        val month = today[Calendar.MONTH]
        inTimeZone(SimpleTimeZone(offset, "spring", month, today[Calendar.DAY_OF_MONTH], 0, 7_200_000, (month + 6) % 12, 1, 0, 7_200_000)) {
            val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.time
            assertEquals("Tomorrow", DateUtils.formatRelativeDay(tomorrow, DateUtils.fullDateFormat(true), true))
        }
    }

    private fun inTimeZone(zone: TimeZone, step: () -> Unit) {
        val default = TimeZone.getDefault()
        TimeZone.setDefault(zone)
        try {
            step()
        } finally {
            TimeZone.setDefault(default)
        }
    }

    private fun currentOf(vararg plugins: Topic): Topic {
        AppGlobals.database.settings.initPlugins(arrayOf(*plugins))
        return AppGlobals.database.topicManager().findCurrentTopic()
    }

    private fun topic(id: String, startDays: Int, endDays: Int): Topic {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        fun day(offset: Int) = format.format(Date(System.currentTimeMillis() + offset * 86_400_000L))
        return Topic(id, day(startDays), day(endDays))
    }
}
