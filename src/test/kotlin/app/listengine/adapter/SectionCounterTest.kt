/*
 * Checks how SectionCounter counts rows. With sections, each section adds one header row plus its
 * items. Without sections, fixedCount alone is the count.
 */
package app.listengine.adapter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class SectionCounterTest {

    @Test
    fun aSectionedListHasOneHeaderRowPerSectionPlusItsItems() {
        val counter = SectionCounter()
        counter.addSection("A", 2)
        counter.addSection("B", 3)
        // Inserting at index 0 puts "Stand" ahead of the sections added earlier.
        counter.insertSection(0, "Stand", 1)

        assertEquals(listOf("Stand", "A", "B"), counter.sections.map { it.title })
        // Three headers plus 2, 3 and 1 items gives 9 rows.
        assertEquals(3 + 2 + 3 + 1, counter.count)
    }

    @Test
    fun withoutSectionsTheFixedCountStands() {
        val counter = SectionCounter()
        counter.fixedCount = 7

        assertFalse(counter.hasSections())
        assertEquals(7, counter.count)
    }
}
