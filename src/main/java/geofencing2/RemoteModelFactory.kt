package geofencing2

import app.data.Detail
import javax.inject.Inject
import app.model.Conversion

class RemoteModelFactory @Inject constructor() {
    /**
     * Copies the source and target values into a Conversion, in that order.
     */
    fun mapOrigin(origin: Detail) = Conversion(origin.sourceValue(), origin.targetValue())
}
