/*
 * Singleton result listener that appends each reported event to a list held in a state flow,
 * changing that list in place.
 */
package app.listener

import geofence.report.MessageEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class MessageEventStore @Inject constructor() : ResultListener {

    private val events = MutableStateFlow<MutableList<MessageEvent>>(mutableListOf())

    override fun onResult(event: MessageEvent) {
        events.update {
            it.apply { add(event) }
        }
    }

}
