/*
 * Turns the ids of triggered geofences into a one-time background job that runs only while the
 * network is connected.
 */
package geofencing

import android.app.Application
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import de.elmenex.messeapp.core.solrarix.geofencing.data.network.ReportConversionWorker
import javax.inject.Inject
import app.model.GeoFencingData

class ReportConversionEnqueuer @Inject constructor(
    private val application: Application
){
    fun enqueueReportConversion(geoFencingData: GeoFencingData) {
        // An empty trigger list still enqueues a job, with an empty array.
        val geoFenceIds: Array<String> =  geoFencingData.triggeredGeoFences.map { it.id }.toTypedArray()
        val instance = WorkManager.getInstance(application)
        val data = Data.Builder()
            .putStringArray("reportConversionGeofenceIdsKey", geoFenceIds)
            .build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequestBuilder<ReportConversionWorker>()
            .setInputData(data)
            .setConstraints(constraints)
            .build()
        // Every request uses the same unique name, so APPEND_OR_REPLACE queues a new request
        // behind pending ones, or starts a fresh chain when the earlier one failed or was
        // cancelled.
        instance
            .beginUniqueWork(
                "ReportConversion",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                workRequest)
            .enqueue()
    }
}
