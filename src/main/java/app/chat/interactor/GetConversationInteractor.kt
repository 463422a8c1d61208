/*
 * Fetches the conversation between a user and an opponent as a flow of DataState, emitting loading
 * first and then the conversation. A flag chooses between a plain lookup and a get-or-create call,
 * and failures are logged and rethrown.
 */
package app.chat.interactor

import android.util.Log
import app.dialog.DataState
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.domain.model.appsync.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetConversationInteractor @Inject constructor(
    private val appSyncClient: AppSyncClient,
) {

    fun execute(userId: String, opponentId: String, create: Boolean): Flow<DataState<Conversation>> = flow {
        try {
            emit(DataState.loading())
            // When create is true, the get-or-create call is made with its third argument fixed to
            // false; otherwise only the lookup is made.
            val result = if(create) {
                appSyncClient.getOrCreateConversation(userId, opponentId, false)
            } else {
                appSyncClient.getConversation(userId, opponentId)
            }
            emit(DataState.data(result))
        } catch (e: Exception) {
            Log.e("GetConversation", "error", e)
            throw e
        }
    }

}
