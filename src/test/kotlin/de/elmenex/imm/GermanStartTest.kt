package de.elmenex.imm

import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start on a device set to German: the app asks for the topic's German folder and shows its dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-w411dp-h891dp")
class GermanStartTest {

    @Test
    fun aGermanDeviceShowsTheServedGermanDashboard() {
        val host = AppHost()
        host.start()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Aussteller", "Produkte")))
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
