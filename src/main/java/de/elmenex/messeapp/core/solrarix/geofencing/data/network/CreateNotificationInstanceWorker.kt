/*
 * Background WorkManager job that publishes one geofence notification: it reads a template id, a
 * notification client id and a text from its input data and passes them to the injected
 * GeoFenceTopicSender. The init block injects the sender before doWork can run.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.data.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.model.Either
import app.notification.GeoFenceTopicSender
import de.elmenex.messeapp.core.AppGlobals
import javax.inject.Inject

class CreateNotificationInstanceWorker(context: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var createNotificationInstance: GeoFenceTopicSender

    init {
        AppGlobals.component.inject(this)
    }

    override suspend fun doWork(): Result {
        // A missing key ends the job with failure, which WorkManager does not retry; the next two
        // reads follow the same rule.
        val createInstanceTemplateId = workerParams.inputData.getString(
            "createInstanceTemplateIdKey"
        ) ?: return Result.failure()
        val createInstanceNotificationClientId = workerParams.inputData.getString(
            "createInstanceNotificationClientIdKey"
        ) ?: return Result.failure()
        val createInstanceTemplateText = workerParams.inputData.getString(
            "createInstanceTemplateTextKey"
        ) ?: return Result.failure()
        // A Left result asks WorkManager to run the job again later, and a Right result marks it
        // done.
        return when (createNotificationInstance.publishGeoFence(
            geoFenceId = createInstanceTemplateId,
            notificationClientId = createInstanceNotificationClientId,
            text = createInstanceTemplateText
        )) {
            is Either.Left -> Result.retry()
            is Either.Right -> Result.success()
        }
    }

}
