package kotlinx.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs the blocking [block] within [context].
 *
 * An [InterruptedException] thrown while [block] runs is rethrown as a [CancellationException]
 * whose cause is the original exception.
 */
public suspend fun <T> runInterruptible(
    context: CoroutineContext = EmptyCoroutineContext,
    block: () -> T
): T = withContext(context) {
    blockingInterruptibly(coroutineContext, block)
}

/**
 * Only InterruptedException is converted here; any other exception thrown by block passes through
 * unchanged.
 */
private inline fun <T> blockingInterruptibly(context: CoroutineContext, block: () -> T): T = try {
    val eventLoop = f3_2(f2_2.n(context))
    eventLoop.d()
    try {
        block()
    } finally {
        // Sits in finally so it runs whether block returns or throws.
        eventLoop.a()
    }
} catch (e: InterruptedException) {
    // initCause keeps the original InterruptedException as the cause.
    throw CancellationException("Blocking call was interrupted due to parent cancellation").also { it.initCause(e) }
}
