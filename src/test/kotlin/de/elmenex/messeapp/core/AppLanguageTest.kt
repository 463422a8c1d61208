package de.elmenex.messeapp.core

import android.content.res.Resources
import de.elmenex.messeapp.core.tools.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app speaks the device's language where the brand supports it (de, en), else the
 * brand's default language (en), from its start and when the device language changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr")
class AppLanguageTest {

    @Test
    fun theAppFollowsTheDeviceLanguageWithinTheSupportedOnes() {
        // Started on a French device: French is not supported, so the app speaks English.
        assertEquals("en", AppUtils.getCurrentLanguage())

        val app = RuntimeEnvironment.getApplication()
        for ((device, appLanguage) in listOf("de" to "de", "it" to "en")) {
            // The person switches the device language; Android hands the app the new configuration.
            RuntimeEnvironment.setQualifiers(device)
            app.onConfigurationChanged(Resources.getSystem().configuration)
            assertEquals(device, appLanguage, AppUtils.getCurrentLanguage())
        }
    }
}
