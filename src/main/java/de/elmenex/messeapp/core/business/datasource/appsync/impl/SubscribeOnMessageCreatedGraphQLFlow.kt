package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.GraphQLResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Graph QL flow which collects valid data via [SubscribeOnMessageCreatedGraphQLCollector].
 *
 * @property upstream The data source.
 */
internal class SubscribeOnMessageCreatedGraphQLFlow(
    private val upstream: Flow<GraphQLResponse<OnMessageCreated>>,
    private val client: AmplifyClient
) : Flow<OnMessageCreated> {

    /**
     * Every collect starts a fresh collection of upstream, with each response routed through
     * validation before reaching the collector.
     */
    override suspend fun collect(collector: FlowCollector<OnMessageCreated>) {
        upstream.collect(SubscribeOnMessageCreatedGraphQLCollector(collector, client))
    }
}
