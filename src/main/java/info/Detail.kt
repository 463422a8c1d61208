package info

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.data.Identifiable

/**
 * Realm model of a potential geofence conversion (table LocalConversion): the geofence id and
 * the data to report for it.
 */
open class Detail : RealmObject(), Identifiable {
    @PrimaryKey
    lateinit var realmId: String
    var dataSources = 0
    var confirmed = false
    lateinit var data: String

    override fun getId(): String {
        return realmId
    }
}
