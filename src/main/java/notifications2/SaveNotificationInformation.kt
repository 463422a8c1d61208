package notifications2

import android.icu.util.Calendar
import de.elmenex.messeapp.core.tools.SettingsStore
import app.model.NotificationConfig
import app.notification.NotificationCreator
import javax.inject.Inject

class SaveNotificationInformation @Inject constructor(
        private val saveNotification: NotificationCreator,
        private val keyValueStorage: SettingsStore,
        private val calendar: Calendar
) {

    // Remembers the day and year on which the last local notification was saved.
    private fun storeLocalNotificationDate() {
        // The injected calendar is set to now first; it is made once with this object.
        val saveTime = calendar.apply { timeInMillis = System.currentTimeMillis() }
        val year = saveTime[Calendar.YEAR]
        val day = saveTime[Calendar.DAY_OF_YEAR]
        keyValueStorage.put(SettingsStore.SettingKey.LOCAL_NOTIFICATION_DAY, day)
        keyValueStorage.put(SettingsStore.SettingKey.LOCAL_NOTIFICATION_YEAR, year)
    }

    private fun storePreviouslySentId(id: String) {
        val key = SettingsStore.SettingKey.PREVIOUSLY_SENT_NOTIFICATION_IDS
        // Starts from an empty set when nothing is stored; adding an id already present leaves the
        // set unchanged.
        val notifications = keyValueStorage.get(key, emptySet<String>())
        keyValueStorage.put(key, notifications + id)
    }

    /**
     * If creating the notification throws, neither the id nor the date is stored.
     */
    suspend fun execute(notificationConfig: NotificationConfig, text: String) {
        saveNotification.createNotification(notificationConfig, text)
        storePreviouslySentId(notificationConfig.id)
        storeLocalNotificationDate()
    }
}
