/*
 * Holds an injected StringGenerator and exposes no members of its own.
 */
package geofencing2

import javax.inject.Inject
import app.di3.StringGenerator

class UuidHolder @Inject constructor(
    private val uuidProvider: StringGenerator
) {

}
