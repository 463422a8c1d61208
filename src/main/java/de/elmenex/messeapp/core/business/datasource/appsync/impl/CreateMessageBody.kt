/*
 * Sends a createMessage mutation for an author and a conversation. The message is tagged with the
 * id of the topic currently selected in topicManager, and the validated response is mapped to the
 * domain Message.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.kotlin.core.Amplify
import de.elmenex.messeapp.core.business.datasource.appsync.CreateMessageInput
import de.elmenex.messeapp.core.business.datasource.appsync.MutationRequest
import de.elmenex.messeapp.core.business.domain.model.appsync.Message

internal suspend fun AmplifyClient.createMessageBody(
    authorId: String,
    conversationId: String,
    content: String
): Message {
    // The topic is resolved before the request is built, because its id is part of the input.
    val topicId: String = topicManager.ensureSelectedTopic().topicId
    val request = SimpleGraphQLRequest<CreateMessage>(
        MutationRequest.createMessage,
        mapOf(
            "input" to CreateMessageInput(
                authorId,
                conversationId,
                content,
                topicId
            )
        ),
        CreateMessage::class.java,
        getGsonSerializer(true)
    )

    val result = Amplify.API.mutate(request).also { validate(it) }.data

    return result.createMessage.toMessage()
}
