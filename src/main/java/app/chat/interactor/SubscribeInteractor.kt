/*
 * Streams messages newly created in one conversation by collecting the client's subscription
 * through SubscribeForwarder into this flow's own collector. No loading state is emitted first,
 * and failures other than cancellation are logged and rethrown.
 */
package app.chat.interactor

import android.util.Log
import app.dialog.DataState
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException
import javax.inject.Inject

class SubscribeInteractor @Inject constructor(
    private val appSyncClient: AppSyncClient,
) {

    fun execute(conversationId: String): Flow<DataState<Message>> = flow {
        try {
            val subscription = appSyncClient.subscribeOnMessageCreated(conversationId)
            subscription.collect(SubscribeForwarder(this))
        } catch (e: CancellationException) {
            Log.i("Subscribe", "subscription cancelled")
        } catch (e: Exception) {
            Log.e("Subscribe", "error", e)
            throw e
        }
    }

}
