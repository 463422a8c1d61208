/*
 * Writes one sponsor for the splash place into Realm, starts the branding dashboard through the
 * test host and checks that the splash activity is among the screens the host saw opened.
 */
package app.banner

import app.files.LocalFile
import app.sponsor.Sponsor
import app.sponsor.SponsorPlace
import de.elmenex.imm.AppHost
import de.elmenex.imm.BrandingDashboardActivity_
import de.elmenex.messeapp.core.AppGlobals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A sponsor stored for the dashboard's splash place is shown as the splash screen when the dashboard opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SponsorSplashTest {

    @Test
    fun dashboardShowsTheSplashSponsor() {
        AppGlobals.database.topicManager.ensureSelectedTopic()
        AppGlobals.database.realm.executeTransaction {
            // The sponsor is stored before the dashboard starts, so it is already in Realm when
            // the dashboard opens.
            it.insertOrUpdate(Sponsor().apply {
                realmId = "s-aalto"
                sponsorPlace = SponsorPlace("SponsorSplashscreen")
                image = LocalFile().apply { realmId = "f-aalto"; setCaption("aalto.png") }
            })
        }
        val host = AppHost()
        host.start(BrandingDashboardActivity_::class.java)

        // The failure message lists every opened screen's name, showing what appeared instead of
        // the splash.
        assertTrue(host.screens.map { it.name }.toString(), host.screens.any { it.name == "SplashActivity" })
    }
}
