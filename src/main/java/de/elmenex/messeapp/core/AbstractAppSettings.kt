package de.elmenex.messeapp.core

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.DrawableRes
import calendar.EntryDetailsModel
import calendar.EntryTitleModel
import app.calendar.entry.ParticipantsModel
import category.EntityType2
import editprofile.UserProfileForm
import app.list.GlobalSearchListPage
import app.list2.SortOrder
import app.sections.AppointmentsSection
import app.sections.BannerItemCell
import app.sections.CategorySection
import app.sections.ContactSection
import app.sections.ContactSection2
import sections.ContentSection
import app.sections.DescriptionSection
import app.sections.DescriptionSectionProvider
import sections.DetailFieldSection
import app.sections.EmptyEntityBlock
import app.sections.EventDatesSection2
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
import sections.RealmList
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
import de.elmenex.messeapp.core.tools.DateFormatLength
import de.elmenex.messeapp.core.viewmodels.OnboardingViewModel
import java.util.concurrent.TimeUnit

abstract class AbstractAppSettings(private val appContext:Context) {

  enum class LayoutMode { LIST, CAROUSEL }

  enum class FilterStyle { LIST, CHIPS }

  enum class DetailTarget { DETAIL_PAGE, EXHIBITOR, PRODUCT }

  enum class CardTarget { DETAIL_PAGE, EXHIBITOR, TRADEMARK }

  /**
   * NONE is the default for planningAccess, so planning stays off unless a subclass or caller sets
   * it.
   */
  enum class PlanningAccess { FULL, PLANNING_ONLY, NONE }

  enum class DateDisplay { PIE, TEXT_ONLY_START_TIME, TEXT_START_TIME_AND_DURATION, BOX }

  enum class LoginMode { EMAIL_WITH_VERIFICATION, USERNAME_AND_PASSWORD, USERNAME_AND_REMEMBER_PASSWORD }

  data class BadgeIcon(val type: BadgeType, val iconResId: Int, val colorBorder: Int, val colorFill: Int)

  enum class BadgeType { NEWS, PRODUCT, TRADEMARK }

  /**
   * On Android, 0 is never a valid resource id, so it serves as "no drawable" here.
   */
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
  /**
   * The value carries no unit, unlike cacheMaxAge, which is in milliseconds. The two are separate
   * values and must not be mixed.
   */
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
   * The interval is in seconds, while pollDelayMs is in milliseconds.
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
  val showFavoritesTab = false
  val showRatings = false
  var showEventFilter = false
  val showSponsorBanner = false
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
   * The topic argument is ignored, so every caller gets "en".
   */
  fun getFallbackLanguage(langTopic: Topic?): String {
    return "en"
  }

  /**
   * "de" is always returned unchanged. Any other language is replaced by the fallback when a
   * language topic is selected, and passes through as-is when none is selected. For example, "fr"
   * with a selected topic gives "en", and "fr" with no topic gives "fr".
   */
  fun resolveLanguage(language:String):String {
    if ("de" == language) return "de"
    val langTopic = database.langTopicStore.selectedTopic
    return langTopic?.let { getFallbackLanguage(it) } ?: language
  }

  fun isPreviewMode():Boolean = false

  /**
   * This is the only writer of the private debugMenu flag.
   */
  fun setDebugMenuEnabled(enabled: Boolean) {
    debugMenu = enabled
  }

  abstract fun getAppTitle():String

  abstract fun getAppIdentifier():String

  val layoutMode: LayoutMode = LayoutMode.CAROUSEL
  val filterStyle: FilterStyle = FilterStyle.CHIPS

  // --- Global content ---

  val contentTypes: List<EntityType2> = listOf(EntityType2.EXHIBITOR, EntityType2.PRODUCT, EntityType2.NEWS)

  // --- Features ---

  var showMeetings = true
  val showWeather = true
  var planningAccess: PlanningAccess = PlanningAccess.NONE
  /**
   * An empty array means no onboarding steps are defined by default.
   */
  val onboardingSteps: Array<OnboardingViewModel.PersonaItem> = arrayOf()

  var showOnboarding = true
  val showSurvey = true
  var showNavigation = true
  /**
   * This is the separator string used in paths. Changing it alters any path built or split with
   * it.
   */
  val pathSeparator: String = "."
  var showBadges = true
  var badgeIcons: List<BadgeIcon> = emptyList()
  private val showLinks = true
  var dateDisplay: DateDisplay = DateDisplay.BOX
  val showVideos = true
  val showMenu = true
  val showPhotos = true
  val showLanguages = true
  val showAnalytics = true
  val showWebView = true
  val refreshIntervalDays = 7
  val showSocial = true
  /**
   * This works out to 20 × 60 × 1000 = 1,200,000 ms.
   */
  val cacheMaxAge: Long = TimeUnit.MINUTES.toMillis(20)
  /**
   * This works out to 10 × 1000 = 10,000 ms.
   */
  val pollDelayMs = TimeUnit.SECONDS.toMillis(10)
  private val showQrCode = true
  /**
   * This works out to 3 × 60 × 1000 = 180,000 ms.
   */
  private val sessionTimeoutMs: Long = TimeUnit.MINUTES.toMillis(3)
  private val showCalendarSync = true
  val hiddenFields: List<String> = listOf("newsWithoutIcon")
  /**
   * The setter is private, so outside code can read this flag but cannot change it. Within the
   * shown code, only the init block sets it to true.
   */
  var initialized = false
    private set
  val showPoll = true
  var showFeedback = true
  var showExhibitorNews = true
  val dateFormat: DateFormatLength = DateFormatLength.LONG
  val timeFormat: DateFormatLength = DateFormatLength.NONE
  val groupingMode: SortOrder = SortOrder.CHRONOLOGICAL_GROUP_BY_DAY
  var listPageSize: Int = 13
  val detailTarget: DetailTarget = DetailTarget.DETAIL_PAGE
  val cardTarget: CardTarget = CardTarget.DETAIL_PAGE

// --- Keys & identifiers ---

  val impressumPage: String = "page_impressum"
  val notificationsPage: String = "notifications"

  // --- Tabs & menus ---

  val initialTargets: List<StringPair> = listOf()
  /**
   * The tab lists declared with var can be replaced at runtime, while those declared with val are
   * fixed after construction. Each list instance is created once per settings object.
   */
  var mainTabs:List<SectionBlock> = listOf(InfoBlock(), ContactSection2(), StandListSource(false), ContactSection(), RealmList(), DescriptionSection(), GallerySection(), NewsSection(), ListSection(type = ListSection.ListType.LIST), LinkListSection(), ProductSection(), TrademarksSectionProvider(), EventDatesSection2(), PromotionsSection(PromotionsSection.Layout.LIST), CategorySection(), ScheduleDaysBlock(), NotesSection())
  var newsTabs: List<SectionBlock> = listOf(InfoBlock(), OrganizationSection(), StandListSource(false), TrademarksSectionProvider(), LinkListSection(), CategorySection(), DescriptionSection(), GallerySection(), ProductSection(), NotesSection())
  val exhibitorTabs: List<SectionBlock> = listOf(InfoBlock(), InfoSection(),OrganizationSection(), DescriptionSection(),DescriptionSectionProvider(), RealmList(), GallerySection(), CategorySection())
  val productTabs: List<SectionBlock> = listOf(InfoBlock(), StandListSource(false), OrganizationSection(), LinkedEntityBlock(),DescriptionSection(), LinkSection(LinkSection.Action.URL), GallerySection(), InfoSection())
  var trademarkTabs: List<SectionBlock> = listOf(InfoBlock(), OrganizationSection(), ProductSection(), LinkListSection(), CategorySection(), DescriptionSection(), GallerySection(), NotesSection())
  var eventTabs:List<SectionBlock> = listOf(InfoBlock(), ContentSection(), LinkSection(LinkSection.Action.OPEN_VIDEOPLAYER), RealmList(), OrganizationSection(), DetailFieldSection(DetailFieldSection.Field.LOCATION), DetailFieldSection(DetailFieldSection.Field.DATE), DescriptionSection(), EventsSection(), DetailFieldSection(DetailFieldSection.Field.COMPANY), DetailFieldSection(DetailFieldSection.Field.LANGUAGE), CategorySection(), LinkListSection(), NotesSection())
  var eventSeriesTabs: List<SectionBlock> = listOf(InfoBlock(), RealmList(), DetailFieldSection(DetailFieldSection.Field.LOCATION), DetailFieldSection(DetailFieldSection.Field.DATE), DescriptionSection(), LinkListSection(), EventDatesSection2(EventDatesSection2.DisplayStyle.LIST, 10))
  var personTabs: List<SectionBlock> = listOf(InfoBlock(), DetailFieldSection(DetailFieldSection.Field.INFO), LinkSection(LinkSection.Action.OPEN_CHAT), LinkSection(LinkSection.Action.OPEN_APPOINTMENTS), ContactSection2(), ContactSection(), PersonGroupList(), DetailFieldSection(DetailFieldSection.Field.AREA_OF_RESPONSIBILITY), AppointmentsSection(), DescriptionSection(), TicketSection(), NotesSection())
  var customEntityTabs: List<SectionBlock> = listOf(InfoBlock(), DescriptionSection(10), GallerySection(), CategorySection(), LinkListSection(), OrganizationSection(), RealmList(), NotesSection())
  /**
   * The list holds a single block, so entities shown with these tabs get just that one empty
   * block.
   */
  val placeholderTabs: List<SectionBlock> = listOf(EmptyEntityBlock())
  val agendaTabs: List<SectionBlock> = listOf(DescriptionSection(), DetailFieldSection(DetailFieldSection.Field.DATE), RealmList(), OrganizationSection(), EventsSection(), EventDatesSection2())
  val appointmentTabs: List<SectionBlock> = listOf(EntryTitleModel(), EntryDetailsModel(), ParticipantsModel(ParticipantsModel.Role.ORGANIZER), ParticipantsModel(ParticipantsModel.Role.INVITEES))
  var sponsorTabs: List<SectionBlock> = listOf(BannerItemCell(), EventDatesSection2(EventDatesSection2.DisplayStyle.LARGE_CARD), SimpleSection(), SponsorSection("sectionSponsor"), TextSection(), WebContentSection())
  val infoTabs: List<SectionBlock> = listOf(DetailFieldSection(DetailFieldSection.Field.INFO), OrganizationSection(), EventsSection(), EventDatesSection2(), LinkListSection())
  val contactTabs: List<SectionBlock> = listOf(InfoBlock(), ContactSection(), DescriptionSection(), AppointmentsSection())
  val searchCategories: List<GlobalSearchListPage.EntityType2> =
    listOf(
      GlobalSearchListPage.EntityType2.EXHIBITOR,
      GlobalSearchListPage.EntityType2.TRADEMARK,
      GlobalSearchListPage.EntityType2.PRODUCT,
      GlobalSearchListPage.EntityType2.EVENT_DATE,
      GlobalSearchListPage.EntityType2.PERSON,
      GlobalSearchListPage.EntityType2.NEWS_ITEM,
      GlobalSearchListPage.EntityType2.CUSTOM_ENTITY)

  abstract fun initPlugins(topics: Array<Topic>)

  abstract fun getPlugins(): Array<Topic>

  // Runs after all properties above are initialized
  init {
    // isPreviewMode is final and returns false here, so initialized stays false and initPlugins is
    // not called from this constructor.
    if (isPreviewMode()) {
      initPlugins(arrayOf())
      initialized = true
    }
  }

  companion object AnalyticsConsent {
    private const val KEY_ANALYTICS = "IS_ANALYTICS_ALLOWED"

    /**
     * Defaults to true when the key has never been written, so analytics counts as allowed until a
     * false value is stored. As a companion object, it can be called without an instance of the
     * settings class.
     */
    fun isAnalyticsAllowed(): Boolean =
      AppUtils.getPreferences().getBoolean(KEY_ANALYTICS, true)
  }
}
