/*
 * Adapts a collector of DataState messages to accept raw messages, wrapping each in DataState.data
 * before forwarding it.
 */
package app.chat.interactor

import app.dialog.DataState
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeForwarder(private val collector: FlowCollector<DataState<Message>>) : FlowCollector<Message> {

    override suspend fun emit(value: Message) {
        collector.emit(DataState.data(value))
    }

}
