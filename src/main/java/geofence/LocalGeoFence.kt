package geofence

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.data.Identifiable
import java.util.Date

/**
 * Realm model of a geofence transition: which geofence, in which direction, and when.
 */
open class LocalGeoFence : RealmObject(), Identifiable {
    @PrimaryKey
    lateinit var realmId: String
    var dataSources = 0
    var confirmed = false
    lateinit var geoFenceId: String
    lateinit var direction: String
    lateinit var name: String
    lateinit var traceId: String
    var dateTime: Date? = null

    override fun getId(): String {
        return realmId
    }
}
