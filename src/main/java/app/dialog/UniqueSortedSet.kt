/*
 * A TreeSet whose replace swaps out an element the comparator deems equal, so the newest instance
 * is the one stored.
 */
package app.dialog

import java.util.TreeSet

class UniqueSortedSet<E>(
    comparator: Comparator<in E>? = null
) : TreeSet<E>(comparator) {

    fun replace(element: E) {
        if (this.contains(element)) {
            this.remove(element)
        }
        this.add(element)
    }

    fun replaceAll(elements: Collection<E>) {
        elements.forEach { replace(it) }
    }
}
