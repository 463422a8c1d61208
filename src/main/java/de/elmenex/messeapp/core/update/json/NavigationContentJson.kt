/*
 * The navigation's file groups and items, both empty lists until filled.
 */
package de.elmenex.messeapp.core.update.json

class NavigationContentJson {
    var fileGroups: List<NavigationFileGroupJson> = ArrayList()
    var items: List<NavigationItemJson> = ArrayList()
}
