package app.category2

import androidx.compose.runtime.internal.StabilityInferred
import app.files.LocalFile
import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@StabilityInferred(parameters = 0)
open class TypedItem : RealmObject(), Identifiable {
    //region Enums
    enum class ItemType {
        PRIMARY, SECONDARY, S
    }
    //endregion

    //region Properties
    /** The database identifier of the item. */
    @PrimaryKey
    protected lateinit var realmId: String

    @JvmField
    protected var count = 0

    @JvmField
    protected var active = false

    @JvmField
    var subtitle: String? = null

    /** Type name of the object, the name of an [ItemType] constant. */
    lateinit var typeName: String

    @JvmField
    var sortOrder = 0

    @JvmField
    var maxCount = 0

    @JvmField
    var position = 0

    @JvmField
    var flags = 0

    /** Related [LocalFile] instance. */
    @JvmField
    var relatedItem: LocalFile? = null
    //endregion

    /** The badge's name. */
    var name: String?
        get() = subtitle
        set(value) {
            subtitle = value
        }

    var textColor: Int
        get() = sortOrder
        set(value) {
            sortOrder = value
        }

    var fillColor: Int
        get() = maxCount
        set(value) {
            maxCount = value
        }

    var borderColor: Int
        get() = position
        set(value) {
            position = value
        }

    var boothColor: Int
        get() = flags
        set(value) {
            flags = value
        }

    var image: LocalFile?
        get() = relatedItem
        set(value) {
            relatedItem = value
        }

    var type: ItemType
        get() = ItemType.valueOf(typeName)
        set(value) {
            // Only the constant name is stored. The getter uses ItemType.valueOf, which throws
            // IllegalArgumentException for any other string. Reading typeName before it is set
            // throws UninitializedPropertyAccessException.
            typeName = value.name
        }

    /**
     * realmId is lateinit, so this throws until an id has been assigned.
     */
    override fun getId(): String {
        return realmId
    }

}
