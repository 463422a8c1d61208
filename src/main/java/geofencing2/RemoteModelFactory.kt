package geofencing2

import info.Detail
import javax.inject.Inject
import app.model.Conversion

class RemoteModelFactory @Inject constructor() {
    /**
     * Copies the stored geofence id and data into a Conversion.
     */
    fun mapOrigin(origin: Detail) = Conversion(origin.realmId, origin.data)
}
