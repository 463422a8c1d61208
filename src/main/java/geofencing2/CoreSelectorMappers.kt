package geofencing2

import de.elmenex.messeapp.core.solrarix.geofencing.data.model.GeofenceNotificationConfigResponse
import javax.inject.Inject

/**
 * The core knows no selector kind, so a config relates to no ids unless a brand binds its own
 * [Selector].
 */
class CoreSelectorMapper @Inject constructor() : Selector {
    override suspend fun map(model: GeofenceNotificationConfigResponse): List<String> = emptyList()
}

/**
 * The core's [LocalSelector]: it knows no selector kind to map back.
 */
class CoreLocalSelectorMapper @Inject constructor() : LocalSelector
