package de.elmenex.messeapp.core.business.datasource.appsync.impl

import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow which maps [OnMessageCreated] data via [SubscribeOnMessageCreatedMapCollector].
 *
 * @property upstream The data source.
 */
internal class SubscribeOnMessageCreatedMapFlow(
    private val upstream: Flow<OnMessageCreated>
) : Flow<Message> {

    /**
     * Nothing is read from upstream until collect runs, and mapping happens per element during
     * that collection.
     */
    override suspend fun collect(collector: FlowCollector<Message>) {
        upstream.collect(SubscribeOnMessageCreatedMapCollector(collector))
    }
}
