/*
 * Runs a write on a separate Realm instance, on Realm's write executor by default, then refreshes
 * the calling instance.
 */
package realm

import io.realm.Realm
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun Realm.executeTransactionAwait(
    dispatcher: CoroutineContext = Realm.WRITE_EXECUTOR.asCoroutineDispatcher(),
    block: (Realm) -> Unit
) {
    withContext(dispatcher) {
        Realm.getInstance(this@executeTransactionAwait.configuration).use {
            // The write is skipped if the coroutine was already cancelled.
            if (isActive) {
                it.executeTransaction(RealmTransactionAdapter(block))
            }
        }
    }
    refresh()
}
