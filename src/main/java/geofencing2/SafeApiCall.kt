package geofencing2

import java.io.IOException
import java.util.concurrent.CancellationException
import app.model.Either
import app.model.ErrorMessage
import app.model.StabilityMarker
import app.model.left
import app.model.right
import retrofit2.HttpException

// Runs the call and wraps its result; cancellation is passed on, other failures become a left value
suspend fun <T> safeApiCall(
    block: suspend () -> T
): Either<Any, T> =
    try {
        right(block())
    } catch (e: Throwable) {
        // Rethrown so that cancelling the coroutine stops it rather than being reported as a
        // failed call.
        if (e is CancellationException) {
            throw e
        }
        // Only IO and HTTP errors keep their message. Any other Throwable becomes a bare
        // StabilityMarker.
        when (e) {
            is IOException, is HttpException -> errorResult(e)
            else -> left(StabilityMarker.INSTANCE)
        }
    }

private fun errorResult(e: Throwable): Either.Left<Any> {
    // If the exception has no message, StabilityMarker is used instead.
    val error = e.message?.let { ErrorMessage(it) } ?: StabilityMarker.INSTANCE
    return left(error)
}
