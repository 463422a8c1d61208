/*
 * Each wrapper has one property named exactly like the root field of its GraphQL document, so
 * deserialization fills it by name. The five list wrappers hold a ModelPage and expose it as a
 * PaginatedResult through HasPaginatedResult, so list calls share one conversion. The
 * single-object wrappers carry the returned model.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.datastore.generated.model.CalendarEntry
import com.amplifyframework.datastore.generated.model.CalendarEntryParticipation
import com.amplifyframework.datastore.generated.model.Conversation
import com.amplifyframework.datastore.generated.model.Notification
import com.amplifyframework.datastore.generated.model.UserConversation
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import de.elmenex.messeapp.core.business.domain.model.EntityType
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult

// The "data" objects of the AppSync responses: one field named like the query or mutation.

/** A connection as AppSync returns it: one page of items and the token of the next page. */
internal class ModelPage<T>(val items: List<T>?, val nextToken: String?) {
    /**
     * A null items list becomes empty, so callers need no null check; nextToken passes through,
     * null on the last page.
     */
    fun toPaginatedResult() = PaginatedResult(items.orEmpty(), nextToken)
}

internal class CalendarEntryParticipationByUserAndStatus(
    val calendarEntryParticipationByUserAndStatus: ModelPage<CalendarEntryParticipation>
) : HasPaginatedResult<CalendarEntryParticipation> {
    override val paginatedResult get() = calendarEntryParticipationByUserAndStatus.toPaginatedResult()
}

/**
 * Even a lookup by two members comes back as a page.
 */
internal class GetConversationsByMembers(
    val conversationByMembers: ModelPage<Conversation>
) : HasPaginatedResult<Conversation> {
    override val paginatedResult get() = conversationByMembers.toPaginatedResult()
}

/**
 * Items are memberships, each with its conversation nested.
 */
internal class UserConversationsByUser(
    val userConversationsByUser: ModelPage<UserConversation>
) : HasPaginatedResult<UserConversation> {
    override val paginatedResult get() = userConversationsByUser.toPaginatedResult()
}

internal class GetMessages(
    val messagesByConversationId: ModelPage<AmplifyMessage>
) : HasPaginatedResult<AmplifyMessage> {
    override val paginatedResult get() = messagesByConversationId.toPaginatedResult()
}

internal class GetNotifications(
    val notificationsByUser: ModelPage<Notification>
) : HasPaginatedResult<Notification> {
    override val paginatedResult get() = notificationsByUser.toPaginatedResult()
}

/**
 * Named after the mutation's root field createCalendarEntryWithParticipants; the class name plays
 * no part in the mapping.
 */
internal class CreateCalendarEntry(val createCalendarEntryWithParticipants: CalendarEntry)

internal class UpdateCalendarEntry(val updateCalendarEntryWithParticipants: CalendarEntry)

/**
 * Holds the participation alone, as the update mutation selects no calendar entry.
 */
internal class UpdateCalendarEntryParticipation(val updateCalendarEntryParticipation: CalendarEntryParticipation)

internal class DeleteCalendarEntry(val deleteCalendarEntry: CalendarEntry)

internal class CreateMessage(val createMessage: AmplifyMessage)

/**
 * The data of one subscription event, named after the onMessageCreated field.
 */
internal class OnMessageCreated(val onMessageCreated: AmplifyMessage)

/** The JSON content of a LOCAL notification of the inbox. */
@JsonIgnoreProperties(ignoreUnknown = true)
internal class NotificationContent(
    var clientId: String? = null,
    var text: String? = null,
    var entityType: EntityType? = null,
    var entityId: String? = null,
)
