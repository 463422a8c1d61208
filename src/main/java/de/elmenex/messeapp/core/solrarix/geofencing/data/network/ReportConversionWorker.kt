/*
 * Background job that passes the geofence ids from its input data to the injected
 * ReportPotentialConversions and runs that call on the injected dispatcher.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.data.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.model.Either
import app.suggest.ReportPotentialConversions
import de.elmenex.messeapp.core.AppGlobals
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Worker to notify the api about potential conversions.
 */
internal class ReportConversionWorker(
    context: Context,
    val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var reportPotentialConversions: ReportPotentialConversions

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    init {
        AppGlobals.component.inject(this)
    }

    override suspend fun doWork(): Result {
        return withContext(dispatcher) {
            // With no id array there is nothing to report, so the job fails at once; the labelled
            // return leaves only the withContext block, whose value doWork returns.
            val geoFenceIds = workerParams.inputData.getStringArray(
                "reportConversionGeofenceIdsKey"
            ) ?: return@withContext Result.failure()
            val result = reportPotentialConversions(geoFenceIds.toList())
            // A Left result fails the job instead of retrying, so WorkManager does not send a
            // failed report again.
            when (result) {
                is Either.Left<*> -> Result.failure()
                is Either.Right<*> -> Result.success()
            }
        }
    }
}
