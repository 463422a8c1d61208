/*
 * Supplies sponsor banners to the banner system and reports banner views and clicks to analytics.
 * The create methods first make sure a SponsorPlace record exists for the given id, creating and
 * saving one if needed. They then build a BannerPlace whose timing settings come from that record,
 * falling back to app config values. getBanners looks up the SponsorPlace whose realmId equals the
 * banner place's name, in the current activity's Realm. loadSponsors collects the sponsors bound
 * to that place, plus unbound sponsors matched by pattern when the binding mode allows it. Each
 * sponsor becomes a Banner, and the list is shuffled.
 */
package sponsor

import handler.BannerHandler
import app.banner.Banner
import app.banner.BannerPlace
import app.content.RealmUtils
import app.data.DataSource
import app.pages.AppComponent
import app.sponsor.Sponsor
import app.sponsor.SponsorMultiBindingContent
import app.sponsor.SponsorPlace
import app.sponsor.SponsorPlace.BindingMode
import app.sponsor.SponsorPlaceRepository
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.Realm
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SponsorBannerProvider @Inject constructor(
     private val pageManager: AppComponent
) : BannerHandler {

    /**
     * ADDITIVE always merges pattern-matched sponsors; OVERRIDE merges them only when no sponsor
     * is bound directly, and any other mode never merges; e.g. OVERRIDE with 2 direct sponsors
     * returns false, so only those 2 are shown.
     */
    private fun shouldMergeSponsors(place: SponsorPlace, sponsors: List<Sponsor>): Boolean {
        val mode = place.multiBindingMode
        val sponsorCount = sponsors.size

        return mode == BindingMode.ADDITIVE ||
                (mode == BindingMode.OVERRIDE && sponsorCount == 0)
    }

    /**
     * Direct sponsors are those whose sponsorPlace.realmId equals the place's realmId; the result
     * keeps direct sponsors first, followed by pattern matches.
     */
    private fun loadSponsors(place: SponsorPlace, realm: Realm): List<Sponsor> {
        // Get sponsors bound directly to this place
        val directSponsors = realm.where(Sponsor::class.java)
            .equalTo(
                RealmUtils.joinPath("sponsorPlace", "realmId"),
                place.realmId
            )
            .findAll()

        // If we shouldn't merge, return direct sponsors
        if (!shouldMergeSponsors(place, directSponsors)) {
            // Returns the Realm query results as they are, without copying them into a list.
            return directSponsors
        }

        // Otherwise, also get sponsors that match patterns
        val allSponsors = ArrayList(directSponsors)

        // Get all potential multi-binding sponsors
        val multiBoundSponsors = realm.where(Sponsor::class.java)
            .isNull("sponsorPlace")
            .findAll()

        // Filter for pattern match
        val matchingSponsors: MutableCollection<Sponsor> = mutableListOf()

        // Only sponsors with no sponsorPlace are candidates for pattern binding.
        for (sponsor in multiBoundSponsors) {
            val included = sponsor.includes
            val excluded = sponsor.excludes

            val matchesInclusion = included.any {
                matchesPlacePattern(it, place)
            }

            val matchesExclusion = excluded.any {
                matchesPlacePattern(it, place)
            }

            // A sponsor needs at least one matching include and no matching exclude, so an empty
            // includes list never matches.
            if (matchesInclusion && !matchesExclusion) {
                matchingSponsors.add(sponsor)
            }
        }

        // Combine both sets
        allSponsors.addAll(matchingSponsors)
        return allSponsors
    }

    /**
     * Opens a SponsorPlaceRepository and closes it through use; an existing place is returned
     * unchanged, so a different label passed later is not applied.
     */
    private fun findOrCreatePlace(id: String, label: String): SponsorPlace {
        // Try to find existing place
        return SponsorPlaceRepository.builder()
            .setSourceType(DataSource.SPONSOR)
            .build().use { repository ->
                var place = repository.findByRealmId(id)

                if (place == null) {
                    place = SponsorPlace(id)

                    // Set subtitle if ID contains underscore
                    if (id.contains("_")) {
                        // Subtitle is the text before the first underscore, e.g. id "hall_3_top"
                        // gives "hall".
                        val subtitle = id.substring(0, id.indexOf("_"))
                        place.subtitle = subtitle
                    }

                    place.label = label
                    // Only a newly created place is saved, carrying the given label.
                    repository.saveOne(place)
                }
                place
            }
    }

    /**
     * The sponsor's kind must equal the place label exactly, and the wildcard pattern must match
     * the whole realmId.
     */
    private fun matchesPlacePattern(
        sponsor: SponsorMultiBindingContent,
        place: SponsorPlace
    ): Boolean {
        // Convert wildcard pattern to regex
        val pattern = sponsor.sponsorPlacePattern
            .replace(".", "\\.")
            .replace("*", ".*")

        // Initialize pattern matcher
        val matcher = Regex(pattern)

        // Check if label matches exactly and ID matches pattern
        val labelMatches = sponsor.sponsorPlaceKind == place.label
        val idMatches = matcher.matches(place.realmId)

        return labelMatches && idMatches
    }

    /**
     * Logs the place label and the banner id, each prefixed with "sponsor_".
     */
    override fun onBannerShown(banner: Banner) {
        AnalyticsTracker.getInstance().trackAction(
            AnalyticsTracker.TrackingAction.SPONSOR_SHOWED,
            "sponsor_" + banner.place.label,
            "sponsor_" + banner.id
        )
    }

    @JvmOverloads
    fun createBannerPlace(
        bannerPlaceId: String,
        sponsorPlaceKind: String,
        randomOrder: Boolean = true
    ): BannerPlace {
        // Called for its side effect of ensuring a stored place exists, which getBanners needs in
        // order to return banners for this id.
        val place = findOrCreatePlace(bannerPlaceId, sponsorPlaceKind)

        // Create banner place with defaults
        return BannerPlace(
            bannerPlaceId,
            sponsorPlaceKind,
            randomOrder
        ).putLongSetting(
            BannerPlace.Setting.SWITCH_INTERVAL,
            place.getLongValue(
                BannerPlace.Setting.SWITCH_INTERVAL,
                AppGlobals.getComponent().appConfig().sponsorSwitchInterval.toLong()
            )
        )
    }

    /**
     * Sandwich places use the fixed kind "SponsorSandwichBanner", no random order, and first-index
     * and frequency settings that default to the app config values.
     */
    fun createSandwichBannerPlace(sandwichBannerPlaceId: String): BannerPlace {
        val place = findOrCreatePlace(sandwichBannerPlaceId, "SponsorSandwichBanner")

        return BannerPlace(
            sandwichBannerPlaceId,
            "SponsorSandwichBanner",
            false
        )
            .putLongSetting(
                BannerPlace.Setting.FIRST_INDEX,
                place.getLongValue(
                    BannerPlace.Setting.FIRST_INDEX,
                    AppGlobals.getComponent().appConfig().sponsorFirstIndex.toLong()
                )
            )
            .putLongSetting(
                BannerPlace.Setting.FREQUENCY,
                place.getLongValue(
                    BannerPlace.Setting.FREQUENCY,
                    AppGlobals.getComponent().appConfig().sponsorFrequency.toLong()
                )
            )
    }

    /**
     * Splash places use the fixed kind "SponsorSplashscreen", no random order, and display-time
     * and delay settings that default to the app config values.
     */
    fun createSplashBannerPlace(splashBannerPlaceId: String): BannerPlace {
        val place = findOrCreatePlace(splashBannerPlaceId, "SponsorSplashscreen")

        return BannerPlace(
            splashBannerPlaceId,
            "SponsorSplashscreen",
            false
        )
            .putLongSetting(
                BannerPlace.Setting.DISPLAY_TIME,
                place.getLongValue(
                    BannerPlace.Setting.DISPLAY_TIME,
                    AppGlobals.getComponent().appConfig().sponsorSplashDisplayTime.toLong()
                )
            )
            .putLongSetting(
                BannerPlace.Setting.DELAY,
                place.getLongValue(
                    BannerPlace.Setting.DELAY,
                    AppGlobals.getComponent().appConfig().sponsorSplashDelay.toLong()
                )
            )
    }

    override fun getBanners(bannerPlace: BannerPlace): List<Banner> {
        // Get repository for current page
        val activity = AppGlobals.getComponent().activityTracker.currentActivity
        // The Realm comes from the current activity; if there is no activity or no Realm, no
        // banners are returned.
        val repository: Realm? = activity?.realm

        if (repository == null) {
            return emptyList()
        }

        // Find sponsor place by ID
        val realmId = repository.where(SponsorPlace::class.java)
            .equalTo("realmId", bannerPlace.name)
            .findFirst()

        // A banner place whose name has no stored SponsorPlace yields no banners.
        if (realmId == null) {
            return emptyList()
        }

        // Get sponsors for this place
        val sponsors = loadSponsors(realmId, repository)

        // Convert to banners
        val banners: MutableList<Banner> = mutableListOf()

        for (sponsor in sponsors) {
            // Image URL is the files base URL followed by the image caption.
            val imageUrl = AppUtils.getFilesUrl() + sponsor.image.caption
            val banner = Banner(
                sponsor.realmId,
                imageUrl,
                bannerPlace
            )
            // The sponsor target is kept in url and targetParam in title; onBannerClicked reads
            // them back as link type and link value.
            banner.url=sponsor.target
            banner.title = sponsor.targetParam

            banners.add(banner)
        }

        // Shuffles the banners in place on every call.
        Collections.shuffle(banners)

        return banners
    }

    /**
     * The click event carries an empty label, unlike onBannerShown, which sends the place label.
     */
    override fun onBannerClicked(banner: Banner) {
        AnalyticsTracker.getInstance().trackAction(
            AnalyticsTracker.TrackingAction.SPONSOR_CLICKED,
            "",
            "sponsor_" + banner.id
        )
        val linkType = banner.url
        val url = banner.title
        val linkHandler = AppGlobals.getComponent().linkHandler


        // The first argument passed to the link handler is null.
        linkHandler.handleRawLink(null, linkType, url)

    }

}
