package app.realm2

import app.data.Identifiable
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

open class Section : RealmObject(), Identifiable {

    @PrimaryKey
    lateinit var realmId: String

    @JvmField
    var type = 0

    @JvmField
    var selected = false

    @JvmField
    var count = 0

    lateinit var text: String

    @JvmField
    var enabled = true

    @JvmField
    var total = 0

    @JvmField
    var position = 0

    // Items whose section points to this one
    @LinkingObjects("section")
    val items: RealmResults<Item>? = null

    /**
     * realmId is lateinit, so calling getId before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun getId() = realmId
}
