package app.pages;

import agenda.TimelinePageBuilder;

import app.article.list.ArticleListFactory;

import app.calendar.list.CalendarEntryListFactory;

import app.calendar.detail.CalendarEntryDetailPageBuilder;

import app.calendarentry.CalendarEntryPageBuilder;

import app.calendarlist.CalendarEntryListPageBuilder;

import app.camera.CameraSection;

import category.CategoriesListPageItemBuilder;
import category.CategoryChipsListPageItemBuilder;
import category.MatchCategoriesListPageItemBuilder;

import app.chat.ChatPageBuilder;

import chat.ChatPageFragmentBuilder;

import app.di.providers.ComponentBuilder;

import app.conversation.ConversationListFragmentBuilder;

import de.elmenex.messeapp.core.presentation.appointments.edit.EditCalendarEntryPageItemBuilder;
import de.elmenex.messeapp.core.presentation.profile.ProfilePageBuilder;

import detail.ChannelPageItemBuilder;
import app.detail.DetailPageAdapter;
import detail.DiscoverPageItemBuilder;
import detail.EventDateDetailPageItemBuilder;
import detail.EventDetailPageItemBuilder;
import detail.JobOfferDetailPageItemBuilder;
import detail.NewsItemDetailPageItemBuilder;
import detail.OrganizationDetailPageItemBuilder;
import detail.PersonDetailPageItemBuilder;
import detail.ProductDetailPageItemBuilder;
import detail.PromotionDetailPageItemBuilder;
import app.detail.SectionListBuilder;
import detail.StartPageItemBuilder;
import detail.TicketDetailPageItemBuilder;
import detail.TrademarkDetailPageItemBuilder;

import app.eventdates.DayListBuilder;
import eventdates.EventListBuilder;
import app.eventdates.LocationListBuilder;
import app.eventdates.LocationPageItemBuilder;

import app.events.list.DayEventListBuilder;
import events.EventsListPageItemBuilder;

import exhibition.ExhibitionNavigator;

import app.ralnezo.RalneZoBuilder;

import app.filter.FilterBuilder;

import gallery.ImageGalleryOverviewPageBuilder;
import gallery.ImagePageBuilder;

import app.gatepass.DatedPageItemBuilder;
import app.gatepass.DefaultRouteFragmentBuilder;
import app.gatepass.ExhibitorListDialogBuilder;
import app.gatepass.GatePassBuilder;
import app.gatepass.GatePickerBuilder;
import app.gatepass.RouteDateBuilder;
import app.gatepass.RouteListFragmentBuilder;
import app.gatepass.RouteRequestBuilder;

import solrarix.SolraRixPageBuilder;

import ui.hall.HallListBuilder;

import app.infopage.InfoPageBuilder;

import io.realm.Realm;

import app.lists.ItemListAdapterBuilder;

import javax.inject.Provider;

import app.joboffer.JobOfferListBuilder;

import app.launch.ContainerScreenBuilder;
import app.launch.EditionScreenBuilder;
import app.launch.ProgramScreenBuilder;

import app.list.AppointmentsListPageItemBuilder;
import list.EntityListPageItemBuilder;
import app.list.ListFragmentPageItemBuilder;
import app.list.ListPageItemBuilder;
import app.list.MixedItemListBuilder;

import app.chat2.AccountActivationPageItemBuilder;
import matchmaking.MatchListsPageItemBuilder;
import app.chat2.SimplePageItemBuilder;

import app.navigation2.FavoritesPageBuilder;
import app.navigation2.LayoutPageBuilder;
import app.navigation2.NavigationCountPageBuilder;
import app.navigation2.NavigationPageBuilder;

import app.di2.NewsListFragmentBuilder;

import app.pageitems.ActivityPageItemBuilder;
import app.pageitems.ContentPageItemBuilder;
import app.pageitems.DocumentPageItemBuilder;
import app.pageitems.ExternalLinkPageItemBuilder;
import app.pageitems.FragmentPageItemBuilder;
import pageitems.GenericPageItemBuilder;
import app.pageitems.InfoFragmentPageItemBuilder;
import app.pageitems.PdfPageItemBuilder;
import app.pageitems.ProfileInterestsPageItemBuilder;
import app.pageitems.ProfileSettingsPageItemBuilder;
import app.pageitems.TwitterPageItemBuilder;
import app.pageitems.WebsitePageItemFactory;

import app.paging.PageItemList;

import app.pagelist.MatchListItemBuilder;
import app.pagelist.PersonDetailListBuilder;
import app.pagelist.PersonListBuilder;

import app.productlist.ProductListControllerBuilder;

import profileedit.EditUserProfileConfig;

import promotion.list.PromotionListBuilder;

import app.list.query.ExhibitorListBuilder;
import app.list.query.SponsorListFactory;
import app.list.query.StringListBuilder;

import pageitems.PageItemAdapter;
import pageitems.QrCodeScannerPageBuilder;
import scanner.TicketGuardItemPageBuilder;

import app.topics.ShortcutPublisher;

import app.profile.injection.PageStateHolder;
import app.profile.injection.ProfileStateHolder;

import app.stopevent.StopEventListPageItemBuilder;

import app.stops.StopListFragmentBuilder;

import stories.DynamicDetailPageItemBuilder;
import stories.NewsItemStoriesPageItemBuilder;
import stories.NewsItemStoryPageItemBuilder;

import syviria.SyviRiaPageBuilder;

import app.topicconfig.TopicConfigFragmentBuilder;
import app.topicconfig.GarteToBuilder;

import trademarklist.TrademarkListBuilder;

/**
 * Assigns PageManager's dependency fields one by one, so those fields must stay visible to this
 * package. Renaming or retyping a field in PageManager means changing the matching method here.
 */
public final class ApplicationStateInjector {
  /**
   * Most fields hold a Provider rather than an instance, so PageManager can call get() each time
   * it needs one. Builders from factories such as ActionCommandBuilderFactory are new on every
   * get(), so build state is never shared between pages.
   */
  public static void injectProfilePageBuilderProvider(PageManager instance,
      Provider<ProfilePageBuilder> profilePageBuilderProvider) {
    instance.profilePageBuilderProvider = profilePageBuilderProvider;
  }

  public static void injectProfileSettingsPageItemBuilderProvider(PageManager instance,
      Provider<ProfileSettingsPageItemBuilder> profileSettingsPageItemBuilderProvider) {
    instance.profileSettingsPageItemBuilderProvider = profileSettingsPageItemBuilderProvider;
  }

  public static void injectEditionScreenBuilderProvider(PageManager instance,
      Provider<EditionScreenBuilder> editionScreenBuilderProvider) {
    instance.editionScreenBuilderProvider = editionScreenBuilderProvider;
  }

  public static void injectGenericPageItemBuilderProvider(PageManager instance,
      Provider<GenericPageItemBuilder> genericPageItemBuilderProvider) {
    instance.genericPageItemBuilderProvider = genericPageItemBuilderProvider;
  }

  /**
   * AppComponent has no getter for ContainerScreenBuilder; this field is the only route to it
   * shown here.
   */
  public static void injectContainerScreenBuilderProvider(PageManager instance,
      Provider<ContainerScreenBuilder> containerScreenBuilderProvider) {
    instance.containerScreenBuilderProvider = containerScreenBuilderProvider;
  }

  public static void injectPromotionDetailPageItemBuilderProvider(PageManager instance,
      Provider<PromotionDetailPageItemBuilder> promotionDetailPageItemBuilderProvider) {
    instance.promotionDetailPageItemBuilderProvider = promotionDetailPageItemBuilderProvider;
  }

  public static void injectEntityListPageItemBuilderProvider(PageManager instance,
      Provider<EntityListPageItemBuilder> entityListPageItemBuilderProvider) {
    instance.entityListPageItemBuilderProvider = entityListPageItemBuilderProvider;
  }

  public static void injectPromotionListBuilderProvider(PageManager instance,
      Provider<PromotionListBuilder> promotionListBuilderProvider) {
    instance.promotionListBuilderProvider = promotionListBuilderProvider;
  }

  public static void injectEventDateDetailPageItemBuilderProvider(PageManager instance,
      Provider<EventDateDetailPageItemBuilder> eventDateDetailPageItemBuilderProvider) {
    instance.eventDateDetailPageItemBuilderProvider = eventDateDetailPageItemBuilderProvider;
  }

  public static void injectPageItemAdapterProvider(PageManager instance,
      Provider<PageItemAdapter> pageItemAdapterProvider) {
    instance.pageItemAdapterProvider = pageItemAdapterProvider;
  }

  /**
   * AppComponent exposes no LocationListBuilder, so pages that need it reach it only through this
   * field.
   */
  public static void injectLocationListBuilderProvider(PageManager instance,
      Provider<LocationListBuilder> locationListBuilderProvider) {
    instance.locationListBuilderProvider = locationListBuilderProvider;
  }

  /**
   * Realm instances are bound to the thread that opened them. Call get() on the thread that will
   * use the result rather than passing one across threads.
   */
  public static void injectRealmProvider(PageManager instance, Provider<Realm> realmProvider) {
    instance.realmProvider = realmProvider;
  }

  public static void injectEventListBuilderProvider(PageManager instance,
      Provider<EventListBuilder> eventListBuilderProvider) {
    instance.eventListBuilderProvider = eventListBuilderProvider;
  }

  public static void injectRouteRequestBuilderProvider(PageManager instance,
      Provider<RouteRequestBuilder> routeRequestBuilderProvider) {
    instance.routeRequestBuilderProvider = routeRequestBuilderProvider;
  }

  public static void injectLocationPageItemBuilderProvider(PageManager instance,
      Provider<LocationPageItemBuilder> locationPageItemBuilderProvider) {
    instance.locationPageItemBuilderProvider = locationPageItemBuilderProvider;
  }

  public static void injectGatePassBuilderProvider(PageManager instance,
      Provider<GatePassBuilder> gatePassBuilderProvider) {
    instance.gatePassBuilderProvider = gatePassBuilderProvider;
  }

  public static void injectEventDetailPageItemBuilderProvider(PageManager instance,
      Provider<EventDetailPageItemBuilder> eventDetailPageItemBuilderProvider) {
    instance.eventDetailPageItemBuilderProvider = eventDetailPageItemBuilderProvider;
  }

  public static void injectGatePickerBuilderProvider(PageManager instance,
      Provider<GatePickerBuilder> gatePickerBuilderProvider) {
    instance.gatePickerBuilderProvider = gatePickerBuilderProvider;
  }

  public static void injectEventsListPageItemBuilderProvider(PageManager instance,
      Provider<EventsListPageItemBuilder> eventsListPageItemBuilderProvider) {
    instance.eventsListPageItemBuilderProvider = eventsListPageItemBuilderProvider;
  }

  public static void injectDefaultRouteFragmentBuilderProvider(PageManager instance,
      Provider<DefaultRouteFragmentBuilder> defaultRouteFragmentBuilderProvider) {
    instance.defaultRouteFragmentBuilderProvider = defaultRouteFragmentBuilderProvider;
  }

  public static void injectStringListBuilderProvider(PageManager instance,
      Provider<StringListBuilder> stringListBuilderProvider) {
    instance.stringListBuilderProvider = stringListBuilderProvider;
  }

  public static void injectRouteDateBuilderProvider(PageManager instance,
      Provider<RouteDateBuilder> routeDateBuilderProvider) {
    instance.routeDateBuilderProvider = routeDateBuilderProvider;
  }

  public static void injectSponsorListFactoryProvider(PageManager instance,
      Provider<SponsorListFactory> sponsorListFactoryProvider) {
    instance.sponsorListFactoryProvider = sponsorListFactoryProvider;
  }

  public static void injectRouteListFragmentBuilderProvider(PageManager instance,
      Provider<RouteListFragmentBuilder> routeListFragmentBuilderProvider) {
    instance.routeListFragmentBuilderProvider = routeListFragmentBuilderProvider;
  }

  public static void injectExternalLinkPageItemBuilderProvider(PageManager instance,
      Provider<ExternalLinkPageItemBuilder> externalLinkPageItemBuilderProvider) {
    instance.externalLinkPageItemBuilderProvider = externalLinkPageItemBuilderProvider;
  }

  public static void injectDatedPageItemBuilderProvider(PageManager instance,
      Provider<DatedPageItemBuilder> datedPageItemBuilderProvider) {
    instance.datedPageItemBuilderProvider = datedPageItemBuilderProvider;
  }

  public static void injectFavoritesPageBuilderProvider(PageManager instance,
      Provider<FavoritesPageBuilder> favoritesPageBuilderProvider) {
    instance.favoritesPageBuilderProvider = favoritesPageBuilderProvider;
  }

  /**
   * This is the only dependency injected as a single instance rather than a Provider. The same
   * ShortcutPublisher is kept for as long as the PageManager exists.
   */
  public static void injectShortcutManager(PageManager instance,
      ShortcutPublisher shortcutManager) {
    instance.shortcutManager = shortcutManager;
  }

  public static void injectListPageItemFactoryProvider(PageManager instance,
      Provider<ListPageItemFactory> listPageItemFactoryProvider) {
    instance.listPageItemFactoryProvider = listPageItemFactoryProvider;
  }

  public static void injectExhibitorListBuilderProvider(PageManager instance,
      Provider<ExhibitorListBuilder> exhibitorListBuilderProvider) {
    instance.exhibitorListBuilderProvider = exhibitorListBuilderProvider;
  }

  public static void injectNavigationPageBuilderProvider(PageManager instance,
      Provider<NavigationPageBuilder> navigationPageBuilderProvider) {
    instance.navigationPageBuilderProvider = navigationPageBuilderProvider;
  }

  public static void injectHallListBuilderProvider(PageManager instance,
      Provider<HallListBuilder> hallListBuilderProvider) {
    instance.hallListBuilderProvider = hallListBuilderProvider;
  }

  public static void injectListPageItemBuilderProvider(PageManager instance,
      Provider<ListPageItemBuilder> listPageItemBuilderProvider) {
    instance.listPageItemBuilderProvider = listPageItemBuilderProvider;
  }

  public static void injectStartPageItemBuilderProvider(PageManager instance,
      Provider<StartPageItemBuilder> startPageItemBuilderProvider) {
    instance.startPageItemBuilderProvider = startPageItemBuilderProvider;
  }

  public static void injectListFragmentPageItemBuilderProvider(PageManager instance,
      Provider<ListFragmentPageItemBuilder> listFragmentPageItemBuilderProvider) {
    instance.listFragmentPageItemBuilderProvider = listFragmentPageItemBuilderProvider;
  }

  public static void injectStopEventListPageItemBuilderProvider(PageManager instance,
      Provider<StopEventListPageItemBuilder> stopEventListPageItemBuilderProvider) {
    instance.stopEventListPageItemBuilderProvider = stopEventListPageItemBuilderProvider;
  }

  public static void injectSolraRixPageBuilderProvider(PageManager instance,
      Provider<SolraRixPageBuilder> solraRixPageBuilderProvider) {
    instance.solraRixPageBuilderProvider = solraRixPageBuilderProvider;
  }

  public static void injectStopListFragmentBuilderProvider(PageManager instance,
      Provider<StopListFragmentBuilder> stopListFragmentBuilderProvider) {
    instance.stopListFragmentBuilderProvider = stopListFragmentBuilderProvider;
  }

  public static void injectFilterBuilderProvider(PageManager instance,
      Provider<FilterBuilder> filterBuilderProvider) {
    instance.filterBuilderProvider = filterBuilderProvider;
  }

  public static void injectTicketDetailPageItemBuilderProvider(PageManager instance,
      Provider<TicketDetailPageItemBuilder> ticketDetailPageItemBuilderProvider) {
    instance.ticketDetailPageItemBuilderProvider = ticketDetailPageItemBuilderProvider;
  }

  public static void injectExhibitionNavigatorProvider(PageManager instance,
      Provider<ExhibitionNavigator> exhibitionNavigatorProvider) {
    instance.exhibitionNavigatorProvider = exhibitionNavigatorProvider;
  }

  public static void injectSyviRiaPageBuilderProvider(PageManager instance,
      Provider<SyviRiaPageBuilder> syviRiaPageBuilderProvider) {
    instance.syviRiaPageBuilderProvider = syviRiaPageBuilderProvider;
  }

  public static void injectImageGalleryOverviewPageBuilderProvider(PageManager instance,
      Provider<ImageGalleryOverviewPageBuilder> imageGalleryOverviewPageBuilderProvider) {
    instance.imageGalleryOverviewPageBuilderProvider = imageGalleryOverviewPageBuilderProvider;
  }

  public static void injectSyviRiaItemPageBuilderProvider(PageManager instance,
      Provider<TicketGuardItemPageBuilder> syviRiaItemPageBuilderProvider) {
    instance.syviRiaItemPageBuilderProvider = syviRiaItemPageBuilderProvider;
  }

  public static void injectImagePageBuilderProvider(PageManager instance,
      Provider<ImagePageBuilder> imagePageBuilderProvider) {
    instance.imagePageBuilderProvider = imagePageBuilderProvider;
  }

  public static void injectProfileStateHolderProvider(PageManager instance,
      Provider<ProfileStateHolder> profileStateHolderProvider) {
    instance.profileStateHolderProvider = profileStateHolderProvider;
  }

  public static void injectInfoPageBuilderProvider(PageManager instance,
      Provider<InfoPageBuilder> infoPageBuilderProvider) {
    instance.infoPageBuilderProvider = infoPageBuilderProvider;
  }

  public static void injectPageStateHolderProvider(PageManager instance,
      Provider<PageStateHolder> pageStateHolderProvider) {
    instance.pageStateHolderProvider = pageStateHolderProvider;
  }

  public static void injectDocumentPageItemBuilderProvider(PageManager instance,
      Provider<DocumentPageItemBuilder> documentPageItemBuilderProvider) {
    instance.documentPageItemBuilderProvider = documentPageItemBuilderProvider;
  }

  public static void injectTimelinePageBuilderProvider(PageManager instance,
      Provider<TimelinePageBuilder> timelinePageBuilderProvider) {
    instance.timelinePageBuilderProvider = timelinePageBuilderProvider;
  }

  public static void injectJobOfferDetailPageItemBuilderProvider(PageManager instance,
      Provider<JobOfferDetailPageItemBuilder> jobOfferDetailPageItemBuilderProvider) {
    instance.jobOfferDetailPageItemBuilderProvider = jobOfferDetailPageItemBuilderProvider;
  }

  public static void injectTopicConfigFragmentBuilderProvider(PageManager instance,
      Provider<TopicConfigFragmentBuilder> topicConfigFragmentBuilderProvider) {
    instance.topicConfigFragmentBuilderProvider = topicConfigFragmentBuilderProvider;
  }

  public static void injectAccountActivationPageItemBuilderProvider(PageManager instance,
      Provider<AccountActivationPageItemBuilder> accountActivationPageItemBuilderProvider) {
    instance.accountActivationPageItemBuilderProvider = accountActivationPageItemBuilderProvider;
  }

  public static void injectJobOfferListBuilderProvider(PageManager instance,
      Provider<JobOfferListBuilder> jobOfferListBuilderProvider) {
    instance.jobOfferListBuilderProvider = jobOfferListBuilderProvider;
  }

  public static void injectGarteToBuilderProvider(PageManager instance,
      Provider<GarteToBuilder> garteToBuilderProvider) {
    instance.garteToBuilderProvider = garteToBuilderProvider;
  }

  /**
   * The provider yields a new ActionCommandBuilder on every get(). Its build() throws
   * IllegalArgumentException unless both kind and params are set.
   */
  public static void injectActionCommandBuilderProvider(PageManager instance,
      Provider<ActionCommandBuilder> actionCommandBuilderProvider) {
    instance.actionCommandBuilderProvider = actionCommandBuilderProvider;
  }

  public static void injectProfileInterestsPageItemBuilderProvider(PageManager instance,
      Provider<ProfileInterestsPageItemBuilder> profileInterestsPageItemBuilderProvider) {
    instance.profileInterestsPageItemBuilderProvider = profileInterestsPageItemBuilderProvider;
  }

  public static void injectExhibitorListDialogBuilderProvider(PageManager instance,
      Provider<ExhibitorListDialogBuilder> exhibitorListDialogBuilderProvider) {
    instance.exhibitorListDialogBuilderProvider = exhibitorListDialogBuilderProvider;
  }

  public static void injectQrCodeScannerPageBuilderProvider(PageManager instance,
      Provider<QrCodeScannerPageBuilder> qrCodeScannerPageBuilderProvider) {
    instance.qrCodeScannerPageBuilderProvider = qrCodeScannerPageBuilderProvider;
  }

  public static void injectItemListAdapterBuilderProvider(PageManager instance,
      Provider<ItemListAdapterBuilder> itemListAdapterBuilderProvider) {
    instance.itemListAdapterBuilderProvider = itemListAdapterBuilderProvider;
  }

  public static void injectTrademarkDetailPageItemBuilderProvider(PageManager instance,
      Provider<TrademarkDetailPageItemBuilder> trademarkDetailPageItemBuilderProvider) {
    instance.trademarkDetailPageItemBuilderProvider = trademarkDetailPageItemBuilderProvider;
  }

  public static void injectActivityPageItemBuilderProvider(PageManager instance,
      Provider<ActivityPageItemBuilder> activityPageItemBuilderProvider) {
    instance.activityPageItemBuilderProvider = activityPageItemBuilderProvider;
  }

  public static void injectMatchCategoriesListPageItemBuilderProvider(PageManager instance,
      Provider<MatchCategoriesListPageItemBuilder> matchCategoriesListPageItemBuilderProvider) {
    instance.matchCategoriesListPageItemBuilderProvider = matchCategoriesListPageItemBuilderProvider;
  }

  public static void injectTrademarkListBuilderProvider(PageManager instance,
      Provider<TrademarkListBuilder> trademarkListBuilderProvider) {
    instance.trademarkListBuilderProvider = trademarkListBuilderProvider;
  }

  public static void injectFragmentPageItemBuilderProvider(PageManager instance,
      Provider<FragmentPageItemBuilder> fragmentPageItemBuilderProvider) {
    instance.fragmentPageItemBuilderProvider = fragmentPageItemBuilderProvider;
  }

  public static void injectMatchListItemBuilderProvider(PageManager instance,
      Provider<MatchListItemBuilder> matchListItemBuilderProvider) {
    instance.matchListItemBuilderProvider = matchListItemBuilderProvider;
  }

  public static void injectTwitterPageItemBuilderProvider(PageManager instance,
      Provider<TwitterPageItemBuilder> twitterPageItemBuilderProvider) {
    instance.twitterPageItemBuilderProvider = twitterPageItemBuilderProvider;
  }

  public static void injectAppointmentsListPageItemBuilderProvider(PageManager instance,
      Provider<AppointmentsListPageItemBuilder> appointmentsListPageItemBuilderProvider) {
    instance.appointmentsListPageItemBuilderProvider = appointmentsListPageItemBuilderProvider;
  }

  public static void injectMatchListsPageItemBuilderProvider(PageManager instance,
      Provider<MatchListsPageItemBuilder> matchListsPageItemBuilderProvider) {
    instance.matchListsPageItemBuilderProvider = matchListsPageItemBuilderProvider;
  }

  /**
   * The builders supplied here default reloadOnResume to true, so actions built through this field
   * finish or return home instead of updating in place.
   */
  public static void injectDataUpdateActionBuilderProvider(PageManager instance,
      Provider<DataUpdateActionBuilder> dataUpdateActionBuilderProvider) {
    instance.dataUpdateActionBuilderProvider = dataUpdateActionBuilderProvider;
  }

  public static void injectContentPageItemFactoryProvider(PageManager instance,
      Provider<ContentPageItemFactory> contentPageItemFactoryProvider) {
    instance.contentPageItemFactoryProvider = contentPageItemFactoryProvider;
  }

  public static void injectSimplePageItemBuilderProvider(PageManager instance,
      Provider<SimplePageItemBuilder> simplePageItemBuilderProvider) {
    instance.simplePageItemBuilderProvider = simplePageItemBuilderProvider;
  }

  public static void injectDetailPageAdapterProvider(PageManager instance,
      Provider<DetailPageAdapter> detailPageAdapterProvider) {
    instance.detailPageAdapterProvider = detailPageAdapterProvider;
  }

  public static void injectProgramScreenBuilderProvider(PageManager instance,
      Provider<ProgramScreenBuilder> programScreenBuilderProvider) {
    instance.programScreenBuilderProvider = programScreenBuilderProvider;
  }

  public static void injectChatPageFragmentBuilderProvider(PageManager instance,
      Provider<ChatPageFragmentBuilder> chatPageFragmentBuilderProvider) {
    instance.chatPageFragmentBuilderProvider = chatPageFragmentBuilderProvider;
  }

  public static void injectEditUserProfileConfigProvider(PageManager instance,
      Provider<EditUserProfileConfig> editUserProfileConfigProvider) {
    instance.editUserProfileConfigProvider = editUserProfileConfigProvider;
  }

  public static void injectArticleListFactoryProvider(PageManager instance,
      Provider<ArticleListFactory> articleListFactoryProvider) {
    instance.articleListFactoryProvider = articleListFactoryProvider;
  }

  public static void injectLayoutPageBuilderProvider(PageManager instance,
      Provider<LayoutPageBuilder> layoutPageBuilderProvider) {
    instance.layoutPageBuilderProvider = layoutPageBuilderProvider;
  }

  public static void injectWebsitePageItemFactoryProvider(PageManager instance,
      Provider<WebsitePageItemFactory> websitePageItemFactoryProvider) {
    instance.websitePageItemFactoryProvider = websitePageItemFactoryProvider;
  }

  public static void injectCalendarEntryDetailPageBuilderProvider(PageManager instance,
      Provider<CalendarEntryDetailPageBuilder> calendarEntryDetailPageBuilderProvider) {
    instance.calendarEntryDetailPageBuilderProvider = calendarEntryDetailPageBuilderProvider;
  }

  public static void injectNewsItemDetailPageItemBuilderProvider(PageManager instance,
      Provider<NewsItemDetailPageItemBuilder> newsItemDetailPageItemBuilderProvider) {
    instance.newsItemDetailPageItemBuilderProvider = newsItemDetailPageItemBuilderProvider;
  }

  public static void injectCalendarEntryListPageBuilderProvider(PageManager instance,
      Provider<CalendarEntryListPageBuilder> calendarEntryListPageBuilderProvider) {
    instance.calendarEntryListPageBuilderProvider = calendarEntryListPageBuilderProvider;
  }

  public static void injectNewsItemStoriesPageItemBuilderProvider(PageManager instance,
      Provider<NewsItemStoriesPageItemBuilder> newsItemStoriesPageItemBuilderProvider) {
    instance.newsItemStoriesPageItemBuilderProvider = newsItemStoriesPageItemBuilderProvider;
  }

  public static void injectCalendarEntryPageBuilderProvider(PageManager instance,
      Provider<CalendarEntryPageBuilder> calendarEntryPageBuilderProvider) {
    instance.calendarEntryPageBuilderProvider = calendarEntryPageBuilderProvider;
  }

  public static void injectNewsItemStoryPageItemBuilderProvider(PageManager instance,
      Provider<NewsItemStoryPageItemBuilder> newsItemStoryPageItemBuilderProvider) {
    instance.newsItemStoryPageItemBuilderProvider = newsItemStoryPageItemBuilderProvider;
  }

  public static void injectCalendarEntryListFactoryProvider(PageManager instance,
      Provider<CalendarEntryListFactory> calendarEntryListFactoryProvider) {
    instance.calendarEntryListFactoryProvider = calendarEntryListFactoryProvider;
  }

  public static void injectNewsListFragmentBuilderProvider(PageManager instance,
      Provider<NewsListFragmentBuilder> newsListFragmentBuilderProvider) {
    instance.newsListFragmentBuilderProvider = newsListFragmentBuilderProvider;
  }

  public static void injectCameraSectionProvider(PageManager instance,
      Provider<CameraSection> cameraSectionProvider) {
    instance.cameraSectionProvider = cameraSectionProvider;
  }

  public static void injectComponentBuilderProvider(PageManager instance,
      Provider<ComponentBuilder> componentBuilderProvider) {
    instance.componentBuilderProvider = componentBuilderProvider;
  }

  public static void injectCategoriesListPageItemBuilderProvider(PageManager instance,
      Provider<CategoriesListPageItemBuilder> categoriesListPageItemBuilderProvider) {
    instance.categoriesListPageItemBuilderProvider = categoriesListPageItemBuilderProvider;
  }

  public static void injectPageItemListProvider(PageManager instance,
      Provider<PageItemList> pageItemListProvider) {
    instance.pageItemListProvider = pageItemListProvider;
  }

  public static void injectCategoryChipsListPageItemBuilderProvider(PageManager instance,
      Provider<CategoryChipsListPageItemBuilder> categoryChipsListPageItemBuilderProvider) {
    instance.categoryChipsListPageItemBuilderProvider = categoryChipsListPageItemBuilderProvider;
  }

  public static void injectInfoFragmentPageItemBuilderProvider(PageManager instance,
      Provider<InfoFragmentPageItemBuilder> infoFragmentPageItemBuilderProvider) {
    instance.infoFragmentPageItemBuilderProvider = infoFragmentPageItemBuilderProvider;
  }

  public static void injectChannelPageItemBuilderProvider(PageManager instance,
      Provider<ChannelPageItemBuilder> channelPageItemBuilderProvider) {
    instance.channelPageItemBuilderProvider = channelPageItemBuilderProvider;
  }

  public static void injectOrganizationDetailPageItemBuilderProvider(PageManager instance,
      Provider<OrganizationDetailPageItemBuilder> organizationDetailPageItemBuilderProvider) {
    instance.organizationDetailPageItemBuilderProvider = organizationDetailPageItemBuilderProvider;
  }

  public static void injectChatPageBuilderProvider(PageManager instance,
      Provider<ChatPageBuilder> chatPageBuilderProvider) {
    instance.chatPageBuilderProvider = chatPageBuilderProvider;
  }

  public static void injectContentPageItemBuilderProvider(PageManager instance,
      Provider<ContentPageItemBuilder> contentPageItemBuilderProvider) {
    instance.contentPageItemBuilderProvider = contentPageItemBuilderProvider;
  }

  public static void injectNavigationCountPageBuilderProvider(PageManager instance,
      Provider<NavigationCountPageBuilder> navigationCountPageBuilderProvider) {
    instance.navigationCountPageBuilderProvider = navigationCountPageBuilderProvider;
  }

  public static void injectPdfPageItemBuilderProvider(PageManager instance,
      Provider<PdfPageItemBuilder> pdfPageItemBuilderProvider) {
    instance.pdfPageItemBuilderProvider = pdfPageItemBuilderProvider;
  }

  public static void injectConversationListFragmentBuilderProvider(PageManager instance,
      Provider<ConversationListFragmentBuilder> conversationListFragmentBuilderProvider) {
    instance.conversationListFragmentBuilderProvider = conversationListFragmentBuilderProvider;
  }

  public static void injectMixedItemListBuilderProvider(PageManager instance,
      Provider<MixedItemListBuilder> mixedItemListBuilderProvider) {
    instance.mixedItemListBuilderProvider = mixedItemListBuilderProvider;
  }

  public static void injectRalneZoBuilderProvider(PageManager instance,
      Provider<RalneZoBuilder> ralneZoBuilderProvider) {
    instance.ralneZoBuilderProvider = ralneZoBuilderProvider;
  }

  public static void injectPersonDetailPageItemBuilderProvider(PageManager instance,
      Provider<PersonDetailPageItemBuilder> personDetailPageItemBuilderProvider) {
    instance.personDetailPageItemBuilderProvider = personDetailPageItemBuilderProvider;
  }

  public static void injectDayListBuilderProvider(PageManager instance,
      Provider<DayListBuilder> dayListBuilderProvider) {
    instance.dayListBuilderProvider = dayListBuilderProvider;
  }

  public static void injectPersonDetailListBuilderProvider(PageManager instance,
      Provider<PersonDetailListBuilder> personDetailListBuilderProvider) {
    instance.personDetailListBuilderProvider = personDetailListBuilderProvider;
  }

  public static void injectDayEventListBuilderProvider(PageManager instance,
      Provider<DayEventListBuilder> dayEventListBuilderProvider) {
    instance.dayEventListBuilderProvider = dayEventListBuilderProvider;
  }

  public static void injectPersonListBuilderProvider(PageManager instance,
      Provider<PersonListBuilder> personListBuilderProvider) {
    instance.personListBuilderProvider = personListBuilderProvider;
  }

  public static void injectDiscoverPageItemBuilderProvider(PageManager instance,
      Provider<DiscoverPageItemBuilder> discoverPageItemBuilderProvider) {
    instance.discoverPageItemBuilderProvider = discoverPageItemBuilderProvider;
  }

  public static void injectSectionListBuilderProvider(PageManager instance,
      Provider<SectionListBuilder> sectionListBuilderProvider) {
    instance.sectionListBuilderProvider = sectionListBuilderProvider;
  }

  public static void injectDynamicDetailPageItemBuilderProvider(PageManager instance,
      Provider<DynamicDetailPageItemBuilder> dynamicDetailPageItemBuilderProvider) {
    instance.dynamicDetailPageItemBuilderProvider = dynamicDetailPageItemBuilderProvider;
  }

  public static void injectProductDetailPageItemBuilderProvider(PageManager instance,
      Provider<ProductDetailPageItemBuilder> productDetailPageItemBuilderProvider) {
    instance.productDetailPageItemBuilderProvider = productDetailPageItemBuilderProvider;
  }

  public static void injectEditCalendarEntryPageItemBuilderProvider(PageManager instance,
      Provider<EditCalendarEntryPageItemBuilder> editCalendarEntryPageItemBuilderProvider) {
    instance.editCalendarEntryPageItemBuilderProvider = editCalendarEntryPageItemBuilderProvider;
  }

  public static void injectProductListControllerBuilderProvider(PageManager instance,
      Provider<ProductListControllerBuilder> productListControllerBuilderProvider) {
    instance.productListControllerBuilderProvider = productListControllerBuilderProvider;
  }
}
