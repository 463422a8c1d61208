/*
 * Declares one read-only property per page builder, plus the calls on a page-item registry. Kotlin
 * interface vals hold no value here: each implementation supplies a getter, which Java code
 * reaches as getXxx(). Registry lookups by id take a nullable String, while membership checks and
 * registration take a non-null PageItem.
 */
package app.pages

import agenda.TimelinePageBuilder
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
import app.detailpage.DetailPageBuilder
import app.detailpage.NewsItemPageItemBuilder
import app.di.providers.ComponentBuilder
import app.di2.NewsListFragmentBuilder
import app.eventdates.DayListBuilder
import app.eventdates.LocationListBuilder
import app.eventdates.LocationPageItemBuilder
import app.events.list.DayEventListBuilder
import app.events.list.EventListBuilder
import app.filter.FilterBuilder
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
import app.navigation2.NavigationCountPageBuilder
import app.navigation2.NavigationPageBuilder
import app.pageitems.ActivityPageItemBuilder
import app.pageitems.ContentPageItemBuilder
import app.pageitems.DocumentPageItemBuilder
import app.pageitems.ExternalLinkPageItemBuilder
import app.pageitems.FragmentPageItemBuilder
import app.pageitems.InfoFragmentPageItemBuilder
import app.pageitems.PdfPageItemBuilder
import app.pageitems.ProfileInterestsPageItemBuilder
import app.pageitems.ProfileSettingsPageItemBuilder
import app.pageitems.WebsitePageItemFactory
import app.pagelist.MatchListItemBuilder
import app.pagelist.PersonListBuilder
import app.paging.PdfPreviewPageBuilder
import app.productlist.ProductListControllerBuilder
import app.profile.injection.TicketWalletPageBuilder
import app.profile.injection.TicketListFragmentBuilder
import app.ralnezo.RalneZoBuilder
import app.stopevent.StopEventListPageItemBuilder
import app.stops.StopEventsPageBuilder
import app.topicconfig.TopicConfigPageBuilder
import chat.ChatPageFragmentBuilder
import de.elmenex.messeapp.core.presentation.appointments.edit.EditCalendarEntryPageItemBuilder
import de.elmenex.messeapp.core.presentation.profile.ProfilePageBuilder
import fragment.VideoPageItemFactory
import gallery.ImageGalleryOverviewPageBuilder
import gallery.ImagePageBuilder
import pageitems.PageItemAdapter
import pageitems.QrCodeScannerPageBuilder
import pageitems.SyviRiaPageBuilder
import promotion.list.PromotionListBuilder
import solrarix.SolraRixPageBuilder
import trademarklist.TrademarkListBuilder
import ui.hall.HallListBuilder

/**
 * The page manager's API: the page builders and the registry of page items.
 */
interface AppComponent {

    /**
     * Names and types often diverge: this property ends in PageItemBuilder yet is typed
     * LocationListBuilder. Callers receive exactly the declared type, so go by the type rather
     * than the name.
     */
    val eventDateLocationListPageItemBuilder: LocationListBuilder

    /**
     * InfoFragmentPageItemBuilder from app.pageitems is a different type from the InfoPageBuilder
     * that infoPageItemBuilder returns.
     */
    val optionsPageItemBuilder: InfoFragmentPageItemBuilder

    val discoverPageItemBuilder: DiscoverPageBuilder

    val stopEventsPageItemBuilder: StopEventsPageBuilder

    val profileInterestsPageItemBuilder: ProfileInterestsPageItemBuilder

    /**
     * ChatPageFragmentBuilder from the chat package is distinct from chatPageItemBuilder's
     * app.chat ChatPageBuilder, so the compiler keeps the two apart.
     */
    val messageListPageItemBuilder: ChatPageFragmentBuilder

    val ticketListPageItemBuilder: TicketListFragmentBuilder

    val newsItemsListPageItemBuilder: NewsListFragmentBuilder

    /**
     * ListPageItemFactory is not imported, so it resolves to the type in app.pages, this
     * interface's own package.
     */
    val favoritesViewPagerPageItemBuilder: ListPageItemFactory

    val promotionsListPageItemBuilder: PromotionListBuilder

    val daysListForEventsPageItemBuilder: DayEventListBuilder

    val eventDateDetailPageItemBuilder: EventDatePageBuilder

    val appointmentsListPageItemBuilder: AppointmentsListPageItemBuilder

    val eventDatesViewPagerPageItemBuilder: LocationPageItemBuilder

    val personsListPageItemBuilder: PersonListBuilder

    val organizationDetailPageItemBuilder: OrganizationRequestBuilder

    val personDetailPageItemBuilder: PersonPageBuilder

    val standsListPageItemBuilder: HallListBuilder

    val standBindingsListPageItemBuilder: ExhibitorListBuilder

    val routingGatePickerPageItemBuilder: GatePickerBuilder

    val eventDetailPageItemBuilder: EventPageBuilder

    val matchCategoriesListPageItemBuilder: SelectionListAdapterBuilder

    val calendarEntryListsViewPagerPageItemBuilder: CalendarEntryPageBuilder

    /**
     * This is the solrarix package's SolraRixPageBuilder; solrarixPageItemBuilder, despite the
     * similar name, returns app.filter's FilterBuilder.
     */
    val gmSolrarixPageItemBuilder: SolraRixPageBuilder

    val routingInfoPageItemBuilder: DefaultRouteFragmentBuilder

    val newsItemDetailPageItemBuilder: NewsDetailBuilder

    val chatPageItemBuilder: ChatPageBuilder

    /**
     * Typed ExhibitionNavigator from app.halls; the HallListBuilder from ui.hall belongs to
     * standsListPageItemBuilder instead.
     */
    val hallsListPageItemBuilder: ExhibitionNavigator

    val categoryChipsListPageItemBuilder: CategoryListPageBuilder

    val topicConfigDetailsPageItemBuilder: TopicConfigPageBuilder

    /**
     * PageItemAdapter is the top-level pageitems package's type, not one from app.pageitems.
     */
    val qrCodeViewPagerPageItemBuilder: PageItemAdapter

    val actionHandlerQrCodeScannerPageItemBuilder: QrCodeScannerPageBuilder

    val matchQRCodePageItemBuilder: SimplePageItemBuilder

    val linksListPageItemBuilder: ItemListAdapterBuilder

    /**
     * ContentPageItemFactory likewise resolves in app.pages. It is not the imported app.pageitems
     * ContentPageItemBuilder that pageNotAvailablePageItemBuilder returns.
     */
    val appointmentsViewPagerPageItemBuilder: ContentPageItemFactory

    val cameraPageItemBuilder: CameraSection

    val activityPageItemBuilder: ActivityPageItemBuilder

    val pdfPageItemBuilder: PdfPageItemBuilder

    val articleListPageItemBuilder: ArticleListFactory

    /**
     * TimelinePageBuilder comes from the top-level agenda package, not from an app subpackage.
     */
    val timelinePageItemBuilder: TimelinePageBuilder

    /**
     * DocumentPageItemBuilder and pdfPageItemBuilder's PdfPageItemBuilder both come from
     * app.pageitems but are separate types, so the two PDF properties cannot stand in for each
     * other.
     */
    val internalPdfPageItemBuilder: DocumentPageItemBuilder

    val articleActivityPageItemBuilder: ArticleViewScreenBuilder

    val routingGatePageItemBuilder: GatePassBuilder

    val infoPageItemBuilder: InfoPageBuilder

    val poiDetailPageItemBuilder: SectionListBuilder

    val daysListForEventDatesPageItemBuilder: DayListBuilder

    /**
     * Written fully qualified because the simple name EventListBuilder is already imported from
     * app.events.list, the type that eventsListPageItemBuilder uses.
     */
    val eventDatesListPageItemBuilder: app.eventdates.EventListBuilder

    val startPageItemBuilder: BlockPageBuilder

    val solrarixPageItemBuilder: FilterBuilder

    val eventsListPageItemBuilder: EventListBuilder

    val profileSettingsPageItemBuilder: ProfileSettingsPageItemBuilder

    val externalLinkPageItemBuilder: ExternalLinkPageItemBuilder

    /**
     * ComponentBuilder comes from app.di.providers, a different package from the page builders
     * around it.
     */
    val notesListPageItemBuilder: ComponentBuilder

    val editCalendarEntryPageItemBuilder: EditCalendarEntryPageItemBuilder

    val newsItemStoryPageItemBuilder: NewsItemPageItemBuilder

    val ticketWalletPageItemBuilder: TicketWalletPageBuilder

    /**
     * Typed PdfPreviewPageBuilder, which feeds PageItemBuilder a PdfPreviewPage provider. Each
     * such page builds a new PdfPreviewFragment and reports the NOTIFICATION route as its page
     * key.
     */
    val notificationListPageBuilder: PdfPreviewPageBuilder

    val routingPageItemBuilder: RouteListFragmentBuilder

    val routingRoutePageItemBuilder: DatedPageItemBuilder

    val routingDestinationListPageItemBuilder: RouteRequestBuilder

    /**
     * This is the app.chat2 type. newsItemStoriesPageItemBuilder returns a different
     * MatchListsPageItemBuilder from app.detailpage, which is spelled out in full there.
     */
    val matchListsPageItemBuilder: MatchListsPageItemBuilder

    val jobOffersListPageItemBuilder: JobOfferListBuilder

    val jobOfferDetailPageItemBuilder: JobOfferDetailFragmentBuilder

    val trademarksListPageItemBuilder: TrademarkListBuilder

    val trademarkDetailPageItemBuilder: TrademarkPageBuilder

    val customEntitiesListPageItemBuilder: RalneZoBuilder

    /**
     * Typed ItemQuery. categoryChipsListPageItemBuilder and matchCategoriesListPageItemBuilder use
     * two other app.category3 types, so the three category properties are not interchangeable.
     */
    val categoriesListPageItemBuilder: ItemQuery

    val stopEventListPageItemBuilder: StopEventListPageItemBuilder

    val entityListPageItemBuilder: FilteredListBuilder

    val globalSearchListPageItemBuilder: GlobalSearchListPageBuilder

    val globalSearchWithMatchListsPageItemBuilder: GlobalSearchPageItemBuilder

    val routingItemListPageItemBuilder: RouteDateBuilder

    val personBindingToEntityListPageItemBuilder: MixedItemListBuilder

    val matchItemsListPageItemBuilder: MatchListItemBuilder

    /**
     * EditionScreenBuilder shares the app.launch package with the ArticleViewScreenBuilder of
     * articleActivityPageItemBuilder.
     */
    val editionDetailActivityPageItemBuilder: EditionScreenBuilder

    val appSettingsPageItemBuilder: FragmentPageItemBuilder

    val ticketDetailPageItemBuilder: TicketDetailPageBuilder

    /**
     * DataUpdateActionBuilder has no import either and resolves in app.pages.
     */
    val updateDataPageItemBuilder: DataUpdateActionBuilder

    val calendarEntryDetailPageItemBuilder: CalendarEntryDetailPageBuilder

    val calendarEntryListPageItemBuilder: CalendarEntryListPageBuilder

    val editUserProfilePageItemBuilder: ProfilePageBuilder

    /**
     * DetailPageAdapter comes from app.detail, unlike dynamicDetailPageItemBuilder's
     * DetailPageBuilder, which comes from app.detailpage.
     */
    val userProfileDetailPageItemBuilder: DetailPageAdapter

    val promotionDetailPageItemBuilder: PromotionPageBuilder

    val calendarItemListPageItemBuilder: CalendarEntryListFactory

    val dynamicDetailPageItemBuilder: DetailPageBuilder

    val accountActivationPageItemBuilder: AccountActivationPageItemBuilder

    /**
     * Fully qualified from app.syviria to keep it apart from the imported
     * pageitems.SyviRiaPageBuilder of the QR code scanner property below.
     */
    val syviRiaUnlockMethodPageItemBuilder: app.syviria.SyviRiaPageBuilder

    val syviRiaUnlockQRCodeScannerPageItemBuilder: SyviRiaPageBuilder

    val topicDaySelectionPageItemBuilder: ExhibitorListDialogBuilder

    val webViewPageItemBuilder: WebsitePageItemFactory

    /**
     * StringListBuilder, SponsorListBuilder and ExhibitorListBuilder all come from app.list.query.
     * exhibitorsListPageItemBuilder is the SponsorListBuilder one, while ExhibitorListBuilder
     * serves standBindingsListPageItemBuilder.
     */
    val exhibitorsListPageItemBuilder: SponsorListBuilder

    val exhibitorStringAttributeListPageItemBuilder: StringListBuilder

    val productDetailPageItemBuilder: ProductDetailFragmentBuilder

    val productsListPageItemBuilder: ProductListControllerBuilder

    val imagePageItemBuilder: ImagePageBuilder

    val imageGalleryOverviewPageItemBuilder: ImageGalleryOverviewPageBuilder

    val childCountNavigationPageItemBuilder: NavigationCountPageBuilder

    val flexibleNavigationPageItemBuilder: NavigationPageBuilder

    val favoriteNavigationPageItemBuilder: FavoritesPageBuilder

    val pageNotAvailablePageItemBuilder: ContentPageItemBuilder

    val conversationListPageItemBuilder: ConversationListFragmentBuilder

    val videoPageItemBuilder: VideoPageItemFactory

    val channelPageItemBuilder: ChannelPageBuilder

    /**
     * Fully qualified because the simple name MatchListsPageItemBuilder already refers to the
     * imported app.chat2 type that matchListsPageItemBuilder uses.
     */
    val newsItemStoriesPageItemBuilder: app.detailpage.MatchListsPageItemBuilder

    /**
     * Never null. An empty set means no page items are tracked.
     */
    val pageItems: Set<PageItem>

    /**
     * Looks up by id, and the id may be null; isPageItemRegistered instead asks about a PageItem
     * instance.
     */
    fun hasPageItem(pageId: String?): Boolean

    /**
     * Takes the PageItem object itself, the same type registerPageItem accepts, rather than an id.
     */
    fun isPageItemRegistered(pageItem: PageItem): Boolean

    /**
     * Both the name and the result may be null, so callers must handle the case where nothing
     * matches.
     */
    fun findActionByName(pageId: String?): PageItem?

    /**
     * Registers a page item with this component; hasPageItem queries the same registry.
     */
    fun registerPageItem(pageItem: PageItem)

    /**
     * Rebuilds the registered page items from the navigation data.
     */
    fun initPageItems()

    /**
     * Adds by instance, while removeTemporaryPageItem removes by a nullable id, so a caller that
     * wants to undo the registration needs the item's id.
     */
    fun registerTemporaryPageItem(pageItem: PageItem)

    fun removeTemporaryPageItem(pageId: String?)
}
