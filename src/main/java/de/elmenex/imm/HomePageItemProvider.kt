/*
 * Registers this app's named page items with the PageManager base and then adjusts some of them by
 * name. onRegisterPageItems stores builder results under string keys, including three hall
 * exhibitor lists and three transit stops. onPageItemsRegistered then fetches pages through
 * findActionByName and changes only those of the expected type. In that step the discover page is
 * filled with a search header and shortcut buttons.
 */
package de.elmenex.imm

import android.graphics.Color
import app.navigation.ToolbarContext
import app.pages.PageItem
import app.pages.PageManager
import app.navigation2.BasePage
import app.di2.NewsListFragment
import app.pageitems.ProfileSettingsPageItemBuilder
import app.sections.ButtonCell
import app.sections.StyledListSection
import app.stops.StopLineInfo
import de.elmenex.imm.pageitem.BrandingProfileSettingsDestinationFactory
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import javax.inject.Inject
import app.detail.DiscoverPage

class HomePageItemProvider @Inject constructor(private val contextProvider: ToolbarContext) : PageManager() {

    /**
     * Overwrites page.blocks completely, so anything set on the discover page before is lost. The
     * result is the search header followed by one button per found, titled page.
     */
    private fun addGlobalSearchSection(page: DiscoverPage) {
        val searchSection = StyledListSection(
                title = AppUtils.resString2(R.string.section_global_search_title),
                subtitle = AppUtils.resString2(R.string.section_global_search_hint),
                iconResId = R.drawable.discover_header,
                backgroundColor = Color.parseColor("#1CB81C"),
                textColor = null
        )

        val pageIds = listOf(
                "exhibitorNavi",
                "exhibitorProducts",
                "exhibitorProductList",
                "exhibitorBrands",
                "exhibitorPressReleases"
        )

        // Ids that findActionByName cannot resolve are skipped silently, so between zero and five
        // items remain, in the order of pageIds.
        val pageActions: MutableList<PageItem> = mutableListOf()
        pageIds.forEach { id ->
            this.findActionByName(id)?.let {
                pageActions.add(it)
            }
        }

        // Pages with a null title yield no button. A click hands the page id to the link handler
        // as a "pagelink", and a null id is passed as an empty string.
        val buttonCells = pageActions.mapNotNull { pageItem ->
            pageItem.title?.let { statement ->
                ButtonCell(
                        buttonText = statement,
                        textColor = -1,
                        iconResId = R.drawable.ic_forward_white,
                        backgroundColor = contextProvider.context.getColor(R.color.colorPrimary),
                        onClick = { AppGlobals.database.getLinkHandler().handleRawLink(null, "pagelink", pageItem.pageId.orEmpty()) }
                )
            }
        }

        val searchSections = listOf(
                searchSection
        )

        // Example: if three of the five ids resolve and all have titles, the blocks are the header
        // plus three buttons, four in total.
        page.blocks = listOf(searchSections, buttonCells).flatten()
    }

    /**
     * A getter, so each access creates a new factory; onRegisterPageItems reads it once for the
     * "profile" entry.
     */
    override val profileSettingsPageItemBuilder: ProfileSettingsPageItemBuilder
        get() = BrandingProfileSettingsDestinationFactory()

    override fun onRegisterPageItems() {
        putPageItem("networking", matchListsPageItemBuilder.build())
        putPageItem("profile", profileSettingsPageItemBuilder.build())
        putPageItem("editInterest", profileInterestsPageItemBuilder.build())
        putPageItem("favorites", favoritesViewPagerPageItemBuilder.build())
        putPageItem("eventDateLocations", eventDateLocationListPageItemBuilder.build())

        putPageItem("tickets", ticketListPageItemBuilder.build())
        // Registered with no section blocks; onPageItemsRegistered fills them through
        // addGlobalSearchSection.
        putPageItem("discoverPage", discoverPageItemBuilder.withSectionBlocks(emptyList()).build())

        putPageItem("calendarEntries", calendarEntryListsViewPagerPageItemBuilder.build())

        // All three hall lists come from exhibitorsListPageItemBuilder and differ only in key and
        // hall id.
        putPageItem("hall91exhibitors", exhibitorsListPageItemBuilder.withHallIds("091").build())
        putPageItem("hall51exhibitors", exhibitorsListPageItemBuilder.withHallIds("051").build())
        putPageItem("hall52exhibitors", exhibitorsListPageItemBuilder.withHallIds("052").build())

        // Each stop gets its own line list. The stop id is passed again as the first argument of
        // addStopLineInfo.
        val messeDeutzLines = ArrayList<StopLineInfo>()
        messeDeutzLines.add(StopLineInfo("bus_normal", "150, 153"))
        messeDeutzLines.add(StopLineInfo("sbahn_normal", "S6, S11, S12,..."))
        messeDeutzLines.add(StopLineInfo("tram_normal", "1, 9,..."))
        messeDeutzLines.add(StopLineInfo("train_normal", "RE5,RB26..."))
        putPageItem("stopMesseDeutz", stopEventsPageItemBuilder.stopIds("41").addStopLineInfo("41", messeDeutzLines).withLimit(30).build())

        val koelnmesseLines = ArrayList<StopLineInfo>()
        koelnmesseLines.add(StopLineInfo("tram_normal", "3, 4"))
        putPageItem("stopKoelnmesse", stopEventsPageItemBuilder.stopIds("42").addStopLineInfo("42", koelnmesseLines).withLimit(30).build())

        val messeplatzLines = ArrayList<StopLineInfo>()
        messeplatzLines.add(StopLineInfo("bus_normal", "250, 150, 260"))
        putPageItem("stopMesseplatz", stopEventsPageItemBuilder.stopIds("257").addStopLineInfo("257", messeplatzLines).withLimit(30).build())
    }

    /**
     * Every lookup tolerates a missing page or one of another type, leaving it unchanged.
     */
    override fun onPageItemsRegistered() {
        findActionByName("myFair")?.let { page ->
            if (page is BasePage) {
                page.isAlternativeLayout = true
            }
        }

        findActionByName("partnerNews")?.let { page ->
            if (page is NewsListFragment) {
                page.setCompactLayout(true)
            }
        }

        findActionByName("sponsorNews")?.let { page ->
            if (page is NewsListFragment) {
                page.setCompactLayout(true)
            }
        }

        // Only here does the discover page registered with empty blocks receive its content.
        findActionByName("discoverPage")?.let { page ->
            if (page is DiscoverPage) {
                addGlobalSearchSection(page)
            }
        }
    }
}
