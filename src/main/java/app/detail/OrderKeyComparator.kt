/*
 * Orders categories by orderKey, ignoring case by comparing lowercase copies.
 */
package app.detail

import app.category2.Category

class OrderKeyComparator : Comparator<Category> {
    override fun compare(o1: Category, o2: Category): Int {
        return compareValues(o1.orderKey.lowercase(), o2.orderKey.lowercase())
    }
}
