/*
 * Realm record keyed by realmId; position, flagged and label are aliases that read and write
 * dataSources, confirmed and name, so both names reach the same stored value.
 */
package channel

import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmRecord : RealmObject(), Identifiable {

    @PrimaryKey
    lateinit var realmId: String

    var dataSources: Int = 0

    var confirmed: Boolean = false

    @kotlin.jvm.JvmField
    var name: String? = null

    var position: Int
        get() = dataSources
        set(value) {
            dataSources = value
        }

    var flagged: Boolean
        get() = confirmed
        set(value) {
            confirmed = value
        }

    var label: String?
        get() = name
        set(value) {
            name = value
        }

    /**
     * Throws if realmId was never assigned, because it is lateinit.
     */
    override fun getId(): String = realmId
}
