/*
 * Updates a calendar entry and its participant list through one Amplify GraphQL mutation. The
 * editable entry is flattened into an UpdateCalendarEntryWithParticipantsInput, wrapped under the
 * single "input" variable, sent with mutate, validated, and the returned record is converted back
 * into a CalendarEntry.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.kotlin.core.Amplify
import de.elmenex.messeapp.core.business.datasource.appsync.MutationRequest
import de.elmenex.messeapp.core.business.datasource.appsync.UpdateCalendarEntryWithParticipantsInput
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry

/**
 * Update an existing calendar entry together with its participants.
 *
 * @param inputCalendarEntry The calendar entry to update.
 * @param topicName The topic name.
 * @param userPoolName The user pool name.
 *
 * @return The updated calendar entry.
 *
 * @throws IllegalArgumentException In case of missing ID.
 */
internal suspend fun AmplifyClient.updateCalendarEntry(
    inputCalendarEntry: EditableCalendarEntry,
    topicName: String?,
    userPoolName: String?
): CalendarEntry {

    // A missing id throws before any request is built. Start and end are sent as ISO 8601 strings.
    // Each location field becomes null when the location is null. updatedBy comes from the current
    // user profile, and updatedAt is sent as null. Participants are the participation user IDs
    // followed by the organizer ID, with no deduplication. For example, participants a and b with
    // organizer c give [a, b, c], and an organizer who is also a participant appears twice.
    val toUpdate = UpdateCalendarEntryWithParticipantsInput(
        id = inputCalendarEntry.id ?: throw IllegalArgumentException("Calendar entry must have an existing ID."),
        start = inputCalendarEntry.start.toISO8601String(),
        end = inputCalendarEntry.end.toISO8601String(),
        title = inputCalendarEntry.title,
        description = inputCalendarEntry.description,
        locationName = inputCalendarEntry.location?.name,
        locationType = inputCalendarEntry.location?.actionType?.typeName,
        locationParam = inputCalendarEntry.location?.actionParam,
        isVirtual = inputCalendarEntry.virtual,
        updatedBy = userProfileHelper.requireUserProfile().requireId,
        updatedAt = null,
        topicName = topicName,
        userPoolName = userPoolName,
        participants = listOf(
            inputCalendarEntry.participations.map { it.user.id },
            listOf(inputCalendarEntry.organizer.id)
        ).flatten()
    )

    // Uses the same getGsonSerializer(true) call as the notifications query.
    val request = SimpleGraphQLRequest<UpdateCalendarEntry>(
        MutationRequest.updateCalendarEntryWithParticipants,
        mapOf("input" to toUpdate),
        UpdateCalendarEntry::class.java,
        getGsonSerializer(true)
    )

    // The response is validated before its data is read and mapped.
    val response = Amplify.API.mutate(request)
    validate(response)
    return response.data.updateCalendarEntryWithParticipants.toCalendarEntry()
}
