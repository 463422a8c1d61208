/*
 * Completion-style handler that detaches a change listener from its results when invoked, whatever
 * throwable or null it receives.
 */
package app.extensions

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

class RealmCloseListener<T : RealmModel>(
    private val realm: RealmResults<T>,
    private val listener: RealmChangeListener<RealmResults<T>>
): (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        realm.removeChangeListener(listener)
    }
}
