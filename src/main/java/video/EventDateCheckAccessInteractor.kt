package video

import app.dialog.DataState
import app.match.BackendHelper
import app.match.UserProfileStore
import de.elmenex.messeapp.core.match.data.EventDateStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Asks the backend for the stored user's access to an event date: loading, then the status, or a
 * message when there is no user or no answer.
 */
class EventDateCheckAccessInteractor @Inject constructor(private val userProfileStore: UserProfileStore) {

    fun execute(eventDateId: String): Flow<DataState<EventDateStatus>> = flow {
        emit(DataState.loading())
        val profile = userProfileStore.getStoredProfile()
        if (profile?.id == null) {
            emit(DataState.message(DataState.Message("EventDateAccess.NoProfile")))
            return@flow
        }
        val status = BackendHelper.getEventDateAccessStatus(eventDateId, profile.requireId)?.status
        if (status == null) {
            emit(DataState.message(DataState.Message("EventDateAccess.Error")))
            return@flow
        }
        emit(DataState.data(status))
    }
}
