package app.chat.interactor

import android.util.Log
import app.dialog.DataState
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class LoadMessagesInteractor @Inject constructor(
    private val appSyncClient: AppSyncClient,
) {

    /**
     * @param conversationId ID of the conversation to load
     * @param cursor Pagination cursor handed to the client's message query, may be null
     */
    fun execute(conversationId: String, cursor: String?): Flow<DataState<PaginatedResult<Message>>> = flow {
        try {
            emit(DataState.loading())
            // Every call asks the client for CHUNK_SIZE messages and forwards the cursor
            // unchanged.
            val result = appSyncClient.getMessages(conversationId, CHUNK_SIZE, cursor)
            emit(DataState.data(result))
        } catch (e: Exception) {
            Log.e("LoadMessages", "error", e)
            throw e
        }
    }

    companion object {
        /**
         * The page size sent with every getMessages request, so each load asks for 100 messages.
         */
        private const val CHUNK_SIZE = 100
    }

}
