package app.realm2

import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Item : RealmObject(), Identifiable {

    @PrimaryKey
    lateinit var realmId: String

    @JvmField
    protected var type = 0

    @JvmField
    protected var selected = false

    lateinit var value: String

    @JvmField
    var count = 0

    @JvmField
    var enabled = false

    /**
     * Section.items is computed from this field by its name, so renaming it breaks that link.
     */
    @JvmField
    var section: Section? = null

    override fun getId() = realmId
}
