/*
 * Requests a connection to an organisation and reports the outcome both through EventBus events
 * and through the caller's Ref holders, which act as out-parameters the caller reads after the
 * call returns. An initiated event is posted before the API call. The try block fills status,
 * errorCode and success, and the finally block reads them to pick one of three closing steps.
 */
package app.match

import android.util.Log
import app.match.BackendHelper.ErrorCode
import app.match.BackendHelper.api
import app.match.BackendHelper.parseErrorCode
import app.match.BackendHelper.runOnMainThread
import app.match.BackendHelper.updateConnectionStatus
import app.match.MatchRestClient.ConnectionAction.REQUEST
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import events.MatchConnectionRequestFailedEvent
import events.MatchConnectionRequestInitiatedEvent
import events.MatchConnectionRequestSuccessfulEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

suspend fun requestOrgaConnection(
    orgaId: String,
    message: String?,
    status: Ref.ObjectRef<MatchConnectionStatus>,
    errorCode: Ref.ObjectRef<ErrorCode?>,
    msg: String,
    success: Ref.BooleanRef
) {
    try {
        val eventBus = EventBus.getDefault()
        eventBus.post(
            MatchConnectionRequestInitiatedEvent(
                REQUEST,
                orgaId
            )
        )

        val response = api.createOrgaConnectionRequest(orgaId, message)

        // On an HTTP error the status falls back to UNRELATED and the error code comes from the
        // error body; a null body leaves the code null, which leads to the no-code branch in
        // finally.
        if (!response.isSuccessful) {
            status.element = MatchConnectionStatus.UNRELATED
            val errorBody = response.errorBody()
            errorCode.element =
                errorBody?.let { parseErrorCode(it) }
            Log.e(
                "BackendHelper",
                msg + ": HTTP " + response.code() + '\n' + (errorBody?.string())
            )
        } else {
            // Only HTTP 200 marks the connection REQUESTED and updates the stored status; another
            // 2xx code such as 201 still counts as success but reports UNRELATED.
            if (response.code() == 200) {
                status.element = MatchConnectionStatus.REQUESTED
                updateConnectionStatus(orgaId, message, MatchConnectionStatus.REQUESTED)
            } else {
                status.element = MatchConnectionStatus.UNRELATED
            }

            Log.d("BackendHelper", "orga connection requested")
            success.element = true
        }
    } catch (e: Throwable) {
        // After an exception, success stays false, and status and errorCode keep whatever they
        // held before, including values the caller passed in.
        Log.e("BackendHelper", msg, e)
    } finally {
        val eventBus = EventBus.getDefault()
        // On success a successful event carries the final status. With no error code (an
        // exception, or an error body that was missing or gave no code), a failed event without
        // code is posted on the main thread. Otherwise a failed event carries the code.
        if (success.element) {
            eventBus.post(
                MatchConnectionRequestSuccessfulEvent(
                    REQUEST,
                    orgaId,
                    status.element
                )
            )
        } else if (errorCode.element == null) {
            runOnMainThread(PostRequestEvent(orgaId))
        } else {
            eventBus.post(
                MatchConnectionRequestFailedEvent(
                    REQUEST,
                    orgaId,
                    errorCode.element!!
                )
            )
        }
    }
}
