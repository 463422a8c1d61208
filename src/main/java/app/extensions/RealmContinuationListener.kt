/*
 * Bridges a Realm results change notification to a suspended coroutine, resuming it with the first
 * results delivered.
 */
package app.extensions

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RealmContinuationListener<T : RealmModel>(private val continuation: CancellableContinuation<RealmResults<T>>) :
    RealmChangeListener<RealmResults<T>> {

    override fun onChange(ro: RealmResults<T>) {
        // Removing the listener first keeps later changes from resuming the continuation again.
        ro.removeChangeListener(this)
        continuation.resume(ro)
    }
}
