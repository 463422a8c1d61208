package de.elmenex.messeapp.core.update.json

class LayoutItemJson {
    var id: String? = null
    var title: String = ""
    /** Page id the item opens. */
    var target: String = ""
    var icon: String? = null
    var iconSelected: String? = null
}
