package app.match

import events.MatchConnectionRequestFailedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Posts, on the invoking thread, that the connection request to the organisation failed without
 * an error code.
 */
internal class PostRequestEvent(private val orgaId: String) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(MatchConnectionRequestFailedEvent(MatchRestClient.ConnectionAction.REQUEST, orgaId))
    }
}
