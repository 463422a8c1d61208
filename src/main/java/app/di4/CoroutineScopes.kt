/*
 * Creates main-thread coroutine scopes that log uncaught coroutine failures under a caller-given
 * tag instead of passing them to the default handler; the object simply forwards to the top-level
 * function.
 */
package app.di4

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus

fun createScope(tag: String): CoroutineScope {

    val exceptionHandler = createExceptionHandler(tag)
    // Adding the handler to MainScope's SupervisorJob scope means a failed child coroutine is
    // logged while its sibling coroutines keep running.
    return MainScope() + exceptionHandler
}

private fun createExceptionHandler(tag: String): CoroutineExceptionHandler {
    class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            Log.e(tag, "error in coroutine scope", exception)
        }
    }
    return LoggingExceptionHandler()
}

/** The same scopes under the name most callers use: CoroutineScopes.createScope(tag). */
object CoroutineScopes {
    fun createScope(tag: String): CoroutineScope = app.di4.createScope(tag)
}
