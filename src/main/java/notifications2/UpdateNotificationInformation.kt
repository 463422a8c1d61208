/*
 * Records that a notification was sent and schedules a follow-up job. execute stores the send time
 * from the injected clock, raises a stored daily counter, and then enqueues a one-time WorkManager
 * job carrying the template id, client id and text. The job runs only once a network connection is
 * available.
 */
package notifications2

import android.app.Application
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import de.elmenex.messeapp.core.solrarix.geofencing.data.network.CreateNotificationInstanceWorker
import de.elmenex.messeapp.core.tools.SettingsStore
import app.model.NotificationConfig
import javax.inject.Inject

class UpdateNotificationInformation @Inject constructor(
        private val keyValueStorage: SettingsStore,
        private val currentTimeProvider: () -> Long,
        private val application: Application
) {

    private fun enqueueWorker(templateId: String, notificationClientId: String, templateText: String) {
        val workManagerInstance = WorkManager.getInstance(application)
        // Each value goes into the job's input data under a string key, so the worker has to read
        // the same keys.
        val data = Data.Builder()
                .putString("createInstanceTemplateIdKey", templateId)
                .putString("createInstanceNotificationClientIdKey", notificationClientId)
                .putString("createInstanceTemplateTextKey", templateText)
                .build()
        val networkRequiredConstraint = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        val createNotificationInstanceWork =
                OneTimeWorkRequestBuilder<CreateNotificationInstanceWorker>()
                .setInputData(data)
                .setConstraints(networkRequiredConstraint)
                .build()
        // Each call enqueues a new request; nothing here merges repeated sends.
        workManagerInstance.enqueue(createNotificationInstanceWork)
    }

    private fun storeLastSentTimestamp() {
        val time = currentTimeProvider()
        keyValueStorage.put(SettingsStore.SettingKey.LAST_SENT_NOTIFICATION_TIMESTAMP, time)
    }

    private fun incrementDayQuantity() {
        val key = SettingsStore.SettingKey.LOCAL_NOTIFICATION_DAY_QUANTITY
        // A missing count reads as 0, so the first send stores 1; this class never resets the
        // count.
        val quantity = keyValueStorage.get(key, 0)
        keyValueStorage.put(key, quantity + 1)
    }

    suspend fun execute(notificationConfig: NotificationConfig, clientId: String) {
        storeLastSentTimestamp()
        incrementDayQuantity()
        enqueueWorker(notificationConfig.id, clientId, notificationConfig.text)
    }
}
