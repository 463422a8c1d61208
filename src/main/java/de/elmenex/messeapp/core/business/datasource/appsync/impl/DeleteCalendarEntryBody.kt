/*
 * Sends a deleteCalendarEntry mutation for a single entry id and returns the entry that the
 * validated response reports.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.datastore.generated.model.CalendarEntry
import com.amplifyframework.kotlin.core.Amplify
import de.elmenex.messeapp.core.business.datasource.appsync.DeleteCalendarEntryInput
import de.elmenex.messeapp.core.business.datasource.appsync.MutationRequest

internal suspend fun AmplifyClient.deleteCalendarEntryBody(entryId: String): CalendarEntry {

    val request = SimpleGraphQLRequest<DeleteCalendarEntry>(
        MutationRequest.deleteCalendarEntry,
        mapOf("input" to DeleteCalendarEntryInput(entryId)),
        DeleteCalendarEntry::class.java,
        getGsonSerializer(true)
    )

    val result = Amplify.API.mutate(request).also { validate(it) }.data

    // This returns the generated datastore CalendarEntry, not the domain CalendarEntry that
    // createCalendarEntryBody returns.
    return result.deleteCalendarEntry
}
