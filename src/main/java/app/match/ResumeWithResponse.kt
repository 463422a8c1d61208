/*
 * Adapts a LoginStatus callback into resuming the given continuation successfully with that
 * status.
 */
package app.match

import kotlinx.coroutines.CancellableContinuation

class ResumeWithResponse(private val continuation: CancellableContinuation<LoginStatus>) : (LoginStatus) -> Unit {
    override fun invoke(result: LoginStatus) {
        continuation.resumeWith(Result.success(result))
    }
}
