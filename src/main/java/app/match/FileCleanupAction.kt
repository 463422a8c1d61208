/*
 * Given an optional completion action, updates with the file if one is set, else without it; an
 * IllegalStateException instead reports false to the callback on the main thread.
 */
package app.match

import java.io.File

internal class FileCleanupAction(
    private val file: File?,
    private val callback: ((Boolean) -> Unit)?
) : ((() -> Unit)?) -> Unit {

    override fun invoke(onDone: (() -> Unit)?) {
        try {
            if (file != null) {
                BackendHelper.updateWithFile(file, onDone, callback)
            } else {
                BackendHelper.updateWithoutFile(onDone, callback)
            }
        } catch (e: IllegalStateException) {
            BackendHelper.runOnMainThread(FileDeleteFailedCallback(callback))
        }
        return
    }
}
