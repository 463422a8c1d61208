/*
 * A group of navigation files under an id; files starts empty.
 */
package de.elmenex.messeapp.core.update.json

class NavigationFileGroupJson {
    var id: String? = null
    var files: List<NavigationFileJson> = ArrayList()
}
