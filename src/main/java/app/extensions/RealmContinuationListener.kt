package app.extensions

import io.realm.RealmChangeListener
import io.realm.RealmObject
import io.realm.RealmResults
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RealmContinuationListener(private val continuation: CancellableContinuation<RealmResults<RealmObject>>) :
    RealmChangeListener<RealmResults<RealmObject>> {

    override fun onChange(ro: RealmResults<RealmObject>) {
        ro.removeChangeListener(this)
        // Resuming a CancellableContinuation a second time throws, so this listener must deliver
        // only one change.
        continuation.resume(ro)
    }
}
