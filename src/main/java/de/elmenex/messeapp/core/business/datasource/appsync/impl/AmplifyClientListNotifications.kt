/*
 * Fetches one page of a user's notifications through Amplify's GraphQL API and converts them into
 * local notifications. User ID, page size and an optional token become query variables, the typed
 * response is validated, and the page's items and next token are repackaged as a PaginatedResult.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.datastore.generated.model.Notification
import com.amplifyframework.kotlin.core.Amplify
import de.elmenex.messeapp.core.business.datasource.appsync.QueryRequest
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult
import app.notify.LocalNotification

internal suspend fun AmplifyClient.listNotifications(
    userId: String,
    limit: Int,
    nextToken: String?
): PaginatedResult<LocalNotification> {

    // The next token is only sent when a further page is requested
    val variables = mapOf<String, Any>(
        "userId" to userId,
        "limit" to limit
    ).toMutableMap().apply {
        // The map is typed with non-null values, so a missing token is left out as a key rather
        // than stored as null.
        if (nextToken != null) {
            put("nextToken", nextToken)
        }
    }

    val request = SimpleGraphQLRequest<GetNotifications>(
        QueryRequest.notificationsByUser,
        variables,
        GetNotifications::class.java,
        getGsonSerializer(true)
    )

    val response = Amplify.API.query(request)
    // Validation runs before response.data is read.
    validate(response)
    val (notifications, nextPageToken) = response.data.paginatedResult
    // mapNotNull drops every notification whose conversion yields null, so a page can hold fewer
    // items than limit while still carrying a next token.
    return PaginatedResult(
        items = notifications.mapNotNull(Notification::toLocalNotification),
        nextToken = nextPageToken
    )
}
