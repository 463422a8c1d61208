package de.elmenex.messeapp.core.update.json

/**
 * Layout configurations: the item groups of the navigation drawer, the dashboard and the app
 * shortcuts.
 */
class LayoutWebserviceResponse {
    var configs: ArrayList<LayoutConfigJson> = ArrayList()
}
