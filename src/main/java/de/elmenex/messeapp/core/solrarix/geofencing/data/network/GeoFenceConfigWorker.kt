/*
 * Background job that runs the injected UpdateGeoFenceNotificationConfigs once, with no input
 * data, and maps a Left outcome to a retry and a Right outcome to success.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.data.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.geofence.UpdateGeoFenceNotificationConfigs
import app.model.Either
import de.elmenex.messeapp.core.AppGlobals
import javax.inject.Inject

class GeoFenceConfigWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var updateGeoFenceNotificationConfigs: UpdateGeoFenceNotificationConfigs

    /**
     * Injection runs at construction, so the field is set before doWork.
     */
    init {
        AppGlobals.component.inject(this)
    }

    override suspend fun doWork(): Result {
        return when (updateGeoFenceNotificationConfigs()) {
            is Either.Left -> Result.retry()
            is Either.Right -> Result.success()
        }
    }
}
