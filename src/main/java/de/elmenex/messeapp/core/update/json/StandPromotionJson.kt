/*
 * Refers to one promoted stand by its id.
 */
package de.elmenex.messeapp.core.update.json

class StandPromotionJson {
    var id: String = ""
}
