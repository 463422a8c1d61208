package de.elmenex.messeapp.core.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.update.UpdateManager

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.gcm.GcmHandler

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks for new content in the background: when the update manager's check finds changed files,
 * it starts a silent news update through the data update service, which posts a notification for
 * news the user has not seen.
 */
class NewDataCheckWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var notificationManager: GcmHandler

    @Inject
    lateinit var updateManager: UpdateManager

    init {
        AppGlobals.component.inject(this)
    }

    override suspend fun doWork(): Result {
        // The HEAD requests of the check run off the main thread; nothing changed means no update.
        val updateInfo = withContext(Dispatchers.IO) { updateManager.buildUpdateInfo() }
        if (updateInfo.size <= 0) {
            return Result.success()
        }
        return withContext(Dispatchers.Main) {
            // UpdateManager's state is only touched on the main thread. A running update already
            // fetches the new data, so nothing is started then.
            if (!updateManager.isRunning) {
                updateManager.startNewsServiceWithMode(true)
            }
            Result.success()
        }
    }
}
