package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.GraphQLResponse
import kotlinx.coroutines.flow.FlowCollector

/** Passes each subscription event's data on, after the client checked it for errors. */
internal class MapCollector<T>(
    private val collector: FlowCollector<T>,
    private val client: AmplifyClient,
) : FlowCollector<GraphQLResponse<T>> {
    override suspend fun emit(value: GraphQLResponse<T>) {
        client.validate(value)
        collector.emit(value.data)
    }
}
