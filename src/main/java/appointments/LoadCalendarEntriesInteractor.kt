/*
 * Fetches a page of the current user's calendar entry participations for one status and time
 * window. loadEntries turns the filter into a server start-time filter and sort order, trims the
 * page by comparing entry end times with the device clock, and hands the page's participants to
 * the match data source before emitting it.
 */
package appointments

import android.util.Log
import app.dialog.DataState
import app.match.UserProfileStore
import app.persons.SeriesOfTopicsUser
import app.persons.SeriesRepository
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.datasource.appsync.CalendarEntryStartTimeFilter
import de.elmenex.messeapp.core.business.datasource.appsync.SortDirection
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult
import de.elmenex.messeapp.core.business.domain.model.appsync.User
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.data.DataSource
class LoadCalendarEntriesInteractor @Inject constructor(
    private val appSyncClient: AppSyncClient,
    private val userProfileHelper: UserProfileStore
) {
    enum class CalendarEntryTimeFilter {
        NOW, FUTURE, PAST;

        /**
         * next steps through the order NOW, FUTURE, PAST; PAST is last and yields null.
         */
        val next: CalendarEntryTimeFilter?
            get() = when (this) {
                NOW -> FUTURE
                FUTURE -> PAST
                PAST -> null
            }
    }

    private fun fetchCurrentUserId(): String {
        return userProfileHelper.requireUserProfile().requireId
    }

    fun loadEntries(
        calendarEntryParticipationStatus: CalendarEntryParticipationStatus,
        calendarEntryTimeFilter: CalendarEntryTimeFilter,
        limit: Int, nextToken: String?
    ): Flow<DataState<PaginatedResult<UserCalendarEntryParticipation>>> = flow {
        try {
            emit(DataState.loading())
            // FUTURE asks the server for upcoming entries in ascending order. NOW and PAST both
            // ask for entries that have already started, newest first, and only the local end-time
            // filter below tells them apart.
            val (startTimeFilter, sortDirection) = when (calendarEntryTimeFilter) {
                CalendarEntryTimeFilter.FUTURE -> Pair(CalendarEntryStartTimeFilter.FUTURE, SortDirection.ASC)
                CalendarEntryTimeFilter.NOW, CalendarEntryTimeFilter.PAST -> Pair(CalendarEntryStartTimeFilter.PAST, SortDirection.DESC)
            }
            val result = appSyncClient.getCalendarEntryParticipations(
                fetchCurrentUserId(),
                calendarEntryParticipationStatus,
                startTimeFilter,
                sortDirection,
                limit,
                nextToken
            )
            // One timestamp is used for the whole page, so every item is compared against the same
            // instant.
            val localTime = Date()
            val filteredResult = when (calendarEntryTimeFilter) {
                CalendarEntryTimeFilter.FUTURE -> {
                    result
                }

                CalendarEntryTimeFilter.NOW -> {
                    val items = result.items.filter { localTime < it.calendarEntry.end }
                    // If any item was dropped (for example 10 fetched and 7 still running), the
                    // token is cleared and no further NOW page is requested.
                    val nextToken = if (items.size != result.items.size) {
                        null
                    } else {
                        result.nextToken
                    }
                    result.copy(items, nextToken)
                }

                CalendarEntryTimeFilter.PAST -> {
                    // Keeps only entries whose end is at or before now. The server's nextToken is
                    // kept, so later pages can still be loaded.
                    val items = result.items.filter { it.calendarEntry.end <= localTime }
                    result.copy(items)
                }
            }

            // Participants are stored before the data state is emitted.
            sendMatchParticipants(filteredResult)
            emit(DataState.data(filteredResult))
        } catch (e: Exception) {
            // The error is logged and rethrown, so the collector gets the exception rather than an
            // error state.
            Log.e("LoadParticipations", "error", e)
            throw e
        }
    }

    // Stores the distinct users taking part in the loaded entries in the match data source.
    private fun sendMatchParticipants(result: PaginatedResult<UserCalendarEntryParticipation>) {
        val participations = ArrayList<User>()
        result.items.forEach { participation ->
            participations.addAll(participation.calendarEntry.participations.map { it.user })
        }
        // Users from all entries are deduplicated by equality and mapped to SeriesOfTopicsUser
        // records. use closes the repository after updateUsers.
        SeriesRepository.builder().withSourceType(DataSource.MATCH).build().use { it.updateUsers(participations.distinct().map { participation ->
            SeriesOfTopicsUser().apply {
                realmId = participation.id
                displayName = participation.name
                pictureUrl = participation.pictureUrl
            }
        })}
    }
}
