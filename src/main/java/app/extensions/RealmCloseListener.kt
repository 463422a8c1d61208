package app.extensions

import io.realm.RealmChangeListener
import io.realm.RealmObject
import io.realm.RealmResults

class RealmCloseListener(
    private val realm: RealmResults<RealmObject>,
    private val listener: RealmChangeListener<RealmResults<RealmObject>>
): (Throwable?) -> Unit {
    /**
     * The throwable is ignored; the same call runs for any value passed, including null.
     */
    override fun invoke(t: Throwable?) {
        realm.removeChangeListener(listener)
    }
}
