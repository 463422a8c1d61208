package geofencing2

import de.elmenex.messeapp.core.solrarix.geofencing.data.model.GeofenceNotificationConfigResponse

/**
 * Reads the ids a notification config relates to from its selector; a brand binds the mapper
 * for the selector kinds it knows.
 */
interface Selector {
    suspend fun map(model: GeofenceNotificationConfigResponse): List<String>
}
