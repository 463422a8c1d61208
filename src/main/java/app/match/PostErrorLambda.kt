/*
 * Posts a MatchConnectionRequestFailedEvent with the given action and message to the default
 * EventBus. Invoking the lambda hands PostEventAction to runOnMainThread, and PostEventAction does
 * the actual post.
 */
package app.match

import org.greenrobot.eventbus.EventBus
import app.match.BackendHelper.runOnMainThread
import events.MatchConnectionRequestFailedEvent
import app.match.MatchRestClient.ConnectionAction

internal class PostErrorLambda(
    private val action: ConnectionAction,
    private val message: String,
) : (() -> Unit) {
    override fun invoke() {
        runOnMainThread(PostEventAction(action, message))
    }

    private class PostEventAction(
        private val action: ConnectionAction,
        private val message: String,
    ) : (() -> Unit) {
        override fun invoke() {
            EventBus.getDefault().post(MatchConnectionRequestFailedEvent(action, message))
        }
    }
}
