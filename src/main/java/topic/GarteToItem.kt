/*
 * Realm-persisted item keyed by name, which also serves as its Identifiable id.
 */
package topic

import de.elmenex.messeapp.core.realm.garteto.GarteToViewItemKind
import de.elmenex.messeapp.core.realm.garteto.GarteToViewItemType
import app.files.LocalFile
import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class GarteToItem : RealmObject(),
    Identifiable {
    @PrimaryKey
    @JvmField var name: String? = null
    @JvmField var dataSources: Int = 0
    @JvmField var confirmed: Boolean = false
    @JvmField var position: Int = 0
    @JvmField var mimeType: String? = null
    @JvmField var type: String? = null
    @JvmField var href: String? = null
    @JvmField var kind: String? = null
    @JvmField var title: String? = null
    @JvmField var relation: String? = null
    @JvmField var owner: LocalFile? = null
    @JvmField var source: LocalFile? = null
    @JvmField var target: LocalFile? = null

    /**
     * Stores the kind's string form in type, not in kind.
     */
    open fun setKind(kind: GarteToViewItemKind) {
        this.type = kind.toString()
    }

    /**
     * Stores the type's string form in mimeType, not in type.
     */
    open fun setType(type: GarteToViewItemType) {
        mimeType = type.toString()
    }


    override fun getId(): String? {
        return name
    }
}
