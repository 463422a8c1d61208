/*
 * Stores a Realm item with a name, four integer colours, an optional icon file and a type kept as
 * the name of an ItemType constant. Every public property after the stored fields reads and writes
 * one stored field, with type converting to and from typeName.
 */
package app.category2

import app.files.LocalFile
import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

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
    protected var dataSources = 0

    @JvmField
    protected var confirmed = false

    /** The badge's name. */
    var name: String? = null

    /** Type name of the object, the name of an [ItemType] constant. */
    lateinit var typeName: String

    var colorText = 0

    var colorFill = 0

    var colorBorder = 0

    var colorBooth = 0

    /** Related [LocalFile] instance: the badge's icon. */
    var iconImage: LocalFile? = null
    //endregion

    var subtitle: String?
        get() = name
        set(value) {
            name = value
        }

    var textColor: Int
        get() = colorText
        set(value) {
            colorText = value
        }

    var fillColor: Int
        get() = colorFill
        set(value) {
            colorFill = value
        }

    var borderColor: Int
        get() = colorBorder
        set(value) {
            colorBorder = value
        }

    var boothColor: Int
        get() = colorBooth
        set(value) {
            colorBooth = value
        }

    /**
     * relatedItem and image both read and write iconImage, so setting either one changes what both
     * return.
     */
    var relatedItem: LocalFile?
        get() = iconImage
        set(value) {
            iconImage = value
        }

    var image: LocalFile?
        get() = iconImage
        set(value) {
            iconImage = value
        }

    /**
     * valueOf throws IllegalArgumentException when typeName names no ItemType constant, and
     * because typeName is lateinit, reading it before it is set throws too.
     */
    var type: ItemType
        get() = ItemType.valueOf(typeName)
        set(value) {
            typeName = value.name
        }

    override fun getId(): String {
        return realmId
    }

}
