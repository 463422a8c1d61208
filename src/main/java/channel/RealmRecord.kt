package channel

import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open because Realm needs subclassable models; reading id before realmId is set throws.
 */
open class RealmRecord : RealmObject(), Identifiable {

    @PrimaryKey
    lateinit var realmId: String

    var position: Int = 0

    var flagged: Boolean = false

    @kotlin.jvm.JvmField
    var label: String? = null

    override fun getId(): String = realmId
}
