/*
 * Checks the byte-size text DateFormatter.format gives in decimal units when the flag is true and
 * binary units when it is false, with the US locale fixing the decimal point.
 */
package util

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class DateFormatterTest {
    private val defaultLocale = Locale.getDefault()

    @Before
    fun englishNumbers() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun downloadSizesInDecimalAndBinaryUnits() {
        assertEquals("999 B", DateFormatter.format(999, true))
        assertEquals("1.0 kB", DateFormatter.format(1000, true))
        assertEquals("1.5 MB", DateFormatter.format(1_500_000, true))
        assertEquals("1023 B", DateFormatter.format(1023, false))
        // 1,500,000 / 1,048,576 ≈ 1.43, shown as 1.4 MiB.
        assertEquals("1.4 MiB", DateFormatter.format(1_500_000, false))
    }
}
