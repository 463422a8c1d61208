/*
 * One offer from jobOffers.json. id and title start as empty strings, and every other field may
 * stay null, among them the start, updated and show-from/until dates, the category references,
 * media and persons.
 */
package de.elmenex.messeapp.core.update.json

import java.util.Date

class JobOfferJson {
    var id: String = ""
    var title: String = ""
    var organizationId: String? = null
    var location: String? = null
    var employment: String? = null
    var careerLevel: String? = null
    var homeOffice: Boolean? = null
    var descriptionShort: String? = null
    var descriptionLong: String? = null
    var requirements: String? = null
    var logoUrl: String? = null
    var backgroundImageUrl: String? = null
    var start: Date? = null
    var updated: Date? = null
    var showFrom: Date? = null
    var showUntil: Date? = null
    var cats: List<CategoryRefJson>? = null
    var media: List<MediaJson>? = null
    var persons: List<PersonJson>? = null
}
