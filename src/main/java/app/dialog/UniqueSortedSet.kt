package app.dialog

import gi.a_2
import java.util.TreeSet

class UniqueSortedSet<E : Comparable<E>>(
    comparator: Comparator<E> = a_2.e()
) : TreeSet<E>(comparator) {

    /**
     * Matches follow the comparator. Remove-then-add stores the new instance, since add alone
     * keeps the existing one.
     */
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
