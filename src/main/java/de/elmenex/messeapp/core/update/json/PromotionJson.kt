/*
 * Holds one promotion; id, title and organization id start as empty strings, while the
 * descriptions, logo, link, validity dates, promoted entity and the stand and media lists start
 * null.
 */
package de.elmenex.messeapp.core.update.json

import java.util.Date

class PromotionJson {
    var id: String = ""
    var title: String = ""
    var organizationId: String = ""
    var descriptionTitle: String? = null
    var descriptionShort: String? = null
    var descriptionLong: String? = null
    var logoUrl: String? = null
    var url: String? = null
    /**
     * The validity window; either end may be null.
     */
    var validStart: Date? = null
    var validEnd: Date? = null
    /** Entity type name of the promoted entity (an EntityType constant). */
    var promotedEntityType: String? = null
    var promotedEntity: String? = null
    var stands: List<StandPromotionJson>? = null
    var media: List<MediaPromotionJson>? = null
}
