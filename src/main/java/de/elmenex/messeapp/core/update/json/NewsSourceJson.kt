package de.elmenex.messeapp.core.update.json

class NewsSourceJson {
    var id: String = ""
    /** Source type name, e.g. "rss", "twitter", "vimeo", "youtube". */
    var type: String = ""
    var url: String? = null
}
