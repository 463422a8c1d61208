/*
 * Sends a createUserConversation mutation that links a user to a conversation, with a flag for
 * whether that conversation is muted.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.datastore.generated.model.UserConversation
import com.amplifyframework.kotlin.core.Amplify
import de.elmenex.messeapp.core.business.datasource.appsync.CreateUserConversationInput
import de.elmenex.messeapp.core.business.datasource.appsync.MutationRequest

internal suspend fun AmplifyClient.createUserConversationBody(
    userId: String, conversationId: String, isMuted: Boolean
): UserConversation {
    // The response type is the generated UserConversation model itself, so the validated data is
    // returned without any mapping step.
    val request = SimpleGraphQLRequest<UserConversation>(
        MutationRequest.createUserConversation,
        mapOf(
            "input" to CreateUserConversationInput(
                userId, conversationId, isMuted
            )
        ),
        UserConversation::class.java,
        getGsonSerializer(true)
    )
    return Amplify.API.mutate(request).also { validate(it) }.data
}
