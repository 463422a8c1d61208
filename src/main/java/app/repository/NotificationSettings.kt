/*
 * Resets the stored local-notification day count and last-sent timestamp to zero.
 */
package app.repository

import de.elmenex.messeapp.core.tools.SettingsStore
import javax.inject.Inject

class NotificationSettings @Inject constructor(private val storage: SettingsStore) {

    fun reset() {
        storage.put(SettingsStore.SettingKey.LOCAL_NOTIFICATION_DAY_QUANTITY, 0)
        storage.put(SettingsStore.SettingKey.LAST_SENT_NOTIFICATION_TIMESTAMP, 0L)
    }
}
