package video

import app.dialog.DataState
import app.match.BackendHelper
import app.match.UserProfileStore
import de.elmenex.messeapp.core.match.data.EventDateStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends the stored user's access request for an event date: loading, then the resulting status,
 * or a message when there is no user or no answer.
 */
class EventDateRequestAccessInteractor @Inject constructor(private val userProfileStore: UserProfileStore) {

    fun execute(eventDateId: String): Flow<DataState<EventDateStatus>> = flow {
        emit(DataState.loading())
        val profile = userProfileStore.getStoredProfile()
        if (profile?.id == null) {
            emit(DataState.message(DataState.Message("EventDateAccess.NoProfile")))
            return@flow
        }
        val status = BackendHelper.createEventDateAccessRequest(eventDateId, profile.requireId)?.status
        if (status == null) {
            emit(DataState.message(DataState.Message("EventDateAccess.Error")))
            return@flow
        }
        emit(DataState.data(status))
    }
}
