/*
 * Posts a MatchConnectionRequestFailedEvent with the given action and message to the default
 * EventBus on whatever thread calls invoke.
 */
package app.match

import org.greenrobot.eventbus.EventBus
import events.MatchConnectionRequestFailedEvent
import app.match.MatchRestClient.ConnectionAction

private class PostEventFromCallbackAction(
    private val action: ConnectionAction,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(MatchConnectionRequestFailedEvent(action, message))
    }
}
