package app.extensions

import io.realm.b1_2
import io.realm.e1_2

class RealmCloseListener(
    private val realm: e1_2<b1_2>,
    private val listener: CalendarEntryListState
): (Throwable?) -> Unit {
    /**
     * The throwable is ignored; the same call runs for any value passed, including null.
     */
    override fun invoke(t: Throwable?) {
        realm.u(listener)
    }
}
