/*
 * One group of a layout configuration's items; the list starts empty.
 */
package de.elmenex.messeapp.core.update.json

class LayoutGroupJson {
    var items: ArrayList<LayoutItemJson> = ArrayList()
}
