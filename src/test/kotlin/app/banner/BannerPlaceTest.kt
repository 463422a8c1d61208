/*
 * Checks BannerPlace's long settings: the default comes back until a value is stored,
 * putLongSetting chains, and rejected values throw IllegalArgumentException.
 */
package app.banner

import app.banner.BannerPlace.Setting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BannerPlaceTest {
    @Test
    fun settingsAreValidatedAndFallBackToTheDefault() {
        val place = BannerPlace("list", "List")
        assertEquals(30L, place.getLongSetting(Setting.DELAY, 30L))
        place.putLongSetting(Setting.DELAY, 5L).putLongSetting(Setting.FIRST_INDEX, 0L)
        assertEquals(5L, place.getLongSetting(Setting.DELAY, 30L))
        // Zero is accepted as a first index, so the stored 0 is returned instead of the default 9.
        assertEquals(0L, place.getLongSetting(Setting.FIRST_INDEX, 9L))
        // Unlike FIRST_INDEX, a display time of zero is rejected.
        assertThrows(IllegalArgumentException::class.java) { place.putLongSetting(Setting.DISPLAY_TIME, 0L) }
        assertThrows(IllegalArgumentException::class.java) { place.putSetting(Setting.SWITCH_INTERVAL, "soon") }
        assertThrows(IllegalArgumentException::class.java) { place.putLongSetting(Setting.FIRST_INDEX, -1L) }
    }
}
