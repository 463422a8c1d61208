/*
 * Title, subtitle and file of a topic in one language, keyed by language code.
 */
package de.elmenex.messeapp.core.update.json

class GarteToTopicLocalizedJson {
    var title: String? = null
    var subtitle: String? = null
    var file: String? = null
}
