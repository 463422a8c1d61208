package app.realm

import app.data.Identifiable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The [RealmContainer] denotes a collection of [RealmItem]s (table RootItemGroup): one group of a
 * layout configuration, at position itemGroup.
 */
open class RealmContainer : RealmObject(), Identifiable {
    @PrimaryKey
    var realmId: String? = null

    var dataSources: Int = 0

    var confirmed: Boolean = false

    var parentRootElement: RealmRootElement? = null

    var itemGroup: Int = 0

    var items: RealmList<RealmItem> = RealmList()

    override fun getId(): String? = realmId
}
