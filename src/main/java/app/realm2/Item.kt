package app.realm2

import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Item : RealmObject(), Identifiable {

    @PrimaryKey
    lateinit var realmId: String

    @JvmField
    protected var dataSources = 0

    @JvmField
    protected var confirmed = false

    lateinit var value: String

    /** The option's place in its question (column orderNumber). */
    @JvmField
    var orderNumber = 0

    /** Set for the option the user types in himself (column userDefined). */
    @JvmField
    var userDefined = false

    /**
     * Section.answers is computed from this field by its name, so renaming it breaks that link.
     */
    @JvmField
    var userQuestion: Section? = null

    var count: Int
        get() = orderNumber
        set(value) {
            orderNumber = value
        }

    var enabled: Boolean
        get() = userDefined
        set(value) {
            userDefined = value
        }

    var section: Section?
        get() = userQuestion
        set(value) {
            userQuestion = value
        }

    /** The option the user types in himself is not listed among the answer options. */
    val isHidden: Boolean
        get() = userDefined

    /** The data sources (column dataSources) under the name its store uses. */
    var bitmask: Int
        get() = dataSources
        set(value) {
            dataSources = value
        }

    /** The update's confirmation (column confirmed) under the name its store uses. */
    var selected: Boolean
        get() = confirmed
        set(value) {
            confirmed = value
        }

    override fun getId() = realmId
}
