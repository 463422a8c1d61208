/*
 * Texts of one content item in one language, as values of its localized map.
 */
package de.elmenex.messeapp.core.update.json

class GarteToLocalizedJson {
    var title: String? = null
    var subTitle: String? = null
    var infotext: String? = null
    var file: String? = null
}
