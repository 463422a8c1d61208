/*
 * Holds the app-wide settings as one injected singleton. The init block runs after the
 * AbstractAppSettings constructor, switches features on or off, and assigns the ordered section
 * lists used for each kind of detail page and for the start page. The topic array starts with a
 * single topic, initPlugins swaps it out wholesale, and getPlugins hands back whatever array is
 * current. Start-page sections receive suppliers and click handlers as lambdas, so their data is
 * fetched and their links resolved only when the sections call them.
 */
package de.elmenex.imm

import android.content.Context
import android.graphics.Color
import app.sections.BannerItemCell
import app.sections.ButtonCell
import app.sections.CategorySection
import app.sections.ContactSection
import app.sections.NetworkingContactSection
import app.sections.DescriptionSection
import app.sections.EmptyEntityBlock
import app.sections.EventDatesSectionProvider
import app.sections.EventsSection
import app.sections.GallerySection
import sections.HallMapSection
import app.sections.HighlightSection
import app.sections.InfoBlock
import app.sections.InfoTextBlock
import app.sections.LinkListSection
import app.sections.LinkSection
import sections.ListSection
import app.sections.NewsSection
import app.sections.NotesSection
import app.sections.OrganizationSection
import sections.PartnerSection
import app.sections.PersonDetailSection
import app.sections.PersonGroupList
import app.sections.PersonSectionsBlock
import app.sections.ProductSection
import app.sections.ScheduleDaysBlock
import sections.SponsorSection
import app.sections.StandListSource
import app.sections.TrademarksSectionProvider
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.Topic
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventAppConfig @Inject constructor(context: Context) : AbstractAppSettings(context) {

    private val eventToken = "YOUR_API_TOKEN"
    private val eventName = "imm cologne"
    /**
     * A topic is built from an id plus a start and an end timestamp, written as yyyy-MM-dd HH:mm
     * strings.
     */
    private val eventInfo = Topic(
            "2023_imm", "2022-04-26 08:00",
            "2022-04-29 20:00"
    )

    /**
     * Mutable so that initPlugins can replace it; until then it holds only eventInfo.
     */
    private var events: Array<Topic> = arrayOf(eventInfo)

    /**
     * Because the superclass constructor runs first, each assignment here overrides any value the
     * base settings gave that property.
     */
    init {
        useBiometrics = true
        showTickets = true
        dateDisplay = DateDisplay.BOX
        isMapEnabled = true
        isAutoRefresh = true
        hasCustomBranding = true
        setDebugMenuEnabled(true)
        listPageSize = 16
        planningAccess = PlanningAccess.NONE
        showOnboarding = false
        hasHiddenTabs = true
        onboardingEnabled = false
        showSpeakers = false
        trackingEnabled = false
        showLanguages = false
        showAnalytics = true
        showSpeakers = true
        showMeetings = true
        isPlanningEnabled = false
        showNavigation = false
        isShowFilters = true
        columnCount = 3
        showBadges = true
        showAgendaHint = false

        // Every list below creates fresh section instances. No section object is shared between
        // two lists, even where the same type appears in several.
        mainTabs = listOf(
                InfoBlock(),
                NetworkingContactSection(),
                StandListSource(),
                ContactSection(),
                ScheduleDaysBlock(),
                PersonSectionsBlock(),
                DescriptionSection(),
                NewsSection(),
                ProductSection(),
                TrademarksSectionProvider(),
                GallerySection(),
                LinkListSection(),
                CategorySection(),
                NotesSection()
        )

        // InfoBlock(false) is used for news and custom entities, while the other lists use the
        // no-argument form.
        newsTabs = listOf(
                InfoBlock(false),
                OrganizationSection(),
                TrademarksSectionProvider(),
                LinkListSection(),
                CategorySection(),
                DescriptionSection(),
                GallerySection(),
                ProductSection(),
                NotesSection()
        )

        trademarkTabs = listOf(
                InfoBlock(),
                OrganizationSection(),
                ProductSection(),
                LinkListSection(),
                CategorySection(),
                DescriptionSection(),
                GallerySection()
        )
        customEntityTabs = listOf(
                InfoBlock(false),
                DescriptionSection(10),
                GallerySection(),
                CategorySection(),
                LinkListSection(),
                OrganizationSection(),
                PersonSectionsBlock(),
                NotesSection()
        )
        eventSeriesTabs = listOf(
                InfoBlock(),
                PersonSectionsBlock(),
                InfoTextBlock(InfoTextBlock.Type.LOCATION),
                InfoTextBlock(InfoTextBlock.Type.DATE),
                DescriptionSection(),
                LinkListSection(),
                EventDatesSectionProvider(EventDatesSectionProvider.DisplayMode.LIST, 10)
        )
        // InfoTextBlock is added once per Type, so location, date, company and language each
        // become their own section within the event page.
        eventTabs = listOf(
                InfoBlock(),
                PersonSectionsBlock(),
                OrganizationSection(),
                InfoTextBlock(InfoTextBlock.Type.LOCATION),
                InfoTextBlock(InfoTextBlock.Type.DATE),
                ListSection(),
                DescriptionSection(),
                EventsSection(),

                InfoTextBlock(InfoTextBlock.Type.COMPANY),
                InfoTextBlock(InfoTextBlock.Type.LANGUAGE),

                CategorySection(),
                LinkListSection(),

                NotesSection()
        )

        // Person pages carry two LinkSection entries, one per LinkType, giving separate chat and
        // appointment links.
        personTabs = listOf(
                InfoBlock(),
                NetworkingContactSection(),
                InfoTextBlock(InfoTextBlock.Type.INFO),
                LinkSection(LinkSection.LinkType.OPEN_CHAT),
                LinkSection(LinkSection.LinkType.OPEN_APPOINTMENTS),
                ContactSection(),
                HallMapSection(),

                InfoTextBlock(InfoTextBlock.Type.AREA_OF_RESPONSIBILITY),

                PartnerSection(),
                DescriptionSection(),
                PersonGroupList(),
                NotesSection()
        )

        // HighlightsSupplier gets the same Context as these settings, and TopExhibitorsSupplier is
        // passed as the function object itself. Their sections invoke them, so those lists are
        // built when needed rather than here. A textColor of -1 is the color int 0xFFFFFFFF,
        // opaque white, shown against the primary color. The button's click goes through the
        // database link handler as a "pagelink" to "pagenavi_info", the same kind of call
        // HomePageItemProvider makes for its discover buttons.
        startPageSections = listOf(
                HighlightSection(highlightItemProvider = HighlightsSupplier(context)),
                OrganizationSection(
                        itemsProvider = TopExhibitorsSupplier,
                        displayMode = LayoutMode.CAROUSEL,
                        columnCount = 20
                ),

                ProductSection(layoutMode = LayoutMode.CAROUSEL, itemCountOverride = 20, compact = true),

                EventDatesSectionProvider(EventDatesSectionProvider.DisplayMode.LARGE_CARD, 20, contextName = null, sashColor = context.getColor(
                    R.color.colorPrimary), textColor = -1),

                NewsSection(NewsSection.LayoutType.LARGE_CARD, 20, contextName = null, tintColor = context.getColor(R.color.colorPrimary), textColor = -1),

                SponsorSection(),

                BannerItemCell("sectionSponsor"),
                PersonDetailSection(),
                ButtonCell(
                        buttonText = context.getString(R.string.section_startpage_general_information),
                        textColor = -1,
                        iconResId = R.drawable.ic_forward_white,
                        backgroundColor = context.getColor(R.color.colorPrimary),
                        onClick = { AppGlobals.database.getLinkHandler().handleRawLink(null, "pagelink", "pagenavi_info") }
                ),
                EmptyEntityBlock()
        )

        // #8A000000 is black with alpha 0x8A (138 of 255, roughly 54% opacity), and both badges
        // get that same color and a last argument of 0.
        badgeIcons = listOf(
                BadgeIcon(BadgeType.PRODUCT, R.drawable.ic_koelnproducts, Color.parseColor("#8A000000"), 0),
                BadgeIcon(BadgeType.TRADEMARK, R.drawable.ic_brands, Color.parseColor("#8A000000"), 0)
            )
    }

    /**
     * Replaces the whole array with the given one, dropping the default single topic rather than
     * adding to it. The array passed in is stored itself, not copied.
     */
    override fun initPlugins(plugins: Array<Topic>) {
        this.events = plugins
    }

    override fun getPlugins(): Array<Topic> {
        return events
    }

    override fun getAppTitle(): String {
        return eventToken
    }

    override val appVersion: String
        get() = eventName
}
