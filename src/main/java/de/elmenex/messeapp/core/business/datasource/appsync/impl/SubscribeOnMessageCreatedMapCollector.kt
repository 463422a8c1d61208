package de.elmenex.messeapp.core.business.datasource.appsync.impl

import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector to map [OnMessageCreated] to [Message].
 *
 * @property collector The result collector.
 */
internal class SubscribeOnMessageCreatedMapCollector(
    private val collector: FlowCollector<Message>
) : FlowCollector<OnMessageCreated> {

    /**
     * Emits exactly one Message per event, built from its nested onMessageCreated payload, in
     * upstream order.
     */
    override suspend fun emit(value: OnMessageCreated) {
        collector.emit(value.onMessageCreated.toMessage())
    }
}
