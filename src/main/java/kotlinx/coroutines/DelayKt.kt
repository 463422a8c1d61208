package kotlinx.coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Suspends the coroutine for [timeMillis] milliseconds without blocking a thread.
 * This suspending function is cancellable. A non-positive [timeMillis] returns at once.
 *
 * @param timeMillis time in milliseconds.
 */
suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            // For Long.MAX_VALUE nothing is scheduled, so the coroutine resumes only if it is
            // cancelled.
            cont.context.getDelay().c(timeMillis, cont)
        }
    }
}

/**
 * Returns the [ContinuationInterceptor] of this context when it is an [x0_2],
 * otherwise the default one.
 */
internal fun CoroutineContext.getDelay(): x0_2 =
    get(ContinuationInterceptor) as? x0_2 ?: u0_2.a()
