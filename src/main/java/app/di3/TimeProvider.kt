package app.di3

import android.icu.util.Calendar
import java.util.Date

/**
 * This is an abstraction for access to time provider functions like [Calendar.getInstance] or [System.currentTimeMillis].
 */
object TimeProvider {

    /**
     * Returns a function, so each invoke reads the current time anew.
     */
    fun timeMillisProvider(): () -> Long = CurrentTimeMillis

    fun dateGenerator(): DateGenerator = SystemDateGenerator

    /**
     * Gives a fresh calendar on each call, set to the default zone and locale.
     */
    fun createCalendar(): Calendar = Calendar.getInstance()

    private object CurrentTimeMillis : () -> Long {
        override fun invoke(): Long {
            return System.currentTimeMillis()
        }
    }

    private object SystemDateGenerator : DateGenerator {
        override fun generate(): Date {
            return Date()
        }
    }

}
