/*
 * Loads one page of a user's conversations as a cold Flow. Each collection emits a loading state
 * and then the fetched page wrapped as data. nextToken is passed through to the client unchanged.
 */
package app.conversations

import android.util.Log
import app.dialog.DataState
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.domain.model.appsync.Conversation
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadConversationsInteractor @Inject constructor(private val appSyncClient: AppSyncClient) {

    fun execute(
        userId: String,
        nextToken: String?
    ): Flow<DataState<PaginatedResult<Conversation>>> {
        return flow {
            try {
                emit(DataState.loading<PaginatedResult<Conversation>>())
                // The 100 and 2 arguments are fixed and are the same on every call, whatever the
                // input.
                val response = appSyncClient.getConversations(
                    userId,
                    100,
                    2,
                    nextToken,
                )
                emit(DataState.data(response))
            } catch (e: Exception) {
                // Logging and then rethrowing keeps the stack trace. The flow ends with the
                // exception, so the collector never gets a DataState for the failure.
                Log.e("LoadConversations", "error", e)
                throw e
            }
        }
    }

    companion object
}
