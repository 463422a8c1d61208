package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.kotlin.core.Amplify
import de.elmenex.messeapp.core.business.datasource.appsync.QueryRequest
import de.elmenex.messeapp.core.business.domain.model.appsync.Conversation
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult

/**
 * Retrieves conversations by the user id
 *
 * @param userId The user id
 * @param limit The maximum of queried conversations
 * @param memberLimit The maximum of queried members
 * @param nextToken The optional next token
 * @return The conversations
 */
internal suspend fun AmplifyClient.getConversations(
    userId: String,
    limit: Int,
    memberLimit: Int,
    nextToken: String?
): PaginatedResult<Conversation> {
    // The page size is sent under the key "callLimit", not "limit". memberLimit caps the members
    // fetched with each conversation.
    val parameters = mapOf<String, Any>(
        "userId" to userId,
        "callLimit" to limit,
        "memberLimit" to memberLimit
    )
    val variables = parameters.toMutableMap()
    // Without a token the key is left out and the first page is returned. Pass the previous
    // resultNextToken to get the following page.
    if (nextToken != null) {
        variables["nextToken"] = nextToken
    }
    val request = SimpleGraphQLRequest<UserConversationsByUser>(
        QueryRequest.userConversations,
        variables,
        UserConversationsByUser::class.java,
        getGsonSerializer(true)
    )
    val response = Amplify.API.query(request)
    validate(response)
    val (items, resultNextToken) = response.data.paginatedResult
    // Every item is converted, so the page keeps the server's item count.
    return PaginatedResult(items.map { it.toConversation() }, resultNextToken)
}
