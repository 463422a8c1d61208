package app.realm

import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmItem : RealmObject(), Identifiable {
    @PrimaryKey
    protected lateinit var realmId: String

    @JvmField
    protected var priority: Int = 0

    @JvmField
    protected var active: Boolean = false

    @JvmField
    var draftText: String = ""

    @JvmField
    var title: String = ""

    @JvmField
    var subtitle: String? = null

    @JvmField
    var link: String? = null

    /**
     * Reading id before realmId is assigned throws, since realmId is lateinit.
     */
    override fun getId(): String = realmId
}
