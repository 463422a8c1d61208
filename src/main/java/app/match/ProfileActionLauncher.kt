package app.match

import de.elmenex.messeapp.core.match.data.UserProfile

/**
 * Invoking this passes the optional callback, wrapped in UserProfileCallback, to runOnMainThread.
 */
class ProfileActionLauncher(private val callback: ((UserProfile?) -> Unit)?) : () -> Unit {
    override fun invoke() {
        BackendHelper.runOnMainThread(BackendHelper.UserProfileCallback(callback))
    }
}
