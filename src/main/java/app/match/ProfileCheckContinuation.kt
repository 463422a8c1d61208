/*
 * Adapts a profile callback to a cancellable continuation, resuming it with true when a profile
 * arrives and false for null.
 */
package app.match

import de.elmenex.messeapp.core.match.data.UserProfile
import kotlinx.coroutines.CancellableContinuation

internal class ProfileCheckContinuation(
    private val continuation: CancellableContinuation<Boolean>
) : (UserProfile?) -> Unit {

    override fun invoke(profile: UserProfile?) {
        continuation.resumeWith(Result.success(profile != null))
    }
}
