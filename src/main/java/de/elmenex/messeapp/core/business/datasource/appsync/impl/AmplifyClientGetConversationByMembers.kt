package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.datastore.generated.model.Conversation
import com.amplifyframework.kotlin.core.Amplify
import de.elmenex.messeapp.core.business.datasource.appsync.QueryRequest

/**
 * Retrieves a conversation by the user and the opponent
 *
 * @param userId The user id
 * @param opponentId The opponent id
 * @return The conversation
 */
internal suspend fun AmplifyClient.getConversationByMembers(userId: String, opponentId: String): Conversation? {
    // The user goes in as memberId1 and the opponent as memberId2, in that fixed order.
    val parameters = mapOf<String, Any>(
        "memberId1" to userId,
        "memberId2" to opponentId
    )
    val request = SimpleGraphQLRequest<GetConversationsByMembers>(
        QueryRequest.conversationByMembers,
        parameters.toMutableMap(),
        GetConversationsByMembers::class.java,
        getGsonSerializer(true)
    )
    val response = Amplify.API.query(request)
    validate(response)
    val (items) = response.data.paginatedResult
    // Throws NoSuchElementException when no conversation matches. If several match, only the first
    // returned is used.
    return items.firstOrNull()
}
