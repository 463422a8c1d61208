/*
 * Holds one point of interest: an icon and its localized block.
 */
package de.elmenex.messeapp.core.update.json

class PoiJson {
    var icon: String? = null
    var localized: LocalizedPoiBlockJson? = null
}
