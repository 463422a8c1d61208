package de.elmenex.messeapp.core.update.json

/**
 * A child item of a menu, in the menu group with the given position.
 */
class NavigationChildJson {
    var id: String = ""
    var group: Int = 0
}
