/*
 * Wraps one message-creation call to the AppSync client in a cold flow that emits a loading state,
 * then the created message as data, and logs and rethrows any failure.
 */
package app.chat.interactor

import android.util.Log
import app.dialog.DataState
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class CreateMessageInteractor @Inject constructor(
    private val appSyncClient: AppSyncClient,
) {

    fun execute(authorId: String, conversationId: String, content: String): Flow<DataState<Message>> = flow {
        try {
            // Nothing runs until the flow is collected, and each collection repeats the network
            // call.
            emit(DataState.loading())
            val result = appSyncClient.createMessage(conversationId, authorId, content)
            emit(DataState.data(result))
        } catch (e: Exception) {
            Log.e("CreateMessage", "error", e)
            throw e
        }
    }

}
