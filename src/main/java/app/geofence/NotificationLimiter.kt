/*
 * Decides whether a local geofence notification may go out now. load() returns
 * Left(StabilityMarker) when today's stored count has reached the configured daily maximum, or
 * when the last stored send time is within the configured gap; otherwise it returns Right(Unit).
 * Each refusal is reported to the ResultListener as an inbound MessageEvent with a readable
 * reason. State lives in SettingsStore. This class only reads it and resets the count; it never
 * increments the count or stores the send time.
 */
package app.geofence

import android.icu.util.Calendar
import app.listener.ResultListener
import app.model.Either
import app.model.StabilityMarker
import app.model.left
import app.model.right
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.tools.SettingsStore
import geofence.report.MessageEvent
import java.util.Date
import javax.inject.Inject

class NotificationLimiter @Inject constructor(
    private val appSettings: AbstractAppSettings,
    private val keyValueStorage: SettingsStore,
    private val calendar: Calendar,
    private val stateMachineLogger: ResultListener,
    private val currentTimeProvider: () -> Long
) : ResultSource {

    /**
     * trimMargin strips the whitespace and '|' after each newline. maxAge is divided by 1000, so
     * 300000 ms reads as 300 seconds.
     */
    private fun buildIntervalMessage(date: Date, maxAge: Long): String {
        return ("Notifications are unavailable at this time as the last notification was sent at \n            |" +
                "${DateUtils.formatDate(date)},${DateUtils.formatTimeInDefaultZone(date)} \n            |" +
                " The filter stop duration is set to ${maxAge / 1000} seconds..").trimMargin()
    }

    private fun checkMinInterval(): Boolean {
        // A missing timestamp defaults to 0, so on a first run the elapsed time is the whole epoch
        // offset and the gap check passes.
        val lastNotificationTimestamp =
            keyValueStorage.get(SettingsStore.SettingKey.LAST_SENT_NOTIFICATION_TIMESTAMP, 0L)
        val timeFromLastNotification = currentTimeProvider.invoke() - lastNotificationTimestamp
        val maxAge = appSettings.cacheMaxAge
        // The bound is inclusive: with maxAge 60000, a gap of exactly 60000 ms still counts as too
        // soon.
        val withinInterval: Boolean = timeFromLastNotification <= maxAge
        if (withinInterval) {
            val date = Date(lastNotificationTimestamp)
            stateMachineLogger.onResult(
                MessageEvent.Inbound(
                    buildIntervalMessage(
                        date,
                        maxAge
                    ), Date(currentTimeProvider())
                )
            )
        }
        return withinInterval
    }

    private fun checkDailyLimit(): Boolean {
        // Points the injected Calendar at now so YEAR and DAY_OF_YEAR describe the current local
        // day.
        calendar.timeInMillis = currentTimeProvider.invoke()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        // The -1 defaults mean nothing is stored yet, so a first call never matches today and
        // cannot hit the limit.
        val storedYear = keyValueStorage.get(SettingsStore.SettingKey.LOCAL_NOTIFICATION_YEAR, -1)
        val storedDay = keyValueStorage.get(SettingsStore.SettingKey.LOCAL_NOTIFICATION_DAY, -1)
        val quantityToday = keyValueStorage.get(SettingsStore.SettingKey.LOCAL_NOTIFICATION_DAY_QUANTITY, 0)

        // On a new day or year only the count is reset; the stored day and year stay unchanged.
        // quantityToday keeps the value read before the reset, but the mismatch already makes the
        // limit check below false.
        if (storedDay != currentDay || storedYear != currentYear) {
            keyValueStorage.put(SettingsStore.SettingKey.LOCAL_NOTIFICATION_DAY_QUANTITY, 0)
        }

        val maxNotifications = appSettings.refreshIntervalDays
        // Example: with refreshIntervalDays 5, having sent 5 today blocks, while 4 passes.
        val reachDailyLimit =
            currentDay == storedDay && currentYear == storedYear && quantityToday >= maxNotifications

        if (reachDailyLimit) {
            stateMachineLogger.onResult(
                MessageEvent.Inbound(
                    "We have reached the daily limit of notifications and can no longer" +
                            " send any more. The maximum number of notifications we can send to" +
                            " you is $maxNotifications and we have already sent you $quantityToday.",
                    Date(currentTimeProvider.invoke())
                )
            )
        }
        return reachDailyLimit
    }

    override suspend fun load(): Either<Any, Unit> {
        // The daily check runs first and || short-circuits, so once the daily limit is hit the
        // interval check and its message are skipped.
        return if (checkDailyLimit() || checkMinInterval()) {
            StabilityMarker.INSTANCE.left()
        } else {
            Unit.right()
        }
    }
}
