/*
 * Turns a stored Notification into the NotificationItem shown in the UI. It copies the fields,
 * converts the entity type with toLinkType and replaces the timestamp with a relative, localized
 * age text. The age is measured against the current clock at mapping time, so it does not update
 * afterwards.
 */
package notifications

import android.text.format.DateUtils
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.LinkType
import app.links.toLinkType
import app.notification3.Notification
import uimodel.NotificationItem
import javax.inject.Inject

class NotificationItemMapper @Inject constructor() {

    private fun formatTimeAgo(timestamp: Long): String {

        // A timestamp in the future gives a negative value, which lands in the just-now branch.
        val elapsedMilliseconds = System.currentTimeMillis() - timestamp
        val elapsedMinutes = elapsedMilliseconds / DateUtils.MINUTE_IN_MILLIS
        val elapsedHours = elapsedMilliseconds / DateUtils.HOUR_IN_MILLIS
        val elapsedDays = elapsedMilliseconds / DateUtils.DAY_IN_MILLIS
        val elapsedWeeks = elapsedDays / 7
        val elapsedMonths = elapsedMilliseconds / MONTH_IN_MILLIS
        val elapsedYears = elapsedMilliseconds / YEAR_IN_MILLIS

        // Branches are tried in ascending order and the first match wins, with integer division
        // truncating the count. For example, 12,000,000 ms is not under an hour but is under a
        // day, giving 3 hours. Ages of a year or more reach the else text.
        return when {
            elapsedMilliseconds < DateUtils.MINUTE_IN_MILLIS -> AppUtils.resString2(StringIds.just_now_time_text)
            elapsedMilliseconds < DateUtils.HOUR_IN_MILLIS -> AppUtils.resFormat(
                StringIds.minutes_ago_text,
                elapsedMinutes.toString()
            )

            elapsedMilliseconds < DateUtils.DAY_IN_MILLIS -> AppUtils.resFormat(
                StringIds.hours_ago_text,
                elapsedHours.toString()
            )

            elapsedMilliseconds < DateUtils.WEEK_IN_MILLIS -> AppUtils.resFormat(
                StringIds.days_ago_text,
                elapsedDays.toString()
            )

            elapsedMilliseconds < MONTH_IN_MILLIS -> AppUtils.resFormat(StringIds.weeks_ago_text, elapsedWeeks.toString())
            elapsedMilliseconds < YEAR_IN_MILLIS -> AppUtils.resFormat(StringIds.months_ago_text, elapsedMonths.toString())
            elapsedMilliseconds < YEAR_IN_MILLIS -> AppUtils.resFormat(StringIds.years_ago_text, elapsedYears.toString())

            else -> AppUtils.resString2(StringIds.long_time_ago_text)
        }
    }

    fun map(origin: Notification): NotificationItem =
        NotificationItem(
            notificationId = origin.id,
            entityId = origin.entityId,
            entityType = toLinkType(origin.entityType),
            notificationText = origin.notificationText,
            timeAgo = formatTimeAgo(origin.notificationTimestamp),
            isRead = origin.isRead
        )

    /**
     * These are fixed-length approximations. DAY_IN_MILLIS is a Long, so the products cannot
     * overflow an Int.
     */
    companion object {
        /** 31 days */
        private const val MONTH_IN_MILLIS = 31 * DateUtils.DAY_IN_MILLIS

        /** 365 days */
        private const val YEAR_IN_MILLIS = 365 * DateUtils.DAY_IN_MILLIS
    }
}
