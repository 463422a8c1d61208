package de.elmenex.messeapp.core

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The topic the topic switcher selects when none was chosen (job 1): the running one, else the next
 * to start, else the one that ran last.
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
