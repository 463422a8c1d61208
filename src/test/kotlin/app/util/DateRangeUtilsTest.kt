/*
 * Checks that getDatesBetween yields only the days strictly between its dates, so May 1 and 4 give
 * 2 and 3, while adjacent, equal or reversed dates give none.
 */
package app.util

import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class DateRangeUtilsTest {
    /**
     * clear() zeroes the time of day, so equal days compare equal.
     */
    private fun day(dayOfMonth: Int): Date =
        Calendar.getInstance().apply { clear(); set(2026, Calendar.MAY, dayOfMonth) }.time

    @Test
    fun onlyTheDaysStrictlyBetweenStartAndEnd() {
        assertEquals(listOf(day(2), day(3)), DateRangeUtils.getDatesBetween(day(1), day(4)))
        assertEquals(emptyList<Date>(), DateRangeUtils.getDatesBetween(day(1), day(2)))
        assertEquals(emptyList<Date>(), DateRangeUtils.getDatesBetween(day(1), day(1)))
        assertEquals(emptyList<Date>(), DateRangeUtils.getDatesBetween(day(4), day(1)))
    }
}
