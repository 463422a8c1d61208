/*
 * Adapts an AccessResult callback into resuming the given continuation successfully with that
 * result.
 */
package app.match

import kotlinx.coroutines.CancellableContinuation

class ResumeWithResult(private val continuation: CancellableContinuation<AccessResult>) : (AccessResult) -> Unit {
    override fun invoke(result: AccessResult) {
        continuation.resumeWith(Result.success(result))
    }
}
