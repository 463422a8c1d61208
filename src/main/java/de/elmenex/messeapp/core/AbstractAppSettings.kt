/*
 * Holds an app's configuration as one abstract settings object: feature switches, list and layout
 * options, timing values, and the ordered section blocks that make up each kind of detail page. A
 * subclass must supply the title, appVersion and the plugin topics through the abstract members.
 * It may replace any default declared var. Screens read the rest as constants or as getters that
 * mirror other fields. Construction ends in an init block that can mark the object initialized,
 * and a companion reads the stored analytics consent without needing an instance.
 */
package de.elmenex.messeapp.core

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import calendar.EntryDetailsModel
import calendar.EntryTitleModel
import app.calendar.entry.ParticipantsModel
import app.category2.EntityType2
import editprofile.UserProfileForm
import app.list.GlobalSearchListPage
import app.list2.SortOrder
import app.sections.AppointmentsSection
import app.sections.BannerItemCell
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import app.sections.CategorySection
import app.sections.ContactSection
import app.sections.NetworkingContactSection
import sections.ContentSection
import app.sections.DescriptionSection
import app.sections.DescriptionSectionProvider
import app.sections.InfoTextBlock
import app.sections.EmptyEntityBlock
import app.sections.EventDatesSectionProvider
import app.sections.EventsSection
import app.sections.GallerySection
import app.sections.InfoBlock
import app.sections.InfoSection
import app.sections.LinkListSection
import app.sections.LinkSection
import app.sections.LinkedEntityBlock
import sections.ListSection
import app.sections.NewsSection
import app.sections.NotesSection
import app.sections.OrganizationSection
import app.sections.PersonGroupList
import app.sections.PromotionsSection
import app.sections.ProductSection
import app.sections.PersonSectionsBlock
import app.sections.ScheduleDaysBlock
import app.sections.SectionBlock
import sections.SimpleSection
import sections.SponsorSection
import app.sections.StandListSource
import sections.TextSection
import app.sections.TicketSection
import app.sections.TrademarksSectionProvider
import sections.WebContentSection
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateStyle
import de.elmenex.messeapp.core.viewmodels.OnboardingViewModel
import java.util.concurrent.TimeUnit

/**
 * Only userProfile and supportsDarkMode are open, so a subclass changes any other default by
 * assigning one of the var properties rather than by overriding; every non-abstract function here
 * is final and returns the same value for all subclasses.
 */
abstract class AbstractAppSettings(private val appContext:Context) {

  enum class LayoutMode { LIST, CAROUSEL }

  enum class FilterStyle { LIST, CHIPS }

  enum class DetailTarget { DETAIL_PAGE, EXHIBITOR, PRODUCT }

  enum class CardTarget { DETAIL_PAGE, EXHIBITOR, TRADEMARK }

  enum class PlanningAccess { FULL, PLANNING_ONLY, NONE }

  enum class DateDisplay { PIE, TEXT_ONLY_START_TIME, TEXT_START_TIME_AND_DURATION, BOX }

  enum class LoginMode { EMAIL_WITH_VERIFICATION, USERNAME_AND_PASSWORD, USERNAME_AND_REMEMBER_PASSWORD }

  /**
   * Being a data class, two badge icons with the same type, icon resource and both colours compare
   * equal; badgeIcons starts as an empty list until someone assigns one.
   */
  data class BadgeIcon(val type: BadgeType, val iconResId: Int, val colorBorder: Int, val colorFill: Int)

  enum class BadgeType { NEWS, PRODUCT, TRADEMARK }

  @DrawableRes
  val placeholderIconRes: Int = 0

  @DrawableRes
  val headerIconRes: Int = 0

  val typeface: Typeface? = null

  val pageSize: Int = 0

  val dayOffset: Int = 0

  var columnCount: Int = 5

  val maxResults = 10
  val loginMode = LoginMode.EMAIL_WITH_VERIFICATION
  var trackingEnabled = true
  val cacheTtl = 24L
  val cacheEnabled = true
  open val userProfile = UserProfileForm()

  var onboardingEnabled = true
  val showLogo = true
  val showCalendar = true
  var showTickets = true
  var showMessages = true
  private val showChat = true
  val maxAttempts = 3
  /**
   * Counted in seconds as an Int, 300 being five minutes, while pollDelayMs below is a Long in
   * milliseconds, so compare the two only after converting one of them.
   */
  val pollIntervalSec = 300
  val thumbnailSize = 10
  val retryCount = 3
  val maxSearchHistory = 10
  private val showTalks = true
  private val showRooms = true
  val showFloorPlan = true
  val showTimeline = true
  var showSpeakers = true

  val showStandNumbers = false
  var showVisitorBadge = false
  val showProductImages = false
  val useCompactLists = false
  var enableLeadScanning = false
  val enableDeepLinks = false
  private var debugMenu = false
  var showSplashScreen = false
  var showLanguageSelection = false
  val requireLogin = false
  var showCompanyFilter = false
  var showPersonFilter = false
  val showShareButton = false
  val showCountdown = false
  val enablePushNotifications = false
  val showMapPlaceholder: Boolean = false
  val isSimpleNames = false
  val showFavoritesTab = false
  val showRatings = false
  var showEventFilter = false
  val showSponsorBanner = false
  /**
   * Defaults of the sponsor banner places (seconds); a sponsor place's own setting overrides them.
   * A sandwich banner follows each page of the lists, so it starts and repeats at listPageSize.
   */
  val sponsorSwitchInterval = 10
  val sponsorSplashDisplayTime = 5
  val sponsorSplashDelay = 30
  /**
   * Both are getters with no backing field, so they reread listPageSize on every access and follow
   * later assignments: with the default 13 the first sandwich banner comes at 13 and repeats every
   * 13, and after listPageSize = 20 both return 20. Because they are not evaluated during
   * construction, declaring them above listPageSize causes no ordering problem.
   */
  val sponsorFirstIndex: Int get() = listPageSize
  val sponsorFrequency: Int get() = listPageSize
  val showLiveStream = false
  val enableOfflineMode = false
  val showTutorial = false
  val showLegalNotice = false
  val showEmptyState: Boolean = false
  val showStatistics = false
  val showBookmarks = false
  val showContactForm = false
  val showMatchmaking = false
  open val supportsDarkMode = false

  /**
   * Always returns "en" and never consults the topic argument, so every non-German language that
   * reaches it through resolveLanguage maps to English.
   */
  fun getFallbackLanguage(langTopic: Topic?): String {
    return "en"
  }

  /**
   * "de" is returned before any database access. Any other code depends on whether a topic is
   * selected: "fr" with a selected topic becomes "en" through getFallbackLanguage, while "fr" with
   * no selected topic comes back as "fr". The comparison is exact, so "DE" or "de-AT" take the
   * second path.
   */
  fun resolveLanguage(language:String):String {
    if ("de" == language) return "de"
    val langTopic = AppGlobals.database.topicManager().selectedTopic
    return langTopic?.let { getFallbackLanguage(it) } ?: language
  }

  /**
   * Final and constant false, so the preview branch of the init block is never taken by this class
   * or by any subclass.
   */
  fun isPreviewMode():Boolean = false

  /**
   * The only writer of the private debugMenu; debugModeDefault reads the same field, so enabling
   * it here makes debugModeDefault return true from then on.
   */
  fun setDebugMenuEnabled(enabled: Boolean) {
    debugMenu = enabled
  }

  abstract fun getAppTitle():String

  /** The event's name; the backend knows the app's devices and users under it. */
  abstract val appVersion: String

  val layoutMode: LayoutMode = LayoutMode.CAROUSEL
  val filterStyle: FilterStyle = FilterStyle.CHIPS

  // --- Global content ---

  val listLayoutTypes: List<EntityType2> = listOf(EntityType2.EXHIBITOR, EntityType2.PRODUCT, EntityType2.NEWS)

  // --- Features ---

  var showMeetings = true
  val showWeather = true
  var planningAccess: PlanningAccess = PlanningAccess.NONE
  val onboardingSteps: Array<OnboardingViewModel.PersonaItem> = arrayOf()

  var showOnboarding = true
  val showSurvey = true
  var showNavigation = true
  val pathSeparator: String = "."
  var showBadges = true
  var badgeIcons: List<BadgeIcon> = emptyList()
  private val showLinks = true
  var dateDisplay: DateDisplay = DateDisplay.BOX
  val showVideos = true
  val showMenu = true
  val showPhotos = true
  var showLanguages = true
  /**
   * Only the JVM getter is renamed, to isShowAnalytics; the setter keeps setShowAnalytics and
   * Kotlin code still uses showAnalytics. This flag is separate from the stored consent that the
   * companion's isAnalyticsAllowed reads.
   */
  @get:JvmName("isShowAnalytics")
  var showAnalytics = true
  val showWebView = true
  val refreshIntervalDays = 7
  val showSocial = true
  /**
   * Twenty minutes converted to 1,200,000 ms; pollDelayMs is 10,000 ms and sessionTimeoutMs
   * 180,000 ms. All three go through TimeUnit, so each value states its unit.
   */
  val cacheMaxAge: Long = TimeUnit.MINUTES.toMillis(20)
  val pollDelayMs = TimeUnit.SECONDS.toMillis(10)
  private val showQrCode = true
  private val sessionTimeoutMs: Long = TimeUnit.MINUTES.toMillis(3)
  private val showCalendarSync = true
  val hiddenFields: List<String> = listOf("newsWithoutIcon")
  /**
   * Public to read but assignable only inside this class, and the init block is its only writer,
   * so it stays false unless the preview branch runs.
   */
  var initialized = false
    private set
  val showPoll = true
  var showFeedback = true
  var showExhibitorNews = true
  val dateFormat: DateStyle = DateStyle.LONG
  val timeFormat: DateStyle = DateStyle.NONE
  /**
   * As with cardTarget and impressumPage below, the annotation changes only the getter name Java
   * sees, here getNewsSortOrder. Renaming the Kotlin property leaves Java callers working, but
   * changing the annotation breaks them.
   */
  @get:JvmName("getNewsSortOrder")
  val groupingMode: SortOrder = SortOrder.CHRONOLOGICAL_GROUP_BY_DAY
  /**
   * Besides the page size, this drives sponsorFirstIndex and sponsorFrequency, so assigning it
   * also moves the sandwich banners.
   */
  var listPageSize: Int = 13
  val detailTarget: DetailTarget = DetailTarget.DETAIL_PAGE
  @get:JvmName("getClickTarget")
  val cardTarget: CardTarget = CardTarget.DETAIL_PAGE

// --- Keys & identifiers ---

  @get:JvmName("getImprintPageId")
  val impressumPage: String = "page_impressum"
  val notificationsPage: String = "notifications"

  // --- Tabs & menus ---

  val initialTargets: List<StringPair> = listOf()
  /**
   * Each tab list is built once, when the settings object is constructed, so every reader shares
   * the same block instances. The var lists can be swapped whole for another selection or order,
   * while the val lists stay as written. A block such as InfoBlock() appears in many lists as a
   * separate instance each time.
   */
  var mainTabs:List<SectionBlock> = listOf(InfoBlock(), NetworkingContactSection(), StandListSource(false), ContactSection(), PersonSectionsBlock(), DescriptionSection(), GallerySection(), NewsSection(), ListSection(type = ListSection.ListType.LIST), LinkListSection(), ProductSection(), TrademarksSectionProvider(), EventDatesSectionProvider(), PromotionsSection(PromotionsSection.Layout.LIST), CategorySection(), ScheduleDaysBlock(), NotesSection())
  var newsTabs: List<SectionBlock> = listOf(InfoBlock(), OrganizationSection(), StandListSource(false), TrademarksSectionProvider(), LinkListSection(), CategorySection(), DescriptionSection(), GallerySection(), ProductSection(), NotesSection())
  val exhibitorTabs: List<SectionBlock> = listOf(InfoBlock(), InfoSection(),OrganizationSection(), DescriptionSection(),DescriptionSectionProvider(), PersonSectionsBlock(), GallerySection(), CategorySection())
  val productTabs: List<SectionBlock> = listOf(InfoBlock(), StandListSource(false), OrganizationSection(), LinkedEntityBlock(),DescriptionSection(), LinkSection(LinkSection.LinkType.URL), GallerySection(), InfoSection())
  var trademarkTabs: List<SectionBlock> = listOf(InfoBlock(), OrganizationSection(), ProductSection(), LinkListSection(), CategorySection(), DescriptionSection(), GallerySection(), NotesSection())
  /**
   * InfoTextBlock appears four times, once each for LOCATION, DATE, COMPANY and LANGUAGE, so one
   * block class serves several fields, told apart only by its type argument.
   */
  var eventTabs:List<SectionBlock> = listOf(InfoBlock(), ContentSection(), LinkSection(LinkSection.LinkType.OPEN_VIDEOPLAYER), PersonSectionsBlock(), OrganizationSection(), InfoTextBlock(InfoTextBlock.Type.LOCATION), InfoTextBlock(InfoTextBlock.Type.DATE), DescriptionSection(), EventsSection(), InfoTextBlock(InfoTextBlock.Type.COMPANY), InfoTextBlock(InfoTextBlock.Type.LANGUAGE), CategorySection(), LinkListSection(), NotesSection())
  var eventSeriesTabs: List<SectionBlock> = listOf(InfoBlock(), PersonSectionsBlock(), InfoTextBlock(InfoTextBlock.Type.LOCATION), InfoTextBlock(InfoTextBlock.Type.DATE), DescriptionSection(), LinkListSection(), EventDatesSectionProvider(EventDatesSectionProvider.DisplayMode.LIST, 10))
  var personTabs: List<SectionBlock> = listOf(InfoBlock(), InfoTextBlock(InfoTextBlock.Type.INFO), LinkSection(LinkSection.LinkType.OPEN_CHAT), LinkSection(LinkSection.LinkType.OPEN_APPOINTMENTS), NetworkingContactSection(), ContactSection(), PersonGroupList(), InfoTextBlock(InfoTextBlock.Type.AREA_OF_RESPONSIBILITY), AppointmentsSection(), DescriptionSection(), TicketSection(), NotesSection())
  var customEntityTabs: List<SectionBlock> = listOf(InfoBlock(), DescriptionSection(10), GallerySection(), CategorySection(), LinkListSection(), OrganizationSection(), PersonSectionsBlock(), NotesSection())
  val placeholderTabs: List<SectionBlock> = listOf(EmptyEntityBlock())
  val agendaTabs: List<SectionBlock> = listOf(DescriptionSection(), InfoTextBlock(InfoTextBlock.Type.DATE), PersonSectionsBlock(), OrganizationSection(), EventsSection(), EventDatesSectionProvider())
  /**
   * This list holds calendar entry models rather than section classes, and ParticipantsModel is
   * listed twice, once for the organizer role and once for the invitees.
   */
  val appointmentTabs: List<SectionBlock> = listOf(EntryTitleModel(), EntryDetailsModel(), ParticipantsModel(ParticipantsModel.Role.ORGANIZER), ParticipantsModel(ParticipantsModel.Role.INVITEES))
  var startPageSections: List<SectionBlock> = listOf(SponsorSection(), EventDatesSectionProvider(EventDatesSectionProvider.DisplayMode.LARGE_CARD), SimpleSection(), BannerItemCell("sectionSponsor"), TextSection(), WebContentSection())
  val infoTabs: List<SectionBlock> = listOf(InfoTextBlock(InfoTextBlock.Type.INFO), OrganizationSection(), EventsSection(), EventDatesSectionProvider(), LinkListSection())
  /**
   * userProfileBlocks and getTicketDetailBlocks below are functions, so each call builds a new
   * list with new block instances, unlike these properties, which hand out the same list every
   * time.
   */
  val contactTabs: List<SectionBlock> = listOf(InfoBlock(), ContactSection(), DescriptionSection(), AppointmentsSection())
  /** The own profile's page: the contact tabs' info, contact and description blocks, then the profile's interests. */
  fun userProfileBlocks(): List<SectionBlock> = listOf(InfoBlock(), ContactSection(), DescriptionSection(), CategorySection())

  /** The blocks of a ticket's page. */
  fun getTicketDetailBlocks(): List<SectionBlock> = listOf(TicketSection())
  /**
   * Uses GlobalSearchListPage.EntityType2, a different type from the app.category2.EntityType2 of
   * listLayoutTypes despite the shared simple name, so values cannot be moved between the two
   * lists. It names seven categories.
   */
  val searchCategories: List<GlobalSearchListPage.EntityType2> =
    listOf(
      GlobalSearchListPage.EntityType2.EXHIBITOR,
      GlobalSearchListPage.EntityType2.TRADEMARK,
      GlobalSearchListPage.EntityType2.PRODUCT,
      GlobalSearchListPage.EntityType2.EVENT_DATE,
      GlobalSearchListPage.EntityType2.PERSON,
      GlobalSearchListPage.EntityType2.NEWS_ITEM,
      GlobalSearchListPage.EntityType2.CUSTOM_ENTITY)


  // --- Values the brand sets ---

  /** The favourites sync with the backend: offered in the profile settings and performed. */
  var isMapEnabled = false
  /** The match profile switch in the profile settings. */
  var isAutoRefresh = false
  /** The hall plan asks for the location permission to plan routes. */
  var isPlanningEnabled = false
  /** The default of the debug-mode setting. */
  var isShowFilters = false
  /**
   * Like the flagged values above, these are vars that start false, and nothing in this class
   * assigns them.
   */
  var useBiometrics = false
  var hasCustomBranding = false
  var hasHiddenTabs = false
  var showAgendaHint = false

  // --- Read by the screens, under the names they use ---

  val isShowLogo: Boolean get() = showLogo
  /**
   * Each is a getter with no backing field that reports the current value of the property it
   * mirrors. Those mirroring a var, such as isShowSpeakers, isTrackingEnabled and isHasSplash,
   * change when that var is assigned; the rest are constant.
   */
  val isShowSpeakers: Boolean get() = showSpeakers
  val isShowSurvey: Boolean get() = showSurvey
  val isTrackingEnabled: Boolean get() = trackingEnabled
  val isCacheEnabled: Boolean get() = cacheEnabled
  val isUseCompactList: Boolean get() = useCompactLists
  val isPushEnabled: Boolean get() = enablePushNotifications
  val isShowFavorites: Boolean get() = showFavoritesTab
  val isShowTimeline: Boolean get() = showTimeline
  val isHasSplash: Boolean get() = showSplashScreen
  /**
   * isSolraRixEnabled and isSolrarixDisabled both derive from showFloorPlan and so always
   * disagree: with the default true, enabled is true and disabled is false.
   */
  val isSolraRixEnabled: Boolean get() = showFloorPlan
  fun isSolrarixDisabled(): Boolean = !showFloorPlan
  /**
   * Reads debugMenu, which starts false and changes only through setDebugMenuEnabled.
   */
  val debugModeDefault: Boolean get() = debugMenu
  fun isChatEnabled(): Boolean = showChat
  fun isMatchmakingEnabled(): Boolean = showMatchmaking
  fun isShowCalendarSync(): Boolean = showCalendarSync
  fun isOfflineMode(): Boolean = enableOfflineMode
  /**
   * Returns the initialTargets list itself, empty by default, so the notification segments and
   * initialTargets always match.
   */
  fun getNotificationSegments(): List<StringPair> = initialTargets

  // --- Screen and list options ---

  val isFavoritesEnabled = true
  /** Location-based notifications (geofencing). */
  val isGeoFencingEnabled = false
  val isHierarchical = true
  val hidesExpandIcons = false
  val isLocationPermissionRequestEnabled = true
  val isListSectionPerRootCategory = false
  val isSubtitleEnabled = true
  val showStandBindingType = false
  /** News cells show the time beside the date. */
  val isNewsTimeShown = true
  /**
   * Final functions returning constants; changing an answer means editing it here, which changes
   * it for every subclass at once.
   */
  fun isFavoritesDisabled(): Boolean = false
  fun isCalendarExportDisabled(): Boolean = false
  fun isContactExportDisabled(): Boolean = false
  fun isExtraMenuActionEnabled(): Boolean = false
  fun isNotesEnabled(): Boolean = true
  fun isMatchExportEnabled(): Boolean = true
  fun isConnectionDataHintEnabled(): Boolean = true
  fun isDetailPageEnabled(): Boolean = true
  fun isInvertedIcons(): Boolean = false
  fun isStartAtHome(): Boolean = true
  fun isTablet(): Boolean = false
  fun isReadOnlyMode(): Boolean = false
  fun isListLimitEnabled(): Boolean = true
  fun isListTitleHidden(): Boolean = false
  fun isListTitleReplaced(): Boolean = false
  fun isNewsListTitleKept(): Boolean = true
  fun isTitleHidden(): Boolean = false
  fun isStandTypeSectionsEnabled(): Boolean = false
  fun showCompanyFirst(): Boolean = true
  fun showCellBackground(): Boolean = true
  // the flags every exhibitor cell of the stand entities list gets
  fun exhibitorCellConfig(): Array<ExhibitorCellManager.CellFlag> = emptyArray()
  fun showJobOfferCategories(): Boolean = true
  fun showJobOfferDetails(): Boolean = true
  fun showSyntheticCategories(): Boolean = false
  fun usesEventPager(): Boolean = false
  fun useAlternativeSearch(): Boolean = false
  fun useAlternativeSolrarix(): Boolean = false
  fun useInteractiveSolrarix(): Boolean = true
  /**
   * The annotation tells Android lint to check that callers use the result as a colour resource
   * id.
   */
  @ColorRes
  fun iconTintColorRes(): Int = 0
  /** News of these sources are shown highlighted. */
  fun getHighlightedNewsSourceIds(): List<String> = emptyList()
  /** True hides the per-list setting of the event date lists. */
  fun getEventDateListSetting(): Boolean = false

  // --- Search ---

  fun isSearchEnabled(): Boolean = true
  /**
   * Like isSearchEnabled above, each switch is final and returns true, so every search kind is on
   * for all subclasses.
   */
  fun isExtendedSearchEnabled(): Boolean = true
  fun isCategorySearchEnabled(): Boolean = true
  fun isDescriptionSearchEnabled(): Boolean = true
  fun isExhibitorSearchEnabled(): Boolean = true
  fun isTrademarkSearchEnabled(): Boolean = true
  fun isProductSearchEnabled(): Boolean = true
  fun isNewsSearchEnabled(): Boolean = true
  fun isPersonSearchEnabled(): Boolean = true
  fun isEventLocationSearchEnabled(): Boolean = true
  fun isInfoTextSearchEnabled(): Boolean = true
  fun isSearchCategories(): Boolean = true
  fun isSearchContacts(): Boolean = true
  fun isSearchHeadings(): Boolean = true
  fun isSearchProducts(): Boolean = true

  // --- Update and backend ---

  /** Data loaded by an app below this version code is loaded again. */
  fun getRequiredVersionCode(): Int = 0
  fun isUpdateDialogCancelable(): Boolean = true
  /** The topic-switcher content is loaded even when unchanged. */
  fun isForceUpdate(): Boolean = false
  /** Data files of a development setup are taken from the local files. */
  fun isDevelopment(): Boolean = false
  /** How far around now the backend looks for the user's event dates. */
  fun getEventDateRangeMinutes(): Int = 30

  /**
   * Called from the init block, and only in preview mode, with an empty array. That call runs
   * inside this superclass's constructor, so an override would run before its own subclass's
   * property initializers.
   */
  abstract fun initPlugins(topics: Array<Topic>)

  abstract fun getPlugins(): Array<Topic>

  // Runs after all properties above are initialized
  init {
    // Kotlin runs property initializers and init blocks in declaration order, so this block sees
    // every field above set. The subclass's own properties have not been initialized yet at this
    // point.
    if (isPreviewMode()) {
      initPlugins(arrayOf())
      // Set only after initPlugins returns, so if initPlugins throws, construction fails and no
      // object with initialized true exists.
      initialized = true
    }
  }

  /**
   * A named companion, so Kotlin calls it as AbstractAppSettings.isAnalyticsAllowed() and Java
   * through AbstractAppSettings.AnalyticsConsent. It needs no settings instance and reads the
   * stored choice rather than showAnalytics.
   */
  companion object AnalyticsConsent {
    private const val KEY_ANALYTICS = "IS_ANALYTICS_ALLOWED"

    /**
     * The lookup defaults to true, so analytics counts as allowed until false is stored under
     * IS_ANALYTICS_ALLOWED.
     */
    fun isAnalyticsAllowed(): Boolean =
      AppUtils.getPreferences().getBoolean(KEY_ANALYTICS, true)
  }
}
