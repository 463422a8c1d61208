package events

import app.match.MatchRestClient
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus

/**
 * A connection request to the person or organisation targetId went through; status is the
 * connection's new state.
 */
data class MatchConnectionRequestSuccessfulEvent(
    val action: MatchRestClient.ConnectionAction,
    val targetId: String,
    val status: MatchConnectionStatus,
)
