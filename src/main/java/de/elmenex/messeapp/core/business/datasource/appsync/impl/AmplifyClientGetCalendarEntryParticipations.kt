/*
 * Fetches one page of a user's calendar entry participations for a given status through an Amplify
 * GraphQL query, optionally narrowed to entries starting before or after now. The resulting items
 * are converted to domain participations, and the next-page token is passed back to the caller.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.kotlin.core.Amplify
import de.elmenex.messeapp.core.business.datasource.appsync.CalendarEntryStartTimeFilter
import de.elmenex.messeapp.core.business.datasource.appsync.ModelStringKeyConditionInput
import de.elmenex.messeapp.core.business.datasource.appsync.QueryRequest
import de.elmenex.messeapp.core.business.datasource.appsync.SortDirection
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import de.elmenex.messeapp.core.tools.AppUtils
import java.util.Date

/**
 * Retrieves the participations of a user
 *
 * @param userId The user id
 * @param participationStatus The user participation status
 * @param limit The limit of participations
 * @param sortDirection The sort direction
 * @param nextToken The optional next token
 * @return The participations result
 */
suspend fun AmplifyClient.getCalendarEntryParticipations(
    userId: String,
    participationStatus: CalendarEntryParticipationStatus,
    limit: Int,
    sortDirection: SortDirection,
    nextToken: String?,
    calendarEntryStartTimeFilter: CalendarEntryStartTimeFilter
): PaginatedResult<UserCalendarEntryParticipation> {
    // The key is the user id with the status's string form appended directly, with no separator
    // between them.
    val parameters = mutableMapOf<String, Any>(
        "userIdStatus" to "$userId$participationStatus",
        "limit" to limit,
        "sortDirection" to sortDirection
    )
    // PAST fills the third position of the key condition and FUTURE fills the fourth, both with
    // the current time formatted by AppUtils.formatIso8601; ALL applies no start condition.
    val start = when (calendarEntryStartTimeFilter) {
        CalendarEntryStartTimeFilter.PAST -> ModelStringKeyConditionInput(null, null, AppUtils.formatIso8601(Date()))
        CalendarEntryStartTimeFilter.FUTURE -> ModelStringKeyConditionInput(null, null, null, AppUtils.formatIso8601(Date()))
        CalendarEntryStartTimeFilter.ALL -> null
    }
    if (start != null) {
        parameters["start"] = start
    }
    val variables = parameters.toMutableMap()
    // The token is added only when it is non-null, so a first-page request carries no nextToken
    // variable.
    if (nextToken != null) {
        variables["nextToken"] = nextToken
    }
    val request = SimpleGraphQLRequest<CalendarEntryParticipationByUserAndStatus>(
        QueryRequest.calendarEntryParticipationByUserAndStatus,
        variables,
        CalendarEntryParticipationByUserAndStatus::class.java,
        getGsonSerializer(true)
    )
    val response = Amplify.API.query(request)
    validate(response)
    // The response data is read only after validate has run on it.
    val (items, resultNextToken) = response.data.paginatedResult
    // Because mapNotNull drops any participation that converts to null, a page can hold fewer than
    // limit items even when more pages remain.
    return PaginatedResult(
        items.mapNotNull { participation ->
            participation.toUserCalendarEntryParticipationOrNull(
                participationStatus = participationStatus
            )
        },
        resultNextToken
    )
}
