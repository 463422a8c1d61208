/*
 * Checks that safeApiCall turns a block's result into Either.Right and a failure into Either.Left.
 * An IOException or HttpException with a message keeps that message as an ErrorMessage. Any other
 * failure yields StabilityMarker. A CancellationException is rethrown, not wrapped.
 */
package geofencing2

import app.model.Either
import app.model.ErrorMessage
import app.model.StabilityMarker
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class SafeApiCallTest {
    @Test
    fun resultsAndFailuresBecomeEitherSides() = runBlocking {
        assertEquals(Either.Right(42), safeApiCall { 42 })
        assertEquals(Either.Left(ErrorMessage("offline")), safeApiCall { throw IOException("offline") })
        // A 500 response with an empty body; the assertion takes the expected text from
        // http.message itself.
        val http = HttpException(Response.error<Unit>(500, "".toResponseBody(null)))
        assertEquals(Either.Left(ErrorMessage(http.message!!)), safeApiCall { throw http })
        // IO errors without a message and every other failure carry no text.
        assertEquals(Either.Left(StabilityMarker.INSTANCE), safeApiCall { throw IOException() })
        assertEquals(Either.Left(StabilityMarker.INSTANCE), safeApiCall { throw IllegalStateException("bug") })
    }

    @Test
    fun cancellationIsPassedOn() {
        assertThrows(CancellationException::class.java) {
            // runBlocking sits inside assertThrows so that the rethrown cancellation can leave the
            // coroutine and reach the assertion.
            runBlocking { safeApiCall { throw CancellationException("left") } }
        }
    }
}
