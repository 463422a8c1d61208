package app.realm

import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One entry of a layout group (table RootItem): a page to open (targetId) with its title and
 * icons.
 */
open class RealmItem : RealmObject(), Identifiable {
    @PrimaryKey
    var realmId: String? = null

    var dataSources: Int = 0

    var confirmed: Boolean = false

    var title: String = ""

    var targetId: String = ""

    var iconName: String? = null

    var iconSelectedName: String? = null

    override fun getId(): String? = realmId
}
