/*
 * Runs calendar entry creation through the AppSync client as a cold flow. The flow emits a loading
 * state, waits 200 ms, then emits the entry the client returns.
 */
package appointments

import app.dialog.DataState
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class CreateCalendarEntryInteractor @Inject constructor(private val appSyncClient: AppSyncClient) {
    fun execute(calendarEntry: EditableCalendarEntry) = flow<DataState<CalendarEntry>> {
        emit(DataState.loading())
        delay(200)
        // If the client call throws, the exception reaches the collector and no data state is
        // emitted.
        emit(DataState.data(appSyncClient.createCalendarEntry(calendarEntry)))
    }
}
