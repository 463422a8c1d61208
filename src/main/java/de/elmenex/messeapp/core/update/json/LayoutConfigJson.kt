package de.elmenex.messeapp.core.update.json

class LayoutConfigJson {
    var id: String? = null
    /** NAVIGATION_DRAWER, DASHBOARD or APP_SHORTCUTS. */
    var type: String? = null
    var customValue: String? = null
    /** UTC start "yyyy-MM-dd HH:mm:ss"; null means always. */
    var from: String? = null
    var groups: ArrayList<LayoutGroupJson> = ArrayList()
}
