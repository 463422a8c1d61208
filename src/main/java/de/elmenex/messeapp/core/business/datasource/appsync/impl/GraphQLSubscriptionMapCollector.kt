/*
 * Wraps a FlowCollector so that each GraphQL subscription response is validated by the client and
 * only its data is passed downstream.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.GraphQLResponse
import kotlinx.coroutines.flow.FlowCollector

class GraphQLSubscriptionMapCollector(
    private val thisUnsafeFlow: FlowCollector<Any?>,
    private val client: AmplifyClient
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as GraphQLResponse<*>).apply {
            client.validate(this)
        }.data.also {
            thisUnsafeFlow.emit(it)
        }
    }
}
