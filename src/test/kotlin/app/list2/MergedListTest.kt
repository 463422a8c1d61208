package app.list2

import org.junit.Assert.assertEquals
import org.junit.Test
import tag.Tag

class MergedListTest {
    private fun tag(id: String) = Tag().apply { setId(id) }

    @Test
    fun itemsPinnedAtTheTopComeFirstAndTheBaseListKeepsItsOrder() {
        // the exhibitor list pins stand items above the query result this way
        val list = MergedList(listOf(tag("a"), tag("b"), tag("c")))
        list.add(0, tag("x"))
        list.add(1, tag("y"))
        list.add(list.size, tag("z"))

        assertEquals(listOf("x", "y", "a", "b", "c", "z"), list.map { it.id })
    }
}
