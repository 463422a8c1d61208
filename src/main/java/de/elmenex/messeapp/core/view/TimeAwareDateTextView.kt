/*
 * Formats a date relative to the device's current day. Dates on the day before, the same day or
 * the day after get a relative span string from DateUtils; all others get a weekday and date.
 */
package de.elmenex.messeapp.core.view

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Date

/**
 * Shows a day: "Today", "Tomorrow" and "Yesterday" by name, other days with weekday and date.
 */
class TimeAwareDateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setDate(date: Date?) {
        if (date == null) {
            text = null
            return
        }
        val now = System.currentTimeMillis()
        // Both times are cut to local midnight before dividing, so 23:50 yesterday and 00:10 today
        // come out exactly one day apart.
        val days = (startOfDay(date.time) - startOfDay(now)) / DateUtils.DAY_IN_MILLIS
        text = if (days in -1..1) {
            DateUtils.getRelativeTimeSpanString(date.time, now, DateUtils.DAY_IN_MILLIS)
        } else {
            DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)
        }
    }

    /**
     * Works in the default time zone and locale through Calendar.getInstance.
     */
    private fun startOfDay(millis: Long): Long {
        val calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
        calendar.set(java.util.Calendar.MINUTE, 0)
        calendar.set(java.util.Calendar.SECOND, 0)
        calendar.set(java.util.Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
