/*
 * Deletes a calendar entry by id as a cold flow: a loading state, a 200 ms pause, the client call,
 * then a Unit data state.
 */
package appointments

import app.dialog.DataState
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class DeleteCalendarEntryInteractor @Inject constructor(private val appSyncClient: AppSyncClient) {
    fun execute(calendarEntryId: String) = flow<DataState<Unit>> {
        emit(DataState.loading())
        delay(200)
        appSyncClient.deleteCalendarEntry(calendarEntryId)
        // Data is emitted only after the delete call returns without throwing.
        emit(DataState.data(Unit))
    }
}
