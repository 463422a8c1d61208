package events

import app.match.MatchRestClient

/**
 * A connection request to the person or organisation targetId was sent.
 */
data class MatchConnectionRequestInitiatedEvent(
    val action: MatchRestClient.ConnectionAction,
    val targetId: String,
)
