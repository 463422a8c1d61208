package app.match

import org.greenrobot.eventbus.EventBus
import event.MatchConnectionRequestFailedEvent

/**
 * Posts the failure event via EventBus, switching to the main thread before posting.
 */
private class PostErrorLambda(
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
