/*
 * Builds a time zone label from its short and long names, using the current daylight-saving state.
 */
package app.extensions

import java.util.Date
import java.util.TimeZone

fun TimeZone.getDisplayNameWithDst(): String {
    val date = Date()
    val isDst = inDaylightTime(date)
    return getDisplayName(isDst, TimeZone.SHORT) + " " + getDisplayName(
        isDst,
        TimeZone.LONG
    )
}
