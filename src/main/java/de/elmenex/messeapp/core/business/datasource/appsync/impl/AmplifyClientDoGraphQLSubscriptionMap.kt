package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.GraphQLResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow: nothing is subscribed until collect is called, and every collect call collects
 * upstream again.
 */
class AmplifyClientDoGraphQLSubscriptionMap<T>(
    private val upstream: Flow<GraphQLResponse<T>>,
    private val client: AmplifyClient,
) : Flow<T> {
    /**
     * Collects [upstream] with a collector that maps each element and emits the result to [collector].
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(MapCollector(collector, client))
    }
}
