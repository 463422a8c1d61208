/*
 * One topic of the series, with optional start and end dates, key visual, app icon, store link,
 * colour, accessible flag and texts by language. type starts as INAPP.
 */
package de.elmenex.messeapp.core.update.json

import de.elmenex.messeapp.core.realm.garteto.TopicConfigType
import java.util.Date

class GarteToTopicsJson {
    var id: String? = null
    var type: TopicConfigType = TopicConfigType.INAPP
    var topicStart: Date? = null
    var topicEnd: Date? = null
    var keyvisual: String? = null
    var appicon: String? = null
    var playStoreLink: String? = null
    var ciColor: String? = null
    var accessible: Boolean? = null
    var localized: Map<String, GarteToTopicLocalizedJson?>? = null
}
