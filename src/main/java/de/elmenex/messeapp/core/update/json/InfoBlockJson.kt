/*
 * Venue info: localized address plus navigation ids for entry, exit, arrivals and departures.
 */
package de.elmenex.messeapp.core.update.json

class InfoBlockJson {
    var localized: LocalizedLocationBlockJson? = null
    var entryNavigationId: String? = null
    var exitNavigationId: String? = null
    var arrivalNavigationIds: List<String>? = null
    var departureNavigationIds: List<String>? = null
}
