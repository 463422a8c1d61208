/*
 * Builds and sends a GraphQL mutation that creates a calendar entry together with its
 * participants. The editable entry is flattened into a CreateCalendarEntryWithParticipantsInput,
 * the owner id comes from the client's user profile helper, and the topic and user pool names are
 * passed through unchanged. The response passes through validate before its data is mapped to the
 * domain CalendarEntry.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.kotlin.core.Amplify
import de.elmenex.messeapp.core.business.datasource.appsync.CreateCalendarEntryWithParticipantsInput
import de.elmenex.messeapp.core.business.datasource.appsync.MutationRequest
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import app.extensions.hasText

internal suspend fun AmplifyClient.createCalendarEntryBody(
    editableCalendarEntry: EditableCalendarEntry, topicName: String, userPoolName: String
): CalendarEntry {
    // Start and end are sent as ISO 8601 strings rather than date objects.
    val start = editableCalendarEntry.start.toISO8601String()
    val end = editableCalendarEntry.end.toISO8601String()
    // A missing title and one without text are both rejected
    val title = editableCalendarEntry.title?.takeIf { it.hasText } ?: throw IllegalArgumentException()
    val description = editableCalendarEntry.description
    // When the entry has no location, location, actionType and actionParam all become null.
    val location = editableCalendarEntry.location?.name
    val actionType = editableCalendarEntry.location?.actionType?.typeName
    val actionParam = editableCalendarEntry.location?.actionParam
    val isVirtual = editableCalendarEntry.virtual
    val ownerId = userProfileHelper.requireUserProfile().requireId
    // Despite its name, this list holds only the user id of each participation.
    val participantFiles =
        editableCalendarEntry.participations.map { participation ->
            participation.user.id
        }

    // The Gson serializer is built with false here, while every other mutation in these files
    // passes true.
    val request = SimpleGraphQLRequest<CreateCalendarEntry>(
        MutationRequest.createCalendarEntry,
        mapOf(
            "input" to CreateCalendarEntryWithParticipantsInput(
                null,
                start,
                end,
                title,
                description,
                location,
                actionType,
                actionParam,
                isVirtual,
                ownerId,
                participantFiles,
                null,
                null,
                topicName,
                userPoolName
            )
        ),
        CreateCalendarEntry::class.java,
        getGsonSerializer(false)
    )

    val result = Amplify.API.mutate(request).also { validate(it) }.data

    return result.createCalendarEntryWithParticipants.toCalendarEntry()
}
