package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.GraphQLResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Graph QL collector that validates each response and collects its data.
 *
 * @property collector The result collector.
 */
internal class SubscribeOnMessageCreatedGraphQLCollector(
    private val collector: FlowCollector<OnMessageCreated>,
    private val client: AmplifyClient
) : FlowCollector<GraphQLResponse<OnMessageCreated>> {

    /**
     * Validation runs first, so the downstream collector gets data only from responses that passed
     * it.
     */
    override suspend fun emit(value: GraphQLResponse<OnMessageCreated>) {
        client.validate(value)
        collector.emit(value.data)
    }
}
