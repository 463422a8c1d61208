package de.elmenex.messeapp.core.update.json

/**
 * One navigation item. type is a MelnoRioItemType name; children are the items of its menu groups.
 */
class NavigationItemJson {
    var id: String = ""
    var type: String? = null
    var title: String? = null
    var subtitle: String? = null
    var buttontitle: String? = null
    var iconName: String? = null
    var description: String? = null
    var categoryType: String? = null
    var parentCatId: String? = null
    var catId: String? = null
    var newsSourceId: String? = null
    var sortOrderName: String? = null
    var navigationTarget: String? = null
    var personFunctionId: String? = null
    var entityType: String? = null
    var entityId: String? = null
    var mode: String? = null
    var filter: String? = null
    var url: String? = null
    var autoRotate: Boolean = false
    var bgColorHex: String? = null
    /** Id of one of the navigation's files. */
    var file: String? = null
    var children: List<NavigationChildJson> = ArrayList()
}
