package app.detail

import app.category2.Category
import app.realm.model.RealmContent
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/**
 * The orders the detail pages list their blocks' entries in: categories by order key regardless
 * of case (organisation, news, job offer, event pages), an event's dates by start with the
 * undated ones first (event page).
 */
class DetailOrderRulesTest {

    @Test
    fun categoriesSortByOrderKeyIgnoringCase() {
        val keys = listOf("b-tables", "A-seating", "c-lighting", "B-beds")
        val sorted = keys.map { key -> Category().apply { orderKey = key } }
            .sortedWith(OrderKeyComparator()).map { it.orderKey }
        // "b-tables" and "B-beds" compare as "b-tables" and "b-beds"
        assertEquals(listOf("A-seating", "B-beds", "b-tables", "c-lighting"), sorted)
    }

    @Test
    fun eventDatesSortByStartWithUndatedFirst() {
        val starts = listOf(Date(3_000), null, Date(1_000))
        val sorted = starts.map { start -> RealmContent().apply { startDateTime = start } }
            .sortedWith(EventDateComparator()).map { it.startDateTime }
        assertEquals(listOf(null, Date(1_000), Date(3_000)), sorted)
    }
}
