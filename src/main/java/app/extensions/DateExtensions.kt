/*
 * Date helpers that shift, compare and truncate dates through a Calendar in the default time zone,
 * plus a relative-time formatter that builds localized text from quantity resources.
 */
package app.extensions

import android.text.format.DateUtils
import de.elmenex.messeapp.core.IntRes
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ValueResIds
import de.elmenex.messeapp.core.tools.AppUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

fun Date.plusDays(days: Int?): Date {
    // A null offset returns the same instance, not a copy.
    if (days == null) return this

    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.DATE, days)
    return cal.time
}

fun Date.plusMinutes(minutes: Int?): Date {
    if (minutes == null) return this

    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.MINUTE, minutes)
    return cal.time
}

fun Date.getHourAndMinute(): Pair<Int, Int> {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.get(Calendar.HOUR_OF_DAY) to cal.get(Calendar.MINUTE)
}

fun Date.isSameDay(other: Date?): Boolean {
    other ?: return false
    val cal = Calendar.getInstance()
    cal.time = this
    val otherCal = Calendar.getInstance()
    otherCal.time = other
    return cal.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR) &&
            cal.get(Calendar.MONTH) == otherCal.get(Calendar.MONTH) &&
            cal.get(Calendar.DATE) == otherCal.get(Calendar.DATE)
}

fun Date.isToday() = DateUtils.isToday(time)
private const val DAYS = (24 * 60 * 60 * 1000).toLong()
/**
 * Shifting by a fixed 24 hours and asking whether the result is today tests for yesterday;
 * isTomorrow shifts the other way.
 */
fun Date.isYesterday() = DateUtils.isToday(this.time + DAYS)

fun Date.isTomorrow() = DateUtils.isToday(this.time - DAYS)


/**
 * Positive when other is later; the conversion truncates toward zero, so 90 seconds gives 1 and
 * minus 90 seconds gives minus 1.
 */
fun Date.minutesBetween(other: Date) = TimeUnit.MINUTES.convert(other.time - this.time, TimeUnit.MILLISECONDS)

fun Date.toRelativeString(): String {
    // Counted from now to this date, so a past date gives a negative count.
    val minutes = Date().minutesBetween(this)

    val isInPast = minutes < 0
    val fixedMinutes = abs(minutes).toInt()
    // Once days appear, only days are kept: 3060 minutes gives 2 days and drops hours and minutes,
    // while 90 minutes gives 1 hour plus 30 minutes.
    val days = (fixedMinutes / 24 / 60).let { if (it > 0) "${AppUtils.resQuantityString(IntRes.days, it)} " else null }
    val hours = ((fixedMinutes / 60) % 24).let {
        if (days == null && it > 0) "${AppUtils.resQuantityString(IntRes.hours, it)} " else null
    }
    val remainingMinutes = (fixedMinutes % 60).let {
        // An exact zero still yields a minutes string, so the amount is never empty.
        if (days == null && (it > 0 || fixedMinutes == 0)) AppUtils.resQuantityString(IntRes.minutes, it) else null
    }
    val formattedTime = listOfNotNull(days, hours, remainingMinutes).joinToString("")
    val text = AppUtils.resString2(if (isInPast) StringIds.relativeTimePast else StringIds.relativeTimeFuture)
    // For past dates only, the boolean resource decides whether the past label follows the amount.
    return if (isInPast && AppUtils.resBoolean(ValueResIds.VALUE_ID))
        "${formattedTime} ${text}"
    else
        "${text} ${formattedTime}"
}

fun Date.startOfDay(): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}
