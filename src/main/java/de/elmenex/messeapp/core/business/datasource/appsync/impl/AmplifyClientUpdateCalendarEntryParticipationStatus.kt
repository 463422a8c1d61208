/*
 * Sends a GraphQL mutation that changes one calendar participation's status and returns the
 * updated participation. The input carries the participation id, the entry's start formatted as
 * ISO 8601, and the target status. The response is validated before its data is read. The returned
 * participation combines the response item with a local copy of the calendar entry in which the
 * matching participation already has the new status, and the caller's user serves as the fallback.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.kotlin.core.Amplify

import de.elmenex.messeapp.core.business.datasource.appsync.MutationRequest
import de.elmenex.messeapp.core.business.datasource.appsync.UpdateCalendarEntryParticipationInput
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import de.elmenex.messeapp.core.tools.AppUtils

internal suspend fun AmplifyClient.updateCalendarEntryParticipationStatus(
    calendarEntryParticipation: UserCalendarEntryParticipation, targetStatus: CalendarEntryParticipationStatus
): UserCalendarEntryParticipation {
    // Compose the input
    val input = UpdateCalendarEntryParticipationInput(
        id = calendarEntryParticipation.id, start = AppUtils.formatIso8601(calendarEntryParticipation.calendarEntry.start), status = targetStatus
    )

    // Fire the mutation
    val request = SimpleGraphQLRequest<UpdateCalendarEntryParticipation>(
        MutationRequest.updateCalendarEntryParticipationStatus,
        mapOf("input" to input),
        UpdateCalendarEntryParticipation::class.java,
        getGsonSerializer(true)
    )

    val response = Amplify.API.mutate(request)
    validate(response)

    // If this item contains its own calendarEntry, that one takes precedence over the locally
    // built copy in toUserCalendarEntryParticipation.
    val item = response.data.updateCalendarEntryParticipation

    // The original entry is left untouched. For example, with participations A and B and an id
    // matching B, the copy holds A unchanged and B with targetStatus.
    val calendarEntry = calendarEntryParticipation.calendarEntry.copy().apply {
        participations = calendarEntryParticipation.calendarEntry.participations.map { part ->
            if (part.id == calendarEntryParticipation.id) {
                part.copy(status = targetStatus)
            } else part
        }
    }

    // No status fallback is passed, so the response item must contain the status or an
    // IllegalStateException is thrown.
    return toUserCalendarEntryParticipation(
        calendarEntryParticipation = item, calendarEntry = calendarEntry, user = calendarEntryParticipation.user
    ) ?: throw IllegalStateException()
}
