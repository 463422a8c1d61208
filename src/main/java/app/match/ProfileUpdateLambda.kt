/*
 * Connects the match profile given by profileId through api.connectProfile, using a callback built
 * by connectProfileCallback; the invoke argument is ignored. An IllegalStateException from that
 * call reports LoginStatus.INTERNAL_ERROR on the main thread, while other exceptions reach the
 * caller.
 */
package app.match

import app.match.BackendHelper.api
import app.match.BackendHelper.connectProfileCallback
import app.match.BackendHelper.runOnMainThread

internal class ProfileUpdateLambda(
    private val callback: ((LoginStatus) -> Unit)?,
    private val profileId: String,
) : ((() -> Unit)?) -> Unit {
    override fun invoke(block: (() -> Unit)?) {
        try {
            api.connectProfile(connectProfileCallback(callback), profileId)
        } catch (e: IllegalStateException) {
            runOnMainThread(ProfileUpdateFallback(callback))
        }
    }

    private class ProfileUpdateFallback(
        private val callback: ((LoginStatus) -> Unit)?,
    ) : (() -> Unit) {
        override fun invoke() {
            callback?.invoke(LoginStatus.INTERNAL_ERROR)
        }
    }
}
