/*
 * Plain data classes with one property per GraphQL input field. Property names, or their
 * SerializedName overrides, must equal the schema's field names, and nullable properties mark
 * values that may be absent.
 */
package de.elmenex.messeapp.core.business.datasource.appsync

import com.amplifyframework.datastore.generated.model.ConversationType
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import com.google.gson.annotations.SerializedName

// The input objects of the AppSync mutations and queries; Gson writes them as the "input"
// variable under these field names.

data class CreateConversationInput(
    val ownerId: String,
    val type: ConversationType,
    val memberIdsHash: String,
)

data class CreateUserConversationInput(
    val userId: String,
    val conversationId: String,
    val isMuted: Boolean,
)

data class CreateMessageInput(
    val authorId: String,
    val conversationId: String,
    val content: String,
    val topicName: String,
)

/**
 * id may be null, as for a new entry whose EditableCalendarEntry has no id yet.
 */
data class CreateCalendarEntryWithParticipantsInput(
    val id: String?,
    val start: String,
    val end: String,
    val title: String,
    val description: String?,
    val locationName: String?,
    val locationActionType: String?,
    val locationActionParam: String?,
    val isVirtual: Boolean,
    val userId: String,
    val participants: List<String>,
    val organizationId: String?,
    val status: CalendarEntryParticipationStatus?,
    val topicName: String,
    val userPoolName: String,
)

/**
 * Unlike create, id is required, and the change carries updatedBy and an optional updatedAt. The
 * two SerializedName annotations write locationType and locationParam under the schema names
 * locationActionType and locationActionParam.
 */
data class UpdateCalendarEntryWithParticipantsInput(
    val id: String,
    val start: String,
    val end: String,
    val title: String?,
    val description: String?,
    val locationName: String?,
    @SerializedName("locationActionType") val locationType: String?,
    @SerializedName("locationActionParam") val locationParam: String?,
    val isVirtual: Boolean,
    val updatedBy: String,
    val updatedAt: String?,
    val topicName: String?,
    val userPoolName: String?,
    val participants: List<String>,
)

/**
 * Carries start next to id and the new status, the same field the by-user query filters on.
 */
data class UpdateCalendarEntryParticipationInput(
    val id: String,
    val start: String,
    val status: CalendarEntryParticipationStatus,
)

/**
 * Deletion needs only the entry id.
 */
data class DeleteCalendarEntryInput(
    val id: String,
)

/** A condition on a string sort key: equal, less or equal, less than, greater or equal. */
data class ModelStringKeyConditionInput(
    val eq: String? = null,
    val le: String? = null,
    val lt: String? = null,
    val ge: String? = null,
)
