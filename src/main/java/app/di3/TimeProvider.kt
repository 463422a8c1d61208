/*
 * Dagger module whose providers wrap System.currentTimeMillis, new Date() and Calendar.getInstance
 * behind injectable types.
 */
package app.di3

import dagger.Module
import dagger.Provides
import android.icu.util.Calendar
import java.util.Date

/**
 * This is an abstraction for access to time provider functions like [Calendar.getInstance] or [System.currentTimeMillis].
 */
@Module
object TimeProvider {

    @Provides
    fun timeMillisProvider(): () -> Long = CurrentTimeMillis

    @Provides
    fun dateGenerator(): DateGenerator = SystemDateGenerator

    /**
     * This is unscoped, so every injection gets a fresh Calendar set to the current moment, while
     * the two stateless objects below are shared.
     */
    @Provides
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
