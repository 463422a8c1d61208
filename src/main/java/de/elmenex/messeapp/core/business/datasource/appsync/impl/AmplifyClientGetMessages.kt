package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.kotlin.core.Amplify
import de.elmenex.messeapp.core.business.datasource.appsync.QueryRequest
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult

/**
 * Retrieves the messages of a conversation
 *
 * @param conversationId The conversation id
 * @param limit The maximum of queried messages
 * @param nextToken The optional token
 * @return The messages
 */
internal suspend fun AmplifyClient.getMessages(
    conversationId: String,
    limit: Int,
    nextToken: String?
): PaginatedResult<Message> {
    val parameters = mapOf<String, Any>(
        "conversationId" to conversationId,
        "limit" to limit
    )
    // The token is added only when non-null. Null asks for the first page, and each later call
    // passes the previous resultNextToken.
    val variables = parameters.toMutableMap()
    if (nextToken != null) {
        variables["nextToken"] = nextToken
    }
    val request = SimpleGraphQLRequest<GetMessages>(
        QueryRequest.messagesByConversationId,
        variables,
        GetMessages::class.java,
        getGsonSerializer(true)
    )
    val response = Amplify.API.query(request)
    validate(response)
    val (items, resultNextToken) = response.data.paginatedResult
    // Items keep the order the server returns. A null resultNextToken marks the last page.
    return PaginatedResult(items.map { it.toMessage() }, resultNextToken)
}
