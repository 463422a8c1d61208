package app.extensions

import io.realm.RealmChangeListener
import io.realm.b1_2
import io.realm.e1_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RealmContinuationListener(private val continuation: CancellableContinuation<e1_2<b1_2>>) :
    RealmChangeListener<e1_2<b1_2>> {

    override fun onChange(ro: e1_2<b1_2>) {
        ro.u(this)
        // Resuming a CancellableContinuation a second time throws, so this listener must deliver
        // only one change.
        continuation.resume(ro)
    }
}
