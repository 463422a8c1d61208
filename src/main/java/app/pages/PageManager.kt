/*
 * Keeps the app's page items in two maps keyed by page id, and hands out page builders from
 * injected providers. initPageItems rebuilds the registered set in a fixed order. It destroys the
 * old items and stores the options item. It then runs the subclass hooks, builds navigation from a
 * Realm and applies settings from stored PROVIDED_ITEM rows, and finally publishes the items and
 * the shortcuts. Temporary items sit in a second map that survives clearPageItems and is searched
 * only after the registered one, so a registered item wins when both share an id. Every builder
 * property calls get() on its provider on each read.
 */
package app.pages

import agenda.TimelinePageBuilder
import android.util.Log
import app.article.list.ArticleListFactory
import app.calendar.detail.CalendarEntryDetailPageBuilder
import app.calendar.list.CalendarEntryListFactory
import app.calendarentry.CalendarEntryPageBuilder
import app.calendarlist.CalendarEntryListPageBuilder
import app.camera.CameraSection
import app.category3.CategoryListPageBuilder
import app.category3.ItemQuery
import app.category3.SelectionListAdapterBuilder
import app.chat.ChatPageBuilder
import app.chat2.AccountActivationPageItemBuilder
import app.chat2.MatchListsPageItemBuilder
import app.chat2.SimplePageItemBuilder
import app.conversation.ConversationListFragmentBuilder
import app.detailpage.DetailPageBuilder
import app.detailpage.NewsItemPageItemBuilder
import app.di.EntryPoints
import app.di.providers.ComponentBuilder
import app.di2.NewsListFragmentBuilder
import app.eventdates.DayListBuilder
import app.eventdates.LocationListBuilder
import app.eventdates.LocationPageItemBuilder
import app.events.list.DayEventListBuilder
import app.events.list.EventListBuilder
import app.ralnezo.RalneZoBuilder
import app.filter.FilterBuilder
import app.melnorio.MelnoRioItem
import app.gatepass.DatedPageItemBuilder
import app.gatepass.DefaultRouteFragmentBuilder
import app.gatepass.ExhibitorListDialogBuilder
import app.gatepass.GatePassBuilder
import app.gatepass.GatePickerBuilder
import app.gatepass.RouteDateBuilder
import app.gatepass.RouteListFragmentBuilder
import app.gatepass.RouteRequestBuilder
import app.halls.ExhibitionNavigator
import app.infopage.InfoPageBuilder
import app.joboffer.JobOfferListBuilder
import app.launch.ContainerScreenBuilder
import app.launch.EditionScreenBuilder
import app.launch.ArticleViewScreenBuilder
import app.list.AppointmentsListPageItemBuilder
import app.list.FilteredListBuilder
import app.list.GlobalSearchPageItemBuilder
import app.list.GlobalSearchListPageBuilder
import app.list.MixedItemListBuilder
import app.list.query.ExhibitorListBuilder
import app.list.query.SponsorListBuilder
import app.list.query.StringListBuilder
import app.lists.ItemListAdapterBuilder
import app.navigation2.FavoritesPageBuilder
import app.navigation2.LayoutPageBuilder
import app.navigation2.NavigationCountPageBuilder
import app.navigation2.NavigationPageBuilder
import app.pagelist.MatchListItemBuilder
import app.pagelist.PersonDetailListBuilder
import app.pagelist.PersonListBuilder
import app.pageitems.ActivityPageItemBuilder
import app.pageitems.ContentPageItemBuilder
import app.pageitems.DocumentPageItemBuilder
import app.pageitems.ExternalLinkPageItemBuilder
import app.pageitems.FragmentPageItemBuilder
import app.pageitems.ProgressBarPageItemBuilder
import app.pageitems.InfoFragmentPageItemBuilder
import app.pageitems.PdfPageItemBuilder
import app.pageitems.ProfileInterestsPageItemBuilder
import app.pageitems.ProfileSettingsPageItemBuilder
import app.pageitems.TwitterPageItemBuilder
import app.pageitems.WebsitePageItemFactory
import app.paging.PdfPreviewPageBuilder
import app.productlist.ProductListControllerBuilder
import app.stopevent.StopEventListPageItemBuilder
import app.stops.StopEventsPageBuilder
import app.profile.injection.TicketWalletPageBuilder
import app.profile.injection.TicketListFragmentBuilder
import app.topicconfig.TopicConfigPageBuilder
import app.topicconfig.GarteToBuilder
import app.topics.ShortcutPublisher
import fragment.VideoPageItemFactory
import chat.ChatPageFragmentBuilder
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.presentation.appointments.edit.EditCalendarEntryPageItemBuilder
import de.elmenex.messeapp.core.presentation.profile.ProfilePageBuilder
import de.elmenex.messeapp.core.realm.melnorio.MelnoRioItemType
import de.elmenex.messeapp.core.tools.AppUtils
import gallery.ImageGalleryOverviewPageBuilder
import gallery.ImagePageBuilder
import solrarix.SolraRixPageBuilder
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Provider
import navigation.NavigationBuilder
import pageitems.PageItemAdapter
import pageitems.QrCodeScannerPageBuilder
import pageitems.SyviRiaPageBuilder
import promotion.list.PromotionListBuilder
import app.detail.BlockPageBuilder
import app.detail.ChannelPageBuilder
import app.detail.DetailPageAdapter
import app.detail.DiscoverPageBuilder
import app.detail.EventDatePageBuilder
import app.detail.EventPageBuilder
import app.detail.JobOfferDetailFragmentBuilder
import app.detail.NewsDetailBuilder
import app.detail.OrganizationRequestBuilder
import app.detail.PersonPageBuilder
import app.detail.ProductDetailFragmentBuilder
import app.detail.PromotionPageBuilder
import app.detail.SectionListBuilder
import app.detail.TicketDetailPageBuilder
import app.detail.TrademarkPageBuilder
import trademarklist.TrademarkListBuilder
import ui.hall.HallListBuilder

open class PageManager @Inject constructor() : AppComponent {

  /**
   * Each get() yields a Realm that this class closes with use right after a single query or
   * navigation build, so no Realm obtained here outlives the call that opened it.
   */
  @Inject
  lateinit var realmProvider: Provider<Realm>

  /**
   * Asked to publish shortcuts only once, as the very last step of initPageItems, after the
   * registered items have been published.
   */
  @Inject
  lateinit var shortcutManager: ShortcutPublisher

  /**
   * Builder providers start here. Each one is read only through its matching override further
   * down, which calls get() on every access, so whether a caller gets a shared builder or a new
   * one depends on how the binding is scoped.
   */
  @Inject
  lateinit var hallsListPageItemBuilderProvider: Provider<ExhibitionNavigator>

  @Inject
  lateinit var actionHandlerQrCodeScannerPageItemBuilderProvider: Provider<QrCodeScannerPageBuilder>

  @Inject
  lateinit var editionDetailActivityPageItemBuilderProvider: Provider<EditionScreenBuilder>

  @Inject
  lateinit var jobOffersListPageItemBuilderProvider: Provider<JobOfferListBuilder>

  @Inject
  lateinit var jobOfferDetailPageItemBuilderProvider: Provider<JobOfferDetailFragmentBuilder>

  @Inject
  lateinit var standsListPageItemBuilderProvider: Provider<HallListBuilder>

  @Inject
  lateinit var standBindingsListPageItemBuilderProvider: Provider<ExhibitorListBuilder>

  @Inject
  lateinit var trademarksListPageItemBuilderProvider: Provider<TrademarkListBuilder>

  @Inject
  lateinit var trademarkDetailPageItemBuilderProvider: Provider<TrademarkPageBuilder>

  @Inject
  lateinit var exhibitorsListPageItemBuilderProvider: Provider<SponsorListBuilder>

  @Inject
  lateinit var personsListPageItemBuilderProvider: Provider<PersonListBuilder>

  @Inject
  lateinit var personDetailListPageItemBuilderProvider: Provider<PersonDetailListBuilder>

  @Inject
  lateinit var personBindingToEntityListPageItemBuilderProvider: Provider<MixedItemListBuilder>

  /**
   * Holds the app.events.list EventListBuilder; eventDatesListPageItemBuilderProvider holds a
   * different class with the same simple name from app.eventdates.
   */
  @Inject
  lateinit var eventsListPageItemBuilderProvider: Provider<EventListBuilder>

  @Inject
  lateinit var eventDetailPageItemBuilderProvider: Provider<EventPageBuilder>

  @Inject
  lateinit var promotionsListPageItemBuilderProvider: Provider<PromotionListBuilder>

  @Inject
  lateinit var promotionDetailPageItemBuilderProvider: Provider<PromotionPageBuilder>

  @Inject
  lateinit var channelPageItemBuilderProvider: Provider<ChannelPageBuilder>

  @Inject
  lateinit var videoPageItemBuilderProvider: Provider<VideoPageItemFactory>

  @Inject
  lateinit var articleListPageItemBuilderProvider: Provider<ArticleListFactory>

  @Inject
  lateinit var twitterPageItemBuilderProvider: Provider<TwitterPageItemBuilder>

  @Inject
  lateinit var infoPageItemBuilderProvider: Provider<InfoPageBuilder>

  @Inject
  lateinit var categoriesListPageItemBuilderProvider: Provider<ItemQuery>

  @Inject
  lateinit var customEntitiesListPageItemBuilderProvider: Provider<RalneZoBuilder>

  @Inject
  lateinit var startPageItemBuilderProvider: Provider<BlockPageBuilder>

  @Inject
  lateinit var discoverPageItemBuilderProvider: Provider<DiscoverPageBuilder>

  @Inject
  lateinit var webViewPageItemBuilderProvider: Provider<WebsitePageItemFactory>

  @Inject
  lateinit var newsItemsListPageItemBuilderProvider: Provider<NewsListFragmentBuilder>

  @Inject
  lateinit var newsItemDetailPageItemBuilderProvider: Provider<NewsDetailBuilder>

  /**
   * Typed with the fully qualified app.detailpage.MatchListsPageItemBuilder, which is a different
   * class from the imported app.chat2 MatchListsPageItemBuilder held by
   * matchListsPageItemBuilderProvider.
   */
  @Inject
  lateinit var newsItemStoriesPageItemBuilderProvider: Provider<app.detailpage.MatchListsPageItemBuilder>

  @Inject
  lateinit var newsItemStoryPageItemBuilderProvider: Provider<NewsItemPageItemBuilder>

  @Inject
  lateinit var editUserProfilePageItemBuilderProvider: Provider<ProfilePageBuilder>

  @Inject
  lateinit var userProfileDetailPageItemBuilderProvider: Provider<DetailPageAdapter>

  @Inject
  lateinit var organizationDetailPageItemBuilderProvider: Provider<OrganizationRequestBuilder>

  @Inject
  lateinit var appointmentsListPageItemBuilderProvider: Provider<AppointmentsListPageItemBuilder>

  @Inject
  lateinit var ticketListPageItemBuilderProvider: Provider<TicketListFragmentBuilder>

  @Inject
  lateinit var ticketWalletPageItemBuilderProvider: Provider<TicketWalletPageBuilder>

  /**
   * Uses the imported app.chat2 MatchListsPageItemBuilder, not the app.detailpage class of the
   * same name held by newsItemStoriesPageItemBuilderProvider.
   */
  @Inject
  lateinit var matchListsPageItemBuilderProvider: Provider<MatchListsPageItemBuilder>

  @Inject
  lateinit var chatPageItemBuilderProvider: Provider<ChatPageBuilder>

  @Inject
  lateinit var messageListPageItemBuilderProvider: Provider<ChatPageFragmentBuilder>

  @Inject
  lateinit var conversationListPageItemBuilderProvider: Provider<ConversationListFragmentBuilder>

  @Inject
  lateinit var pageNotAvailablePageItemBuilderProvider: Provider<ContentPageItemBuilder>

  @Inject
  lateinit var editCalendarEntryPageItemBuilderProvider: Provider<EditCalendarEntryPageItemBuilder>

  @Inject
  lateinit var calendarItemListPageItemBuilderProvider: Provider<CalendarEntryListFactory>

  @Inject
  lateinit var calendarEntryListPageItemBuilderProvider: Provider<CalendarEntryListPageBuilder>

  @Inject
  lateinit var calendarEntryDetailPageItemBuilderProvider: Provider<CalendarEntryDetailPageBuilder>

  @Inject
  lateinit var accountActivationPageItemBuilderProvider: Provider<AccountActivationPageItemBuilder>

  /**
   * ContentPageItemFactory is not imported, so by Kotlin's rules it resolves from this package,
   * app.pages; the same holds for ListPageItemFactory and DataUpdateActionBuilder below.
   */
  @Inject
  lateinit var appointmentsViewPagerPageItemBuilderProvider: Provider<ContentPageItemFactory>

  @Inject
  lateinit var favoritesViewPagerPageItemBuilderProvider: Provider<ListPageItemFactory>

  @Inject
  lateinit var calendarEntryListsViewPagerPageItemBuilderProvider: Provider<CalendarEntryPageBuilder>

  @Inject
  lateinit var gmSolrarixPageItemBuilderProvider: Provider<SolraRixPageBuilder>

  @Inject
  lateinit var matchItemsListPageItemBuilderProvider: Provider<MatchListItemBuilder>

  @Inject
  lateinit var dynamicDetailPageItemBuilderProvider: Provider<DetailPageBuilder>

  @Inject
  lateinit var matchQRCodePageItemBuilderProvider: Provider<SimplePageItemBuilder>

  @Inject
  lateinit var qrCodeViewPagerPageItemBuilderProvider: Provider<PageItemAdapter>

  /**
   * Holds pageitems.SyviRiaPageBuilder (imported), while the next field holds
   * app.syviria.SyviRiaPageBuilder; the two are separate types with the same simple name.
   */
  @Inject
  lateinit var syviRiaUnlockQRCodeScannerPageItemBuilderProvider: Provider<SyviRiaPageBuilder>

  @Inject
  lateinit var syviRiaUnlockMethodPageItemBuilderProvider: Provider<app.syviria.SyviRiaPageBuilder>

  @Inject
  lateinit var exhibitorStringAttributeListPageItemBuilderProvider: Provider<StringListBuilder>

  @Inject
  lateinit var cameraPageItemBuilderProvider: Provider<CameraSection>

  @Inject
  lateinit var imagePageItemBuilderProvider: Provider<ImagePageBuilder>

  @Inject
  lateinit var imageGalleryOverviewPageItemBuilderProvider: Provider<ImageGalleryOverviewPageBuilder>

  @Inject
  lateinit var personDetailPageItemBuilderProvider: Provider<PersonPageBuilder>

  @Inject
  lateinit var flexibleNavigationPageItemBuilderProvider: Provider<NavigationPageBuilder>

  @Inject
  lateinit var childCountNavigationPageItemBuilderProvider: Provider<NavigationCountPageBuilder>

  @Inject
  lateinit var layoutPageItemBuilderProvider: Provider<LayoutPageBuilder>

  @Inject
  lateinit var favoriteNavigationPageItemBuilderProvider: Provider<FavoritesPageBuilder>

  @Inject
  lateinit var timelinePageItemBuilderProvider: Provider<TimelinePageBuilder>

  @Inject
  lateinit var poiDetailPageItemBuilderProvider: Provider<SectionListBuilder>

  @Inject
  lateinit var productDetailPageItemBuilderProvider: Provider<ProductDetailFragmentBuilder>

  @Inject
  lateinit var productsListPageItemBuilderProvider: Provider<ProductListControllerBuilder>

  @Inject
  lateinit var eventDatesViewPagerPageItemBuilderProvider: Provider<LocationPageItemBuilder>

  @Inject
  lateinit var daysListForEventDatesPageItemBuilderProvider: Provider<DayListBuilder>

  /**
   * Fully qualified because the simple name EventListBuilder is already taken by the
   * app.events.list import.
   */
  @Inject
  lateinit var eventDatesListPageItemBuilderProvider: Provider<app.eventdates.EventListBuilder>

  @Inject
  lateinit var eventDateDetailPageItemBuilderProvider: Provider<EventDatePageBuilder>

  @Inject
  lateinit var eventDateLocationListPageItemBuilderProvider: Provider<LocationListBuilder>

  @Inject
  lateinit var daysListForEventsPageItemBuilderProvider: Provider<DayEventListBuilder>

  @Inject
  lateinit var ticketDetailPageItemBuilderProvider: Provider<TicketDetailPageBuilder>

  @Inject
  lateinit var appSettingsPageItemBuilderProvider: Provider<FragmentPageItemBuilder>

  /**
   * Supplies the builder whose single build() result initPageItems stores under "menu_options" on
   * every run.
   */
  @Inject
  lateinit var optionsPageItemBuilderProvider: Provider<InfoFragmentPageItemBuilder>

  @Inject
  lateinit var routingPageItemBuilderProvider: Provider<RouteListFragmentBuilder>

  @Inject
  lateinit var routingInfoPageItemBuilderProvider: Provider<DefaultRouteFragmentBuilder>

  @Inject
  lateinit var routingItemListPageItemBuilderProvider: Provider<RouteDateBuilder>

  @Inject
  lateinit var routingGatePickerPageItemBuilderProvider: Provider<GatePickerBuilder>

  @Inject
  lateinit var routingGatePageItemBuilderProvider: Provider<GatePassBuilder>

  @Inject
  lateinit var routingRoutePageItemBuilderProvider: Provider<DatedPageItemBuilder>

  @Inject
  lateinit var routingDestinationListPageItemBuilderProvider: Provider<RouteRequestBuilder>

  @Inject
  lateinit var topicDaySelectionPageItemBuilderProvider: Provider<ExhibitorListDialogBuilder>

  @Inject
  lateinit var activityPageItemBuilderProvider: Provider<ActivityPageItemBuilder>

  @Inject
  lateinit var updateDataPageItemBuilderProvider: Provider<DataUpdateActionBuilder>

  @Inject
  lateinit var articleActivityPageItemBuilderProvider: Provider<ArticleViewScreenBuilder>

  @Inject
  lateinit var profileInterestsPageItemBuilderProvider: Provider<ProfileInterestsPageItemBuilder>

  @Inject
  lateinit var pdfPageItemBuilderProvider: Provider<PdfPageItemBuilder>

  @Inject
  lateinit var profileSettingsPageItemBuilderProvider: Provider<ProfileSettingsPageItemBuilder>

  @Inject
  lateinit var genericPageItemBuilderProvider: Provider<ProgressBarPageItemBuilder>

  @Inject
  lateinit var externalLinkPageItemBuilderProvider: Provider<ExternalLinkPageItemBuilder>

  /**
   * Typed as ComponentBuilder from app.di.providers. What the notes list getter returns is fixed
   * by this type, not by the property name.
   */
  @Inject
  lateinit var notesListPageItemBuilderProvider: Provider<ComponentBuilder>

  @Inject
  lateinit var garteToBuilderProvider: Provider<GarteToBuilder>

  @Inject
  lateinit var topicConfigDetailsPageItemBuilderProvider: Provider<TopicConfigPageBuilder>

  @Inject
  lateinit var internalPdfPageItemBuilderProvider: Provider<DocumentPageItemBuilder>

  @Inject
  lateinit var globalSearchListPageItemBuilderProvider: Provider<GlobalSearchListPageBuilder>

  @Inject
  lateinit var globalSearchWithMatchListsPageItemBuilderProvider: Provider<GlobalSearchPageItemBuilder>

  @Inject
  lateinit var entityListPageItemBuilderProvider: Provider<FilteredListBuilder>

  @Inject
  lateinit var linksListPageItemBuilderProvider: Provider<ItemListAdapterBuilder>

  /**
   * Typed as PdfPreviewPageBuilder; notificationListPageBuilder returns whatever this provider
   * supplies.
   */
  @Inject
  lateinit var notificationListPageBuilderProvider: Provider<PdfPreviewPageBuilder>

  @Inject
  lateinit var matchCategoriesListPageItemBuilderProvider: Provider<SelectionListAdapterBuilder>

  @Inject
  lateinit var stopEventListPageItemBuilderProvider: Provider<StopEventListPageItemBuilder>

  @Inject
  lateinit var stopEventsPageItemBuilderProvider: Provider<StopEventsPageBuilder>

  @Inject
  lateinit var containerScreenBuilderProvider: Provider<ContainerScreenBuilder>

  @Inject
  lateinit var solrarixPageItemBuilderProvider: Provider<FilterBuilder>

  @Inject
  lateinit var categoryChipsListPageItemBuilderProvider: Provider<CategoryListPageBuilder>

  /**
   * Cached map of registered page items
   */
  private val registeredPageItems: MutableMap<String, PageItem> = LinkedHashMap()
  /**
   * Holds items added through registerTemporaryPageItem. clearPageItems and initPageItems never
   * touch this map. An entry leaves it only through removeTemporaryPageItem or by being replaced
   * under the same id, and either way the old item is destroyed.
   */
  private val temporaryPageItems: MutableMap<String, PageItem> = LinkedHashMap()

  private val pageItemRegistry: ActionTarget =
    EntryPoints.getEntryPoint(AppGlobals.instance, ActionTarget::class.java).also { it.bind(this) }

  override val eventDateLocationListPageItemBuilder: LocationListBuilder
    get() = eventDateLocationListPageItemBuilderProvider.get()

  /**
   * Each read goes back to the provider. initPageItems reads this property once per run and builds
   * exactly one options item from it.
   */
  override val optionsPageItemBuilder: InfoFragmentPageItemBuilder
    get() = optionsPageItemBuilderProvider.get()

  override val discoverPageItemBuilder: DiscoverPageBuilder
    get() = discoverPageItemBuilderProvider.get()

  override val stopEventsPageItemBuilder: StopEventsPageBuilder
    get() = stopEventsPageItemBuilderProvider.get()

  override val profileInterestsPageItemBuilder: ProfileInterestsPageItemBuilder
    get() = profileInterestsPageItemBuilderProvider.get()

  override val messageListPageItemBuilder: ChatPageFragmentBuilder
    get() = messageListPageItemBuilderProvider.get()

  override val ticketListPageItemBuilder: TicketListFragmentBuilder
    get() = ticketListPageItemBuilderProvider.get()

  /**
   * Returns a new HashSet of the registered items only. Temporary items are left out, the
   * insertion order kept by the LinkedHashMap is lost, and later changes to the map do not show up
   * in the returned set.
   */
  override val pageItems: Set<PageItem>
    get() = HashSet(registeredPageItems.values)

  /**
   * A null id gives false. When the registered map misses, the temporary map is checked, so an id
   * present only among temporary items still returns true.
   */
  override fun hasPageItem(pageId: String?): Boolean {
    if (pageId == null) {
      return false
    }

    // check registered and temporary page items
    return if (registeredPageItems.containsKey(pageId)) true else temporaryPageItems.containsKey(pageId)
  }

  /**
   * Checks the item's current pageId, not the instance itself. Another item stored under the same
   * id, including a temporary one, also makes this true, and an item whose pageId is null gives
   * false.
   */
  override fun isPageItemRegistered(pageItem: PageItem): Boolean = hasPageItem(pageItem.pageId)

  /**
   * Destroys every registered item and then empties the map, leaving temporary items in place.
   * initPageItems calls this first and reads the private map directly afterwards, so an override
   * that skips the super call leaves the old items in place, and they are published again next to
   * the new ones.
   */
  open fun clearPageItems() {
    // clean up
    val pageItems = registeredPageItems
    // Each value is destroyed while it is still in the map. Clearing first would leave nothing to
    // iterate.
    for (pageItem in pageItems.values) {
      pageItem.destroy()
    }
    pageItems.clear()
  }

  /**
   * Returns the registered item for the id and otherwise falls back to the temporary one. It gives
   * null for a null id or for an id found in neither map. Example: with "news" present in both
   * maps, the registered item is returned.
   */
  override fun findActionByName(pageId: String?): PageItem? {
    if (pageId == null) {
      return null
    }

    // check registered page items first, then temporary ones
    val pageItem = registeredPageItems[pageId]
    return pageItem ?: temporaryPageItems[pageId]
  }

  /**
   * Writes the key onto the item, overwriting any id it already carried, so the map key and
   * pageItem.pageId agree afterwards. Temporary items with the same id are not affected and stay
   * shadowed.
   */
  open fun putPageItem(pageId: String, pageItem: PageItem) {
    pageItem.pageId = pageId

    // destroy existing page item
    val old = registeredPageItems[pageId]
    // Only a previous registered entry under this id is destroyed; when there is no earlier entry,
    // this does nothing.
    old?.destroy()

    // store
    registeredPageItems[pageId] = pageItem
  }

  /**
   * Uses the id already set on the item. An item with a null id is logged and dropped, unlike
   * registerTemporaryPageItem, which generates an id instead.
   */
  override fun registerPageItem(pageItem: PageItem) {
    // Copied into a local so that the null check below smart-casts; a smart cast cannot be applied
    // to the item's mutable pageId property itself.
    val pageId = pageItem.pageId
    if (pageId != null) {
      putPageItem(pageId, pageItem)
    } else {
      Log.w(TAG, "cannot register page item without page id")
    }
  }

  /**
   * The order of the steps matters. Old items are destroyed first. The options item is stored
   * before the subclass hook runs, so the hook can replace it under "menu_options", and
   * putPageItem then destroys the built one. Titles, organization id and tag from MelnoRioItem
   * rows are applied before onPageItemsRegistered, so the hook sees them. State is published only
   * after that, and shortcuts are published last.
   */
  override fun initPageItems() {
    // Each run starts from an empty registered map, while temporary items carry over unchanged
    // from earlier runs.
    clearPageItems()

    // the options page item is always registered
    val optionsPageBuilder = optionsPageItemBuilder
    // The id is fixed here rather than taken from the built item, because putPageItem overwrites
    // whatever pageId build() may have set.
    putPageItem("menu_options", optionsPageBuilder.build())

    // A failing hook is logged and skipped. Items it stored before throwing stay registered, and
    // the rest of initialization still runs. Only Exception is caught, so an Error still
    // propagates out of initPageItems.
    try {
      // register all pageItems
      onRegisterPageItems()
    } catch (exception: Exception) {
      Log.e(TAG, "onRegisterPageItems failed: $exception")
    }

    // This step is not inside the try, so an exception here aborts initPageItems before the
    // settings, the second hook, publishing and shortcuts run; use still closes the Realm either
    // way.
    realmProvider.get().use { realm ->
      NavigationBuilder.build(realm)
    }

    // settings from realm for page items
    val melnoRioItems = loadPageItemsFromRealm()
    // A null result is treated as an empty list, which skips the loop, so no item gets settings
    // from stored rows.
    for (melnoRioItem in melnoRioItems ?: emptyList()) {
      // Rows are matched against registered items only. A row whose id exists only in
      // temporaryPageItems is logged as missing and skipped.
      val pageItem = registeredPageItems[melnoRioItem.id]
      if (pageItem == null) {
        logMissingPageItem(melnoRioItem)
        continue
      }
      // Every value is copied from the row as it stands, so whatever the row holds replaces what
      // the item's builder had set.
      pageItem.defaultTitle = melnoRioItem.title
      pageItem.pageSubtitle = melnoRioItem.subtitle
      // organizationId is filled from the row's description field, not from a field of its own.
      pageItem.organizationId = melnoRioItem.description
      pageItem.iconName = melnoRioItem.iconName
    }

    // Process via callback
    onPageItemsRegistered()

    // publish the registered page items
    pageItemRegistry.state.bubblePageItems(registeredPageItems.values)

    // publish after all page items have been processed
    shortcutManager.publishShortcuts()
  }

  /**
   * Keeps the item's id if it has one. Otherwise it writes back an id made by
   * AppUtils.randomHexString(32), so the caller can read pageItem.pageId afterwards and pass it to
   * removeTemporaryPageItem. A registered item with the same id shadows this one in
   * findActionByName.
   */
  override fun registerTemporaryPageItem(pageItem: PageItem) {
    var pageId = pageItem.pageId
    if (pageId == null) {
      pageId = AppUtils.randomHexString(32)
    }

    pageItem.pageId = pageId

    // destroy existing page item
    val old = temporaryPageItems[pageId]
    // A previous temporary item stored under this id is destroyed before the new one takes its
    // place.
    old?.destroy()

    // store
    temporaryPageItems[pageId] = pageItem
  }

  /**
   * Does nothing for a null or unknown id; otherwise the removed item is destroyed. Registered
   * items are never removed here, even when one has a matching id.
   */
  override fun removeTemporaryPageItem(pageId: String?) {
    if (pageId == null) {
      return
    }
    temporaryPageItems.remove(pageId)?.destroy()
  }

  /**
   * Hook for subclasses to register their page items. It runs after the options item is stored and
   * before the MelnoRioItem settings are applied.
   */
  protected open fun onRegisterPageItems() {}

  /**
   * Hook that runs after MelnoRioItem settings are applied and before the registered items are
   * published.
   */
  protected open fun onPageItemsRegistered() {}

  /**
   * Only rows whose melnoRioItemTypeName equals the name of MelnoRioItemType.PROVIDED_ITEM are
   * selected. Rows of other types never reach the settings loop in initPageItems.
   */
  private fun loadPageItemsFromRealm(): List<MelnoRioItem>? {
    // copyFromRealm detaches the query results into plain objects, which is what lets the list be
    // used after the Realm is closed. The return inside the inline use lambda leaves this function
    // only after use has closed the Realm.
    realmProvider.get().use { realm ->
      return realm.copyFromRealm(
        realm
          .where(MelnoRioItem::class.java)
          // only provided page items
          .equalTo("melnoRioItemTypeName", MelnoRioItemType.PROVIDED_ITEM.name)
          .findAll()
      )
    }
  }

  private fun logMissingPageItem(melnoRioItem: MelnoRioItem) {
    // A row with a null type name is logged with an empty type after the colon.
    val type = melnoRioItem.melnoRioItemTypeName ?: ""
    Log.e(TAG, "no page item registered for id ${melnoRioItem.id}: $type")
  }

  /**
   * The remaining overrides follow the same pattern as those above: each read calls get() on the
   * matching provider. A caller that wants to reuse one builder should keep the value it received
   * rather than read the property again.
   */
  override val newsItemsListPageItemBuilder: NewsListFragmentBuilder
    get() = newsItemsListPageItemBuilderProvider.get()

  override val favoritesViewPagerPageItemBuilder: ListPageItemFactory
    get() = favoritesViewPagerPageItemBuilderProvider.get()

  override val promotionsListPageItemBuilder: PromotionListBuilder
    get() = promotionsListPageItemBuilderProvider.get()

  override val daysListForEventsPageItemBuilder: DayEventListBuilder
    get() = daysListForEventsPageItemBuilderProvider.get()

  override val eventDateDetailPageItemBuilder: EventDatePageBuilder
    get() = eventDateDetailPageItemBuilderProvider.get()

  override val appointmentsListPageItemBuilder: AppointmentsListPageItemBuilder
    get() = appointmentsListPageItemBuilderProvider.get()

  override val eventDatesViewPagerPageItemBuilder: LocationPageItemBuilder
    get() = eventDatesViewPagerPageItemBuilderProvider.get()

  override val personsListPageItemBuilder: PersonListBuilder
    get() = personsListPageItemBuilderProvider.get()

  override val organizationDetailPageItemBuilder: OrganizationRequestBuilder
    get() = organizationDetailPageItemBuilderProvider.get()

  override val personDetailPageItemBuilder: PersonPageBuilder
    get() = personDetailPageItemBuilderProvider.get()

  override val standsListPageItemBuilder: HallListBuilder
    get() = standsListPageItemBuilderProvider.get()

  override val standBindingsListPageItemBuilder: ExhibitorListBuilder
    get() = standBindingsListPageItemBuilderProvider.get()

  override val routingGatePickerPageItemBuilder: GatePickerBuilder
    get() = routingGatePickerPageItemBuilderProvider.get()

  override val eventDetailPageItemBuilder: EventPageBuilder
    get() = eventDetailPageItemBuilderProvider.get()

  override val matchCategoriesListPageItemBuilder: SelectionListAdapterBuilder
    get() = matchCategoriesListPageItemBuilderProvider.get()

  override val calendarEntryListsViewPagerPageItemBuilder: CalendarEntryPageBuilder
    get() = calendarEntryListsViewPagerPageItemBuilderProvider.get()

  override val gmSolrarixPageItemBuilder: SolraRixPageBuilder
    get() = gmSolrarixPageItemBuilderProvider.get()

  override val routingInfoPageItemBuilder: DefaultRouteFragmentBuilder
    get() = routingInfoPageItemBuilderProvider.get()

  override val newsItemDetailPageItemBuilder: NewsDetailBuilder
    get() = newsItemDetailPageItemBuilderProvider.get()

  override val chatPageItemBuilder: ChatPageBuilder
    get() = chatPageItemBuilderProvider.get()

  override val hallsListPageItemBuilder: ExhibitionNavigator
    get() = hallsListPageItemBuilderProvider.get()

  override val categoryChipsListPageItemBuilder: CategoryListPageBuilder
    get() = categoryChipsListPageItemBuilderProvider.get()

  override val topicConfigDetailsPageItemBuilder: TopicConfigPageBuilder
    get() = topicConfigDetailsPageItemBuilderProvider.get()

  override val qrCodeViewPagerPageItemBuilder: PageItemAdapter
    get() = qrCodeViewPagerPageItemBuilderProvider.get()

  override val actionHandlerQrCodeScannerPageItemBuilder: QrCodeScannerPageBuilder
    get() = actionHandlerQrCodeScannerPageItemBuilderProvider.get()

  override val matchQRCodePageItemBuilder: SimplePageItemBuilder
    get() = matchQRCodePageItemBuilderProvider.get()

  override val linksListPageItemBuilder: ItemListAdapterBuilder
    get() = linksListPageItemBuilderProvider.get()

  override val appointmentsViewPagerPageItemBuilder: ContentPageItemFactory
    get() = appointmentsViewPagerPageItemBuilderProvider.get()

  override val cameraPageItemBuilder: CameraSection
    get() = cameraPageItemBuilderProvider.get()

  override val activityPageItemBuilder: ActivityPageItemBuilder
    get() = activityPageItemBuilderProvider.get()

  override val pdfPageItemBuilder: PdfPageItemBuilder
    get() = pdfPageItemBuilderProvider.get()

  override val articleListPageItemBuilder: ArticleListFactory
    get() = articleListPageItemBuilderProvider.get()

  override val timelinePageItemBuilder: TimelinePageBuilder
    get() = timelinePageItemBuilderProvider.get()

  override val internalPdfPageItemBuilder: DocumentPageItemBuilder
    get() = internalPdfPageItemBuilderProvider.get()

  override val articleActivityPageItemBuilder: ArticleViewScreenBuilder
    get() = articleActivityPageItemBuilderProvider.get()

  override val routingGatePageItemBuilder: GatePassBuilder
    get() = routingGatePageItemBuilderProvider.get()

  override val infoPageItemBuilder: InfoPageBuilder
    get() = infoPageItemBuilderProvider.get()

  override val poiDetailPageItemBuilder: SectionListBuilder
    get() = poiDetailPageItemBuilderProvider.get()

  override val daysListForEventDatesPageItemBuilder: DayListBuilder
    get() = daysListForEventDatesPageItemBuilderProvider.get()

  /**
   * Returns app.eventdates.EventListBuilder, which is a different type from the
   * app.events.list.EventListBuilder returned by eventsListPageItemBuilder.
   */
  override val eventDatesListPageItemBuilder: app.eventdates.EventListBuilder
    get() = eventDatesListPageItemBuilderProvider.get()

  override val startPageItemBuilder: BlockPageBuilder
    get() = startPageItemBuilderProvider.get()

  override val solrarixPageItemBuilder: FilterBuilder
    get() = solrarixPageItemBuilderProvider.get()

  override val eventsListPageItemBuilder: EventListBuilder
    get() = eventsListPageItemBuilderProvider.get()

  override val profileSettingsPageItemBuilder: ProfileSettingsPageItemBuilder
    get() = profileSettingsPageItemBuilderProvider.get()

  override val externalLinkPageItemBuilder: ExternalLinkPageItemBuilder
    get() = externalLinkPageItemBuilderProvider.get()

  /**
   * Returns a ComponentBuilder; the provider's type, not the property name, fixes what callers
   * receive here.
   */
  override val notesListPageItemBuilder: ComponentBuilder
    get() = notesListPageItemBuilderProvider.get()

  override val editCalendarEntryPageItemBuilder: EditCalendarEntryPageItemBuilder
    get() = editCalendarEntryPageItemBuilderProvider.get()

  override val newsItemStoryPageItemBuilder: NewsItemPageItemBuilder
    get() = newsItemStoryPageItemBuilderProvider.get()

  override val ticketWalletPageItemBuilder: TicketWalletPageBuilder
    get() = ticketWalletPageItemBuilderProvider.get()

  /**
   * Callers receive a PdfPreviewPageBuilder, whatever the property name suggests.
   */
  override val notificationListPageBuilder: PdfPreviewPageBuilder
    get() = notificationListPageBuilderProvider.get()

  override val routingPageItemBuilder: RouteListFragmentBuilder
    get() = routingPageItemBuilderProvider.get()

  override val routingRoutePageItemBuilder: DatedPageItemBuilder
    get() = routingRoutePageItemBuilderProvider.get()

  override val routingDestinationListPageItemBuilder: RouteRequestBuilder
    get() = routingDestinationListPageItemBuilderProvider.get()

  /**
   * Returns the app.chat2 class. newsItemStoriesPageItemBuilder, near the end of this class,
   * returns the app.detailpage class with the same simple name.
   */
  override val matchListsPageItemBuilder: MatchListsPageItemBuilder
    get() = matchListsPageItemBuilderProvider.get()

  override val jobOffersListPageItemBuilder: JobOfferListBuilder
    get() = jobOffersListPageItemBuilderProvider.get()

  override val jobOfferDetailPageItemBuilder: JobOfferDetailFragmentBuilder
    get() = jobOfferDetailPageItemBuilderProvider.get()

  override val trademarksListPageItemBuilder: TrademarkListBuilder
    get() = trademarksListPageItemBuilderProvider.get()

  override val trademarkDetailPageItemBuilder: TrademarkPageBuilder
    get() = trademarkDetailPageItemBuilderProvider.get()

  override val customEntitiesListPageItemBuilder: RalneZoBuilder
    get() = customEntitiesListPageItemBuilderProvider.get()

  override val categoriesListPageItemBuilder: ItemQuery
    get() = categoriesListPageItemBuilderProvider.get()

  override val stopEventListPageItemBuilder: StopEventListPageItemBuilder
    get() = stopEventListPageItemBuilderProvider.get()

  override val entityListPageItemBuilder: FilteredListBuilder
    get() = entityListPageItemBuilderProvider.get()

  override val globalSearchListPageItemBuilder: GlobalSearchListPageBuilder
    get() = globalSearchListPageItemBuilderProvider.get()

  override val globalSearchWithMatchListsPageItemBuilder: GlobalSearchPageItemBuilder
    get() = globalSearchWithMatchListsPageItemBuilderProvider.get()

  override val routingItemListPageItemBuilder: RouteDateBuilder
    get() = routingItemListPageItemBuilderProvider.get()

  override val personBindingToEntityListPageItemBuilder: MixedItemListBuilder
    get() = personBindingToEntityListPageItemBuilderProvider.get()

  override val matchItemsListPageItemBuilder: MatchListItemBuilder
    get() = matchItemsListPageItemBuilderProvider.get()

  override val editionDetailActivityPageItemBuilder: EditionScreenBuilder
    get() = editionDetailActivityPageItemBuilderProvider.get()

  override val appSettingsPageItemBuilder: FragmentPageItemBuilder
    get() = appSettingsPageItemBuilderProvider.get()

  override val ticketDetailPageItemBuilder: TicketDetailPageBuilder
    get() = ticketDetailPageItemBuilderProvider.get()

  /**
   * DataUpdateActionBuilder resolves from package app.pages, because it has no import.
   */
  override val updateDataPageItemBuilder: DataUpdateActionBuilder
    get() = updateDataPageItemBuilderProvider.get()

  override val calendarEntryDetailPageItemBuilder: CalendarEntryDetailPageBuilder
    get() = calendarEntryDetailPageItemBuilderProvider.get()

  override val calendarEntryListPageItemBuilder: CalendarEntryListPageBuilder
    get() = calendarEntryListPageItemBuilderProvider.get()

  override val editUserProfilePageItemBuilder: ProfilePageBuilder
    get() = editUserProfilePageItemBuilderProvider.get()

  override val userProfileDetailPageItemBuilder: DetailPageAdapter
    get() = userProfileDetailPageItemBuilderProvider.get()

  override val promotionDetailPageItemBuilder: PromotionPageBuilder
    get() = promotionDetailPageItemBuilderProvider.get()

  override val calendarItemListPageItemBuilder: CalendarEntryListFactory
    get() = calendarItemListPageItemBuilderProvider.get()

  override val dynamicDetailPageItemBuilder: DetailPageBuilder
    get() = dynamicDetailPageItemBuilderProvider.get()

  override val accountActivationPageItemBuilder: AccountActivationPageItemBuilder
    get() = accountActivationPageItemBuilderProvider.get()

  /**
   * Returns app.syviria.SyviRiaPageBuilder, while the QR code scanner variant below returns the
   * imported pageitems.SyviRiaPageBuilder.
   */
  override val syviRiaUnlockMethodPageItemBuilder: app.syviria.SyviRiaPageBuilder
    get() = syviRiaUnlockMethodPageItemBuilderProvider.get()

  override val syviRiaUnlockQRCodeScannerPageItemBuilder: SyviRiaPageBuilder
    get() = syviRiaUnlockQRCodeScannerPageItemBuilderProvider.get()

  override val topicDaySelectionPageItemBuilder: ExhibitorListDialogBuilder
    get() = topicDaySelectionPageItemBuilderProvider.get()

  override val webViewPageItemBuilder: WebsitePageItemFactory
    get() = webViewPageItemBuilderProvider.get()

  override val exhibitorsListPageItemBuilder: SponsorListBuilder
    get() = exhibitorsListPageItemBuilderProvider.get()

  override val exhibitorStringAttributeListPageItemBuilder: StringListBuilder
    get() = exhibitorStringAttributeListPageItemBuilderProvider.get()

  override val productDetailPageItemBuilder: ProductDetailFragmentBuilder
    get() = productDetailPageItemBuilderProvider.get()

  override val productsListPageItemBuilder: ProductListControllerBuilder
    get() = productsListPageItemBuilderProvider.get()

  override val imagePageItemBuilder: ImagePageBuilder
    get() = imagePageItemBuilderProvider.get()

  override val imageGalleryOverviewPageItemBuilder: ImageGalleryOverviewPageBuilder
    get() = imageGalleryOverviewPageItemBuilderProvider.get()

  override val childCountNavigationPageItemBuilder: NavigationCountPageBuilder
    get() = childCountNavigationPageItemBuilderProvider.get()

  override val flexibleNavigationPageItemBuilder: NavigationPageBuilder
    get() = flexibleNavigationPageItemBuilderProvider.get()

  override val favoriteNavigationPageItemBuilder: FavoritesPageBuilder
    get() = favoriteNavigationPageItemBuilderProvider.get()

  override val pageNotAvailablePageItemBuilder: ContentPageItemBuilder
    get() = pageNotAvailablePageItemBuilderProvider.get()

  override val conversationListPageItemBuilder: ConversationListFragmentBuilder
    get() = conversationListPageItemBuilderProvider.get()

  override val videoPageItemBuilder: VideoPageItemFactory
    get() = videoPageItemBuilderProvider.get()

  override val channelPageItemBuilder: ChannelPageBuilder
    get() = channelPageItemBuilderProvider.get()

  /**
   * Fully qualified to keep this app.detailpage type apart from the imported app.chat2
   * MatchListsPageItemBuilder.
   */
  override val newsItemStoriesPageItemBuilder: app.detailpage.MatchListsPageItemBuilder
    get() = newsItemStoriesPageItemBuilderProvider.get()

  companion object {
    // Log tag shared by the warning in registerPageItem and the errors from the hook call and the
    // missing-item check.
    private const val TAG = "PageManager"
  }
}
