/*
 * Wraps the list of promotions; the list starts empty.
 */
package de.elmenex.messeapp.core.update.json

class PromotionsWebserviceResponse {
    var promotion: List<PromotionJson> = ArrayList()
}
