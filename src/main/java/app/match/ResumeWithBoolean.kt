/*
 * Adapts a Boolean callback into resuming the given continuation successfully with that value.
 */
package app.match

import kotlinx.coroutines.CancellableContinuation

class ResumeWithBoolean(private val continuation: CancellableContinuation<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        continuation.resumeWith(Result.success(value))
    }
}
