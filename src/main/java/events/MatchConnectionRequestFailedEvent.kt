package events

import app.match.BackendHelper
import app.match.MatchRestClient

/**
 * A connection request to the person or organisation targetId failed; errorCode is the backend's
 * reason when it sent one.
 */
data class MatchConnectionRequestFailedEvent @JvmOverloads constructor(
    val action: MatchRestClient.ConnectionAction,
    val targetId: String,
    val errorCode: BackendHelper.ErrorCode? = null,
)
