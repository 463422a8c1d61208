/*
 * Supplies a LoaderFactory whose createSource ignores both arguments and always returns a Left
 * holding a "not implemented" ErrorMessage.
 */
package app.geofence

import app.model.NotificationConfig
import app.model.Either
import app.model.ErrorMessage
import javax.inject.Inject

open class GeofenceStub @Inject constructor() : LoaderFactory{

    override fun createSource(
        geofenceId: String,
        config: NotificationConfig
    ): Either.Left<Any> {
        return Either.Left<Any>(ErrorMessage("not implemented"))
    }
}
