/*
 * Seeds three sponsor places and five sponsors into Realm in one transaction, then starts the main
 * activity through AppHost and only afterwards takes the sponsor banner provider from the
 * database. Each place is then asked for its banners, and the answer is compared as a sorted list
 * of sponsor ids.
 */
package sponsor

import app.banner.BannerPlace
import app.files.LocalFile
import app.sponsor.Sponsor
import app.sponsor.SponsorMultiBindingContent
import app.sponsor.SponsorPlace
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import entity.EntityProperty
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rule of which sponsors a banner place shows: its own sponsors; where it has none
 * (override mode) the sponsors whose patterns take the place's id and kind, an exclusion winning;
 * in additive mode both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SponsorBindingTest {

    /**
     * The kind defaults to the banner kind the places are asked for, so only a pattern given
     * another kind, as for s-splash, differs by kind.
     */
    private fun pattern(id: String, pattern: String, kind: String = "SponsorBanner") =
        SponsorMultiBindingContent().apply { f(id); T9(pattern); sponsorPlaceKind = kind }

    /**
     * Includes and excludes are copied into fresh RealmLists; each sponsor also gets an image file
     * whose id is its own id prefixed with f-.
     */
    private fun sponsor(id: String, place: SponsorPlace? = null, includes: List<SponsorMultiBindingContent> = emptyList(),
                        excludes: List<SponsorMultiBindingContent> = emptyList()) = Sponsor().apply {
        realmId = id
        sponsorPlace = place
        image = LocalFile().apply { realmId = "f-$id"; setCaption("$id.png") }
        this.includes = RealmList<SponsorMultiBindingContent>().apply { addAll(includes) }
        this.excludes = RealmList<SponsorMultiBindingContent>().apply { addAll(excludes) }
    }

    @Test
    fun aPlaceShowsItsOwnSponsorsElseThePatternMatchedOnes() {
        val home = SponsorPlace("navi_home_SponsorBanner").apply { label = "SponsorBanner" }
        val hall = SponsorPlace("navi_hall_SponsorBanner").apply { label = "SponsorBanner" }
        val news = SponsorPlace("navi_news_SponsorBanner").apply {
            label = "SponsorBanner"
            // Only news carries the additive mode; home and hall have no mode property.
            properties = RealmList(EntityProperty("multiSponsorBindingMode", "additive"))
        }
        AppGlobals.database.topicManager.ensureSelectedTopic()
        AppGlobals.database.realm.executeTransaction {
            it.insertOrUpdate(listOf(home, hall, news))
            it.insertOrUpdate(listOf(
                sponsor("s-all", includes = listOf(pattern("p-all", "navi_*"))),
                sponsor("s-not-home", includes = listOf(pattern("p-navi", "navi_*")), excludes = listOf(pattern("p-home", "navi_home_*"))),
                sponsor("s-splash", includes = listOf(pattern("p-splash", "navi_*", "SponsorSplashscreen"))),
                sponsor("s-hall", hall),
                sponsor("s-news", news),
            ))
        }
        AppHost().start(CoreMainActivity_::class.java)
        val provider = AppGlobals.database.sponsorBannerProvider

        // Sorting makes the check independent of the order the provider returns.
        fun shown(place: SponsorPlace) =
            provider.getBanners(BannerPlace(place.realmId, "SponsorBanner", false)).map { it.id }.sorted()

        // Home has no sponsors of its own, so patterns decide: s-all matches navi_*, s-not-home is
        // dropped by its navi_home_* exclusion, and s-splash has the splash kind.
        assertEquals(listOf("s-all"), shown(home))
        // Hall has its own sponsor, so s-all and s-not-home are left out although their patterns
        // match its id.
        assertEquals(listOf("s-hall"), shown(hall))
        // In additive mode news gets its own s-news plus both navi_* matches; s-not-home stays
        // because navi_news_ is not excluded.
        assertEquals(listOf("s-all", "s-news", "s-not-home"), shown(news))
    }
}
