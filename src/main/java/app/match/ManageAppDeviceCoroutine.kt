/*
 * Runs syncAppDevice at most once at a time and sends its result to every caller that asked while
 * it ran. Callers queue their callbacks in pendingActions under mutex. The caller that finds no
 * active appDeviceJob starts the sync, awaits it, delivers OK or errorResult(e) to all queued
 * callbacks, and then clears appDeviceJob.
 */
package app.match

import android.util.Log
import app.match.BackendHelper.appDeviceJob
import app.match.BackendHelper.errorResult
import app.match.BackendHelper.mutex
import app.match.BackendHelper.pendingActions
import app.match.BackendHelper.syncAppDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.withLock

suspend fun CoroutineScope.manageAppDevice(callback: ((AccessResult) -> Unit)?) {
    // Another caller holds the lock: report the state of the current job right away
    if (!mutex.tryLock()) {
        callback?.invoke(errorResult(appDeviceJob?.takeIf { it.isCompleted }?.getCompletionExceptionOrNull()))
        return
    }
    // needsStart is true when a sync is already active; the callback then stays queued for that
    // job and this call returns.
    val needsStart = try {
        val pending = appDeviceJob
        val active = pending?.isActive == true
        if (pending?.isCompleted == true) {
            callback?.invoke(errorResult(pending?.getCompletionExceptionOrNull()))
            return
        }

        if (callback != null) {
            pendingActions.add(callback)
        }

        active
    } finally {
        mutex.unlock()
    }

    if (needsStart) {
        return
    }

    supervisorScope {
        val deferred = mutex.withLock {
            // Checked again under the lock so only one caller starts a sync.
            if (appDeviceJob?.isActive == true) return@supervisorScope
            async {
                syncAppDevice()
            }.also { appDeviceJob = it }
        }

        try {
            appDeviceJob?.await()
            this@manageAppDevice.invokeCallbacks(AccessResult.OK)
        } catch (e: Throwable) {
            Log.e("BackendHelper", "update app device failed", e)
            val result = errorResult(e)
            this@manageAppDevice.invokeCallbacks(result)
        } finally {
            appDeviceJob = null
        }
    }
}

/**
 * Launched in the caller's outer scope, this calls every queued action and clears the list during
 * a single hold of mutex.
 */
private fun CoroutineScope.invokeCallbacks(result: AccessResult): Job = launch {
    mutex.withLock {
        pendingActions.forEach { action ->
            action.invoke(result)
        }
        pendingActions.clear()
    }
}
