package app.realm

import app.data.Identifiable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The [RealmContainer] denotes a collection of [RealmItem]s
 */
open class RealmContainer : RealmObject(), Identifiable {
    @PrimaryKey
    protected lateinit var realmId: String

    @JvmField
    protected var priority: Int = 0

    @JvmField
    protected var active: Boolean = false

    @JvmField
    var leader: RootElementConfig? = null

    /**
     * Stored separately from members. Nothing here keeps the two in step.
     */
    @JvmField
    var memberCount: Int = 0

    @JvmField
    var members: RealmList<RealmItem> = RealmList()

    override fun getId(): String = realmId
}
