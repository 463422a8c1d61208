/*
 * Fills a PageManager's fields one at a time. Each static method takes an already constructed
 * instance and writes one Provider, or the ShortcutPublisher, into the matching field. No method
 * calls get() on a provider, so no builder or Realm is created here; PageManager decides later
 * when to obtain one. The methods do not depend on each other and may run in any order, but each
 * must run before PageManager reads its field. Calling a method again replaces the value stored
 * earlier.
 */
package app.pages;

import agenda.TimelinePageBuilder;
import app.article.list.ArticleListFactory;
import app.calendar.detail.CalendarEntryDetailPageBuilder;
import app.calendar.list.CalendarEntryListFactory;
import app.calendarentry.CalendarEntryPageBuilder;
import app.calendarlist.CalendarEntryListPageBuilder;
import app.camera.CameraSection;
import app.category3.CategoryListPageBuilder;
import app.category3.ItemQuery;
import app.category3.SelectionListAdapterBuilder;
import app.chat.ChatPageBuilder;
import app.chat2.AccountActivationPageItemBuilder;
import app.chat2.MatchListsPageItemBuilder;
import app.chat2.SimplePageItemBuilder;
import app.conversation.ConversationListFragmentBuilder;
import app.detail.BlockPageBuilder;
import app.detail.ChannelPageBuilder;
import app.detail.DetailPageAdapter;
import app.detail.DiscoverPageBuilder;
import app.detail.EventDatePageBuilder;
import app.detail.EventPageBuilder;
import app.detail.JobOfferDetailFragmentBuilder;
import app.detail.NewsDetailBuilder;
import app.detail.OrganizationRequestBuilder;
import app.detail.PersonPageBuilder;
import app.detail.ProductDetailFragmentBuilder;
import app.detail.PromotionPageBuilder;
import app.detail.SectionListBuilder;
import app.detail.TicketDetailPageBuilder;
import app.detail.TrademarkPageBuilder;
import app.detailpage.DetailPageBuilder;
import app.detailpage.NewsItemPageItemBuilder;
import app.di.providers.ComponentBuilder;
import app.di2.NewsListFragmentBuilder;
import app.eventdates.DayListBuilder;
import app.eventdates.LocationListBuilder;
import app.eventdates.LocationPageItemBuilder;
import app.events.list.DayEventListBuilder;
import app.events.list.EventListBuilder;
import app.filter.FilterBuilder;
import app.gatepass.DatedPageItemBuilder;
import app.gatepass.DefaultRouteFragmentBuilder;
import app.gatepass.ExhibitorListDialogBuilder;
import app.gatepass.GatePassBuilder;
import app.gatepass.GatePickerBuilder;
import app.gatepass.RouteDateBuilder;
import app.gatepass.RouteListFragmentBuilder;
import app.gatepass.RouteRequestBuilder;
import app.halls.ExhibitionNavigator;
import app.infopage.InfoPageBuilder;
import app.joboffer.JobOfferListBuilder;
import app.launch.ContainerScreenBuilder;
import app.launch.EditionScreenBuilder;
import app.launch.ArticleViewScreenBuilder;
import app.list.AppointmentsListPageItemBuilder;
import app.list.FilteredListBuilder;
import app.list.GlobalSearchPageItemBuilder;
import app.list.GlobalSearchListPageBuilder;
import app.list.MixedItemListBuilder;
import app.list.query.ExhibitorListBuilder;
import app.list.query.SponsorListBuilder;
import app.list.query.StringListBuilder;
import app.lists.ItemListAdapterBuilder;
import app.navigation2.FavoritesPageBuilder;
import app.navigation2.LayoutPageBuilder;
import app.navigation2.NavigationCountPageBuilder;
import app.navigation2.NavigationPageBuilder;
import app.pageitems.ActivityPageItemBuilder;
import app.pageitems.ContentPageItemBuilder;
import app.pageitems.DocumentPageItemBuilder;
import app.pageitems.ExternalLinkPageItemBuilder;
import app.pageitems.FragmentPageItemBuilder;
import app.pageitems.ProgressBarPageItemBuilder;
import app.pageitems.InfoFragmentPageItemBuilder;
import app.pageitems.PdfPageItemBuilder;
import app.pageitems.ProfileInterestsPageItemBuilder;
import app.pageitems.ProfileSettingsPageItemBuilder;
import app.pageitems.TwitterPageItemBuilder;
import app.pageitems.WebsitePageItemFactory;
import app.pagelist.MatchListItemBuilder;
import app.pagelist.PersonDetailListBuilder;
import app.pagelist.PersonListBuilder;
import app.paging.PdfPreviewPageBuilder;
import app.productlist.ProductListControllerBuilder;
import app.profile.injection.TicketWalletPageBuilder;
import app.profile.injection.TicketListFragmentBuilder;
import app.ralnezo.RalneZoBuilder;
import app.stopevent.StopEventListPageItemBuilder;
import app.stops.StopEventsPageBuilder;
import app.topicconfig.GarteToBuilder;
import app.topicconfig.TopicConfigPageBuilder;
import app.topics.ShortcutPublisher;
import chat.ChatPageFragmentBuilder;
import de.elmenex.messeapp.core.presentation.appointments.edit.EditCalendarEntryPageItemBuilder;
import de.elmenex.messeapp.core.presentation.profile.ProfilePageBuilder;
import fragment.VideoPageItemFactory;
import gallery.ImageGalleryOverviewPageBuilder;
import gallery.ImagePageBuilder;
import io.realm.Realm;
import javax.inject.Provider;
import pageitems.PageItemAdapter;
import pageitems.QrCodeScannerPageBuilder;
import pageitems.SyviRiaPageBuilder;
import promotion.list.PromotionListBuilder;
import solrarix.SolraRixPageBuilder;
import trademarklist.TrademarkListBuilder;
import ui.hall.HallListBuilder;

/**
 * Holds no state and only hosts the static inject methods. It compiles only while PageManager
 * keeps these fields visible within app.pages.
 */
public final class ApplicationStateInjector {
  /**
   * The Realm provider is stored without being called, so no Realm is opened here; a null provider
   * is accepted without a check.
   */
  public static void injectRealmProvider(PageManager instance, Provider<Realm> realmProvider) {
    instance.realmProvider = realmProvider;
  }

  /**
   * The field name and the type differ here: get() on hallsListPageItemBuilderProvider yields
   * ExhibitionNavigator objects.
   */
  public static void injectHallsListPageItemBuilderProvider(PageManager instance, Provider<ExhibitionNavigator> hallsListPageItemBuilderProvider) {
    instance.hallsListPageItemBuilderProvider = hallsListPageItemBuilderProvider;
  }

  /**
   * A null instance throws NullPointerException on the assignment; the provider argument itself is
   * not checked.
   */
  public static void injectActionHandlerQrCodeScannerPageItemBuilderProvider(PageManager instance, Provider<QrCodeScannerPageBuilder> actionHandlerQrCodeScannerPageItemBuilderProvider) {
    instance.actionHandlerQrCodeScannerPageItemBuilderProvider = actionHandlerQrCodeScannerPageItemBuilderProvider;
  }

  /**
   * This field is fed with EditionScreenBuilder from app.launch.
   */
  public static void injectEditionDetailActivityPageItemBuilderProvider(PageManager instance, Provider<EditionScreenBuilder> editionDetailActivityPageItemBuilderProvider) {
    instance.editionDetailActivityPageItemBuilderProvider = editionDetailActivityPageItemBuilderProvider;
  }

  /**
   * JobOfferListBuilder backs the job offers list field; a second call overwrites the provider
   * stored earlier.
   */
  public static void injectJobOffersListPageItemBuilderProvider(PageManager instance, Provider<JobOfferListBuilder> jobOffersListPageItemBuilderProvider) {
    instance.jobOffersListPageItemBuilderProvider = jobOffersListPageItemBuilderProvider;
  }

  /**
   * Pairs the job offer detail field with JobOfferDetailFragmentBuilder from app.detail, a
   * different type from the list builder above.
   */
  public static void injectJobOfferDetailPageItemBuilderProvider(PageManager instance, Provider<JobOfferDetailFragmentBuilder> jobOfferDetailPageItemBuilderProvider) {
    instance.jobOfferDetailPageItemBuilderProvider = jobOfferDetailPageItemBuilderProvider;
  }

  /**
   * The stands list field receives HallListBuilder from ui.hall, not a type named after stands.
   */
  public static void injectStandsListPageItemBuilderProvider(PageManager instance, Provider<HallListBuilder> standsListPageItemBuilderProvider) {
    instance.standsListPageItemBuilderProvider = standsListPageItemBuilderProvider;
  }

  /**
   * The standBindings list field gets ExhibitorListBuilder from app.list.query.
   */
  public static void injectStandBindingsListPageItemBuilderProvider(PageManager instance, Provider<ExhibitorListBuilder> standBindingsListPageItemBuilderProvider) {
    instance.standBindingsListPageItemBuilderProvider = standBindingsListPageItemBuilderProvider;
  }

  /**
   * TrademarkListBuilder from the trademarklist package backs this list field.
   */
  public static void injectTrademarksListPageItemBuilderProvider(PageManager instance, Provider<TrademarkListBuilder> trademarksListPageItemBuilderProvider) {
    instance.trademarksListPageItemBuilderProvider = trademarksListPageItemBuilderProvider;
  }

  /**
   * TrademarkPageBuilder from app.detail; the trademark detail and list fields take unrelated
   * builder types.
   */
  public static void injectTrademarkDetailPageItemBuilderProvider(PageManager instance, Provider<TrademarkPageBuilder> trademarkDetailPageItemBuilderProvider) {
    instance.trademarkDetailPageItemBuilderProvider = trademarkDetailPageItemBuilderProvider;
  }

  /**
   * The field named for exhibitors receives SponsorListBuilder providers, so keep this pairing
   * when renaming either side.
   */
  public static void injectExhibitorsListPageItemBuilderProvider(PageManager instance, Provider<SponsorListBuilder> exhibitorsListPageItemBuilderProvider) {
    instance.exhibitorsListPageItemBuilderProvider = exhibitorsListPageItemBuilderProvider;
  }

  /**
   * PersonListBuilder from app.pagelist backs the persons list field.
   */
  public static void injectPersonsListPageItemBuilderProvider(PageManager instance, Provider<PersonListBuilder> personsListPageItemBuilderProvider) {
    instance.personsListPageItemBuilderProvider = personsListPageItemBuilderProvider;
  }

  /**
   * PersonDetailListBuilder, also from app.pagelist; this is a separate field from
   * personDetailPageItemBuilderProvider, which takes PersonPageBuilder.
   */
  public static void injectPersonDetailListPageItemBuilderProvider(PageManager instance, Provider<PersonDetailListBuilder> personDetailListPageItemBuilderProvider) {
    instance.personDetailListPageItemBuilderProvider = personDetailListPageItemBuilderProvider;
  }

  /**
   * MixedItemListBuilder from app.list backs the person-binding-to-entity field.
   */
  public static void injectPersonBindingToEntityListPageItemBuilderProvider(PageManager instance, Provider<MixedItemListBuilder> personBindingToEntityListPageItemBuilderProvider) {
    instance.personBindingToEntityListPageItemBuilderProvider = personBindingToEntityListPageItemBuilderProvider;
  }

  /**
   * The EventListBuilder here is the imported app.events.list type; the event dates list field
   * further down takes app.eventdates.EventListBuilder by its full name.
   */
  public static void injectEventsListPageItemBuilderProvider(PageManager instance, Provider<EventListBuilder> eventsListPageItemBuilderProvider) {
    instance.eventsListPageItemBuilderProvider = eventsListPageItemBuilderProvider;
  }

  /**
   * EventPageBuilder from app.detail backs the event detail field.
   */
  public static void injectEventDetailPageItemBuilderProvider(PageManager instance, Provider<EventPageBuilder> eventDetailPageItemBuilderProvider) {
    instance.eventDetailPageItemBuilderProvider = eventDetailPageItemBuilderProvider;
  }

  /**
   * PromotionListBuilder from promotion.list backs the promotions list field.
   */
  public static void injectPromotionsListPageItemBuilderProvider(PageManager instance, Provider<PromotionListBuilder> promotionsListPageItemBuilderProvider) {
    instance.promotionsListPageItemBuilderProvider = promotionsListPageItemBuilderProvider;
  }

  /**
   * PromotionPageBuilder from app.detail backs the promotion detail field.
   */
  public static void injectPromotionDetailPageItemBuilderProvider(PageManager instance, Provider<PromotionPageBuilder> promotionDetailPageItemBuilderProvider) {
    instance.promotionDetailPageItemBuilderProvider = promotionDetailPageItemBuilderProvider;
  }

  /**
   * ChannelPageBuilder from app.detail is the provided type.
   */
  public static void injectChannelPageItemBuilderProvider(PageManager instance, Provider<ChannelPageBuilder> channelPageItemBuilderProvider) {
    instance.channelPageItemBuilderProvider = channelPageItemBuilderProvider;
  }

  /**
   * The video field takes a provider of VideoPageItemFactory from the fragment package; that
   * factory type is itself what get() returns.
   */
  public static void injectVideoPageItemBuilderProvider(PageManager instance, Provider<VideoPageItemFactory> videoPageItemBuilderProvider) {
    instance.videoPageItemBuilderProvider = videoPageItemBuilderProvider;
  }

  /**
   * ArticleListFactory from app.article.list is the type this field hands out.
   */
  public static void injectArticleListPageItemBuilderProvider(PageManager instance, Provider<ArticleListFactory> articleListPageItemBuilderProvider) {
    instance.articleListPageItemBuilderProvider = articleListPageItemBuilderProvider;
  }

  /**
   * TwitterPageItemBuilder from app.pageitems backs this field.
   */
  public static void injectTwitterPageItemBuilderProvider(PageManager instance, Provider<TwitterPageItemBuilder> twitterPageItemBuilderProvider) {
    instance.twitterPageItemBuilderProvider = twitterPageItemBuilderProvider;
  }

  /**
   * InfoPageBuilder from app.infopage backs the info field.
   */
  public static void injectInfoPageItemBuilderProvider(PageManager instance, Provider<InfoPageBuilder> infoPageItemBuilderProvider) {
    instance.infoPageItemBuilderProvider = infoPageItemBuilderProvider;
  }

  /**
   * The categories list field receives ItemQuery from app.category3, a type not named as a
   * builder.
   */
  public static void injectCategoriesListPageItemBuilderProvider(PageManager instance, Provider<ItemQuery> categoriesListPageItemBuilderProvider) {
    instance.categoriesListPageItemBuilderProvider = categoriesListPageItemBuilderProvider;
  }

  /**
   * RalneZoBuilder from app.ralnezo backs the custom entities list field.
   */
  public static void injectCustomEntitiesListPageItemBuilderProvider(PageManager instance, Provider<RalneZoBuilder> customEntitiesListPageItemBuilderProvider) {
    instance.customEntitiesListPageItemBuilderProvider = customEntitiesListPageItemBuilderProvider;
  }

  /**
   * The start page field takes BlockPageBuilder from app.detail.
   */
  public static void injectStartPageItemBuilderProvider(PageManager instance, Provider<BlockPageBuilder> startPageItemBuilderProvider) {
    instance.startPageItemBuilderProvider = startPageItemBuilderProvider;
  }

  /**
   * DiscoverPageBuilder from app.detail backs the discover field.
   */
  public static void injectDiscoverPageItemBuilderProvider(PageManager instance, Provider<DiscoverPageBuilder> discoverPageItemBuilderProvider) {
    instance.discoverPageItemBuilderProvider = discoverPageItemBuilderProvider;
  }

  /**
   * WebsitePageItemFactory from app.pageitems backs the web view field.
   */
  public static void injectWebViewPageItemBuilderProvider(PageManager instance, Provider<WebsitePageItemFactory> webViewPageItemBuilderProvider) {
    instance.webViewPageItemBuilderProvider = webViewPageItemBuilderProvider;
  }

  /**
   * NewsListFragmentBuilder is imported from app.di2, not from a news package.
   */
  public static void injectNewsItemsListPageItemBuilderProvider(PageManager instance, Provider<NewsListFragmentBuilder> newsItemsListPageItemBuilderProvider) {
    instance.newsItemsListPageItemBuilderProvider = newsItemsListPageItemBuilderProvider;
  }

  /**
   * NewsDetailBuilder from app.detail backs the news item detail field.
   */
  public static void injectNewsItemDetailPageItemBuilderProvider(PageManager instance, Provider<NewsDetailBuilder> newsItemDetailPageItemBuilderProvider) {
    instance.newsItemDetailPageItemBuilderProvider = newsItemDetailPageItemBuilderProvider;
  }

  /**
   * The full name is needed because the imported MatchListsPageItemBuilder is the app.chat2 one;
   * this stories field takes the app.detailpage type with the same simple name.
   */
  public static void injectNewsItemStoriesPageItemBuilderProvider(PageManager instance, Provider<app.detailpage.MatchListsPageItemBuilder> newsItemStoriesPageItemBuilderProvider) {
    instance.newsItemStoriesPageItemBuilderProvider = newsItemStoriesPageItemBuilderProvider;
  }

  /**
   * NewsItemPageItemBuilder from app.detailpage backs the single story field.
   */
  public static void injectNewsItemStoryPageItemBuilderProvider(PageManager instance, Provider<NewsItemPageItemBuilder> newsItemStoryPageItemBuilderProvider) {
    instance.newsItemStoryPageItemBuilderProvider = newsItemStoryPageItemBuilderProvider;
  }

  /**
   * ProfilePageBuilder from the core presentation profile package backs the profile editing field.
   */
  public static void injectEditUserProfilePageItemBuilderProvider(PageManager instance, Provider<ProfilePageBuilder> editUserProfilePageItemBuilderProvider) {
    instance.editUserProfilePageItemBuilderProvider = editUserProfilePageItemBuilderProvider;
  }

  /**
   * DetailPageAdapter from app.detail backs the user profile detail field.
   */
  public static void injectUserProfileDetailPageItemBuilderProvider(PageManager instance, Provider<DetailPageAdapter> userProfileDetailPageItemBuilderProvider) {
    instance.userProfileDetailPageItemBuilderProvider = userProfileDetailPageItemBuilderProvider;
  }

  /**
   * OrganizationRequestBuilder from app.detail backs the organization detail field.
   */
  public static void injectOrganizationDetailPageItemBuilderProvider(PageManager instance, Provider<OrganizationRequestBuilder> organizationDetailPageItemBuilderProvider) {
    instance.organizationDetailPageItemBuilderProvider = organizationDetailPageItemBuilderProvider;
  }

  /**
   * AppointmentsListPageItemBuilder from app.list backs this field.
   */
  public static void injectAppointmentsListPageItemBuilderProvider(PageManager instance, Provider<AppointmentsListPageItemBuilder> appointmentsListPageItemBuilderProvider) {
    instance.appointmentsListPageItemBuilderProvider = appointmentsListPageItemBuilderProvider;
  }

  /**
   * TicketListFragmentBuilder from app.profile.injection backs the ticket list field.
   */
  public static void injectTicketListPageItemBuilderProvider(PageManager instance, Provider<TicketListFragmentBuilder> ticketListPageItemBuilderProvider) {
    instance.ticketListPageItemBuilderProvider = ticketListPageItemBuilderProvider;
  }

  /**
   * TicketWalletPageBuilder, also from app.profile.injection, backs the wallet field.
   */
  public static void injectTicketWalletPageItemBuilderProvider(PageManager instance, Provider<TicketWalletPageBuilder> ticketWalletPageItemBuilderProvider) {
    instance.ticketWalletPageItemBuilderProvider = ticketWalletPageItemBuilderProvider;
  }

  /**
   * This is the imported app.chat2 MatchListsPageItemBuilder, distinct from the app.detailpage
   * type used for news stories.
   */
  public static void injectMatchListsPageItemBuilderProvider(PageManager instance, Provider<MatchListsPageItemBuilder> matchListsPageItemBuilderProvider) {
    instance.matchListsPageItemBuilderProvider = matchListsPageItemBuilderProvider;
  }

  /**
   * ChatPageBuilder from app.chat backs the chat field.
   */
  public static void injectChatPageItemBuilderProvider(PageManager instance, Provider<ChatPageBuilder> chatPageItemBuilderProvider) {
    instance.chatPageItemBuilderProvider = chatPageItemBuilderProvider;
  }

  /**
   * The message list field takes ChatPageFragmentBuilder from the chat package, a different type
   * from the ChatPageBuilder above.
   */
  public static void injectMessageListPageItemBuilderProvider(PageManager instance, Provider<ChatPageFragmentBuilder> messageListPageItemBuilderProvider) {
    instance.messageListPageItemBuilderProvider = messageListPageItemBuilderProvider;
  }

  /**
   * ConversationListFragmentBuilder from app.conversation backs this field.
   */
  public static void injectConversationListPageItemBuilderProvider(PageManager instance, Provider<ConversationListFragmentBuilder> conversationListPageItemBuilderProvider) {
    instance.conversationListPageItemBuilderProvider = conversationListPageItemBuilderProvider;
  }

  /**
   * ContentPageItemBuilder from app.pageitems backs the page-not-available field.
   */
  public static void injectPageNotAvailablePageItemBuilderProvider(PageManager instance, Provider<ContentPageItemBuilder> pageNotAvailablePageItemBuilderProvider) {
    instance.pageNotAvailablePageItemBuilderProvider = pageNotAvailablePageItemBuilderProvider;
  }

  /**
   * EditCalendarEntryPageItemBuilder comes from the core appointments edit package.
   */
  public static void injectEditCalendarEntryPageItemBuilderProvider(PageManager instance, Provider<EditCalendarEntryPageItemBuilder> editCalendarEntryPageItemBuilderProvider) {
    instance.editCalendarEntryPageItemBuilderProvider = editCalendarEntryPageItemBuilderProvider;
  }

  /**
   * CalendarEntryListFactory from app.calendar.list backs the calendar item list field.
   */
  public static void injectCalendarItemListPageItemBuilderProvider(PageManager instance, Provider<CalendarEntryListFactory> calendarItemListPageItemBuilderProvider) {
    instance.calendarItemListPageItemBuilderProvider = calendarItemListPageItemBuilderProvider;
  }

  /**
   * CalendarEntryListPageBuilder from app.calendarlist; this is a separate field from the calendar
   * item list above.
   */
  public static void injectCalendarEntryListPageItemBuilderProvider(PageManager instance, Provider<CalendarEntryListPageBuilder> calendarEntryListPageItemBuilderProvider) {
    instance.calendarEntryListPageItemBuilderProvider = calendarEntryListPageItemBuilderProvider;
  }

  /**
   * CalendarEntryDetailPageBuilder from app.calendar.detail backs this field.
   */
  public static void injectCalendarEntryDetailPageItemBuilderProvider(PageManager instance, Provider<CalendarEntryDetailPageBuilder> calendarEntryDetailPageItemBuilderProvider) {
    instance.calendarEntryDetailPageItemBuilderProvider = calendarEntryDetailPageItemBuilderProvider;
  }

  /**
   * AccountActivationPageItemBuilder from app.chat2 backs the account activation field.
   */
  public static void injectAccountActivationPageItemBuilderProvider(PageManager instance, Provider<AccountActivationPageItemBuilder> accountActivationPageItemBuilderProvider) {
    instance.accountActivationPageItemBuilderProvider = accountActivationPageItemBuilderProvider;
  }

  /**
   * ContentPageItemFactory has no import, so it resolves in app.pages itself.
   */
  public static void injectAppointmentsViewPagerPageItemBuilderProvider(PageManager instance, Provider<ContentPageItemFactory> appointmentsViewPagerPageItemBuilderProvider) {
    instance.appointmentsViewPagerPageItemBuilderProvider = appointmentsViewPagerPageItemBuilderProvider;
  }

  /**
   * ListPageItemFactory has no import either and also resolves in app.pages.
   */
  public static void injectFavoritesViewPagerPageItemBuilderProvider(PageManager instance, Provider<ListPageItemFactory> favoritesViewPagerPageItemBuilderProvider) {
    instance.favoritesViewPagerPageItemBuilderProvider = favoritesViewPagerPageItemBuilderProvider;
  }

  /**
   * CalendarEntryPageBuilder from app.calendarentry backs the calendar entry view pager field.
   */
  public static void injectCalendarEntryListsViewPagerPageItemBuilderProvider(PageManager instance, Provider<CalendarEntryPageBuilder> calendarEntryListsViewPagerPageItemBuilderProvider) {
    instance.calendarEntryListsViewPagerPageItemBuilderProvider = calendarEntryListsViewPagerPageItemBuilderProvider;
  }

  /**
   * SolraRixPageBuilder from the solrarix package backs the gm field.
   */
  public static void injectGmSolrarixPageItemBuilderProvider(PageManager instance, Provider<SolraRixPageBuilder> gmSolrarixPageItemBuilderProvider) {
    instance.gmSolrarixPageItemBuilderProvider = gmSolrarixPageItemBuilderProvider;
  }

  /**
   * MatchListItemBuilder from app.pagelist backs the match items list field.
   */
  public static void injectMatchItemsListPageItemBuilderProvider(PageManager instance, Provider<MatchListItemBuilder> matchItemsListPageItemBuilderProvider) {
    instance.matchItemsListPageItemBuilderProvider = matchItemsListPageItemBuilderProvider;
  }

  /**
   * DetailPageBuilder from app.detailpage backs the dynamic detail field.
   */
  public static void injectDynamicDetailPageItemBuilderProvider(PageManager instance, Provider<DetailPageBuilder> dynamicDetailPageItemBuilderProvider) {
    instance.dynamicDetailPageItemBuilderProvider = dynamicDetailPageItemBuilderProvider;
  }

  /**
   * SimplePageItemBuilder from app.chat2 backs the match QR code field.
   */
  public static void injectMatchQRCodePageItemBuilderProvider(PageManager instance, Provider<SimplePageItemBuilder> matchQRCodePageItemBuilderProvider) {
    instance.matchQRCodePageItemBuilderProvider = matchQRCodePageItemBuilderProvider;
  }

  /**
   * PageItemAdapter from the pageitems package backs the QR code view pager field.
   */
  public static void injectQrCodeViewPagerPageItemBuilderProvider(PageManager instance, Provider<PageItemAdapter> qrCodeViewPagerPageItemBuilderProvider) {
    instance.qrCodeViewPagerPageItemBuilderProvider = qrCodeViewPagerPageItemBuilderProvider;
  }

  /**
   * This is the imported pageitems.SyviRiaPageBuilder; the unlock method field below takes the
   * app.syviria type with the same simple name.
   */
  public static void injectSyviRiaUnlockQRCodeScannerPageItemBuilderProvider(PageManager instance, Provider<SyviRiaPageBuilder> syviRiaUnlockQRCodeScannerPageItemBuilderProvider) {
    instance.syviRiaUnlockQRCodeScannerPageItemBuilderProvider = syviRiaUnlockQRCodeScannerPageItemBuilderProvider;
  }

  /**
   * The full name tells app.syviria.SyviRiaPageBuilder apart from the imported pageitems type used
   * for the scanner field above.
   */
  public static void injectSyviRiaUnlockMethodPageItemBuilderProvider(PageManager instance, Provider<app.syviria.SyviRiaPageBuilder> syviRiaUnlockMethodPageItemBuilderProvider) {
    instance.syviRiaUnlockMethodPageItemBuilderProvider = syviRiaUnlockMethodPageItemBuilderProvider;
  }

  /**
   * StringListBuilder from app.list.query backs the exhibitor string attribute field.
   */
  public static void injectExhibitorStringAttributeListPageItemBuilderProvider(PageManager instance, Provider<StringListBuilder> exhibitorStringAttributeListPageItemBuilderProvider) {
    instance.exhibitorStringAttributeListPageItemBuilderProvider = exhibitorStringAttributeListPageItemBuilderProvider;
  }

  /**
   * CameraSection from app.camera is the provided type for the camera field.
   */
  public static void injectCameraPageItemBuilderProvider(PageManager instance, Provider<CameraSection> cameraPageItemBuilderProvider) {
    instance.cameraPageItemBuilderProvider = cameraPageItemBuilderProvider;
  }

  /**
   * ImagePageBuilder from the gallery package backs the single image field.
   */
  public static void injectImagePageItemBuilderProvider(PageManager instance, Provider<ImagePageBuilder> imagePageItemBuilderProvider) {
    instance.imagePageItemBuilderProvider = imagePageItemBuilderProvider;
  }

  /**
   * ImageGalleryOverviewPageBuilder, also from gallery, backs the overview field.
   */
  public static void injectImageGalleryOverviewPageItemBuilderProvider(PageManager instance, Provider<ImageGalleryOverviewPageBuilder> imageGalleryOverviewPageItemBuilderProvider) {
    instance.imageGalleryOverviewPageItemBuilderProvider = imageGalleryOverviewPageItemBuilderProvider;
  }

  /**
   * PersonPageBuilder from app.detail backs the person detail field.
   */
  public static void injectPersonDetailPageItemBuilderProvider(PageManager instance, Provider<PersonPageBuilder> personDetailPageItemBuilderProvider) {
    instance.personDetailPageItemBuilderProvider = personDetailPageItemBuilderProvider;
  }

  /**
   * NavigationPageBuilder from app.navigation2 backs the flexible navigation field.
   */
  public static void injectFlexibleNavigationPageItemBuilderProvider(PageManager instance, Provider<NavigationPageBuilder> flexibleNavigationPageItemBuilderProvider) {
    instance.flexibleNavigationPageItemBuilderProvider = flexibleNavigationPageItemBuilderProvider;
  }

  /**
   * NavigationCountPageBuilder from app.navigation2 backs the child count navigation field.
   */
  public static void injectChildCountNavigationPageItemBuilderProvider(PageManager instance, Provider<NavigationCountPageBuilder> childCountNavigationPageItemBuilderProvider) {
    instance.childCountNavigationPageItemBuilderProvider = childCountNavigationPageItemBuilderProvider;
  }

  /**
   * LayoutPageBuilder from app.navigation2 backs the layout field.
   */
  public static void injectLayoutPageItemBuilderProvider(PageManager instance, Provider<LayoutPageBuilder> layoutPageItemBuilderProvider) {
    instance.layoutPageItemBuilderProvider = layoutPageItemBuilderProvider;
  }

  /**
   * FavoritesPageBuilder from app.navigation2 backs the favorite navigation field.
   */
  public static void injectFavoriteNavigationPageItemBuilderProvider(PageManager instance, Provider<FavoritesPageBuilder> favoriteNavigationPageItemBuilderProvider) {
    instance.favoriteNavigationPageItemBuilderProvider = favoriteNavigationPageItemBuilderProvider;
  }

  /**
   * TimelinePageBuilder comes from the agenda package.
   */
  public static void injectTimelinePageItemBuilderProvider(PageManager instance, Provider<TimelinePageBuilder> timelinePageItemBuilderProvider) {
    instance.timelinePageItemBuilderProvider = timelinePageItemBuilderProvider;
  }

  /**
   * SectionListBuilder from app.detail backs the POI detail field.
   */
  public static void injectPoiDetailPageItemBuilderProvider(PageManager instance, Provider<SectionListBuilder> poiDetailPageItemBuilderProvider) {
    instance.poiDetailPageItemBuilderProvider = poiDetailPageItemBuilderProvider;
  }

  /**
   * ProductDetailFragmentBuilder from app.detail backs the product detail field.
   */
  public static void injectProductDetailPageItemBuilderProvider(PageManager instance, Provider<ProductDetailFragmentBuilder> productDetailPageItemBuilderProvider) {
    instance.productDetailPageItemBuilderProvider = productDetailPageItemBuilderProvider;
  }

  /**
   * ProductListControllerBuilder from app.productlist backs the products list field.
   */
  public static void injectProductsListPageItemBuilderProvider(PageManager instance, Provider<ProductListControllerBuilder> productsListPageItemBuilderProvider) {
    instance.productsListPageItemBuilderProvider = productsListPageItemBuilderProvider;
  }

  /**
   * LocationPageItemBuilder from app.eventdates backs the event dates view pager field.
   */
  public static void injectEventDatesViewPagerPageItemBuilderProvider(PageManager instance, Provider<LocationPageItemBuilder> eventDatesViewPagerPageItemBuilderProvider) {
    instance.eventDatesViewPagerPageItemBuilderProvider = eventDatesViewPagerPageItemBuilderProvider;
  }

  /**
   * DayListBuilder from app.eventdates backs the days list for event dates.
   */
  public static void injectDaysListForEventDatesPageItemBuilderProvider(PageManager instance, Provider<DayListBuilder> daysListForEventDatesPageItemBuilderProvider) {
    instance.daysListForEventDatesPageItemBuilderProvider = daysListForEventDatesPageItemBuilderProvider;
  }

  /**
   * The full name separates app.eventdates.EventListBuilder from the imported
   * app.events.list.EventListBuilder used for the events list.
   */
  public static void injectEventDatesListPageItemBuilderProvider(PageManager instance, Provider<app.eventdates.EventListBuilder> eventDatesListPageItemBuilderProvider) {
    instance.eventDatesListPageItemBuilderProvider = eventDatesListPageItemBuilderProvider;
  }

  /**
   * EventDatePageBuilder from app.detail backs the event date detail field.
   */
  public static void injectEventDateDetailPageItemBuilderProvider(PageManager instance, Provider<EventDatePageBuilder> eventDateDetailPageItemBuilderProvider) {
    instance.eventDateDetailPageItemBuilderProvider = eventDateDetailPageItemBuilderProvider;
  }

  /**
   * LocationListBuilder from app.eventdates backs the event date location list.
   */
  public static void injectEventDateLocationListPageItemBuilderProvider(PageManager instance, Provider<LocationListBuilder> eventDateLocationListPageItemBuilderProvider) {
    instance.eventDateLocationListPageItemBuilderProvider = eventDateLocationListPageItemBuilderProvider;
  }

  /**
   * DayEventListBuilder from app.events.list backs the days list for events, separate from the
   * event dates days list.
   */
  public static void injectDaysListForEventsPageItemBuilderProvider(PageManager instance, Provider<DayEventListBuilder> daysListForEventsPageItemBuilderProvider) {
    instance.daysListForEventsPageItemBuilderProvider = daysListForEventsPageItemBuilderProvider;
  }

  /**
   * TicketDetailPageBuilder from app.detail backs this field.
   */
  public static void injectTicketDetailPageItemBuilderProvider(PageManager instance, Provider<TicketDetailPageBuilder> ticketDetailPageItemBuilderProvider) {
    instance.ticketDetailPageItemBuilderProvider = ticketDetailPageItemBuilderProvider;
  }

  /**
   * FragmentPageItemBuilder from app.pageitems backs the app settings field.
   */
  public static void injectAppSettingsPageItemBuilderProvider(PageManager instance, Provider<FragmentPageItemBuilder> appSettingsPageItemBuilderProvider) {
    instance.appSettingsPageItemBuilderProvider = appSettingsPageItemBuilderProvider;
  }

  /**
   * InfoFragmentPageItemBuilder from app.pageitems backs the options field.
   */
  public static void injectOptionsPageItemBuilderProvider(PageManager instance, Provider<InfoFragmentPageItemBuilder> optionsPageItemBuilderProvider) {
    instance.optionsPageItemBuilderProvider = optionsPageItemBuilderProvider;
  }

  /**
   * RouteListFragmentBuilder from app.gatepass backs the routing field.
   */
  public static void injectRoutingPageItemBuilderProvider(PageManager instance, Provider<RouteListFragmentBuilder> routingPageItemBuilderProvider) {
    instance.routingPageItemBuilderProvider = routingPageItemBuilderProvider;
  }

  /**
   * DefaultRouteFragmentBuilder from app.gatepass backs the routing info field.
   */
  public static void injectRoutingInfoPageItemBuilderProvider(PageManager instance, Provider<DefaultRouteFragmentBuilder> routingInfoPageItemBuilderProvider) {
    instance.routingInfoPageItemBuilderProvider = routingInfoPageItemBuilderProvider;
  }

  /**
   * RouteDateBuilder from app.gatepass backs the routing item list field.
   */
  public static void injectRoutingItemListPageItemBuilderProvider(PageManager instance, Provider<RouteDateBuilder> routingItemListPageItemBuilderProvider) {
    instance.routingItemListPageItemBuilderProvider = routingItemListPageItemBuilderProvider;
  }

  /**
   * GatePickerBuilder from app.gatepass backs the gate picker field.
   */
  public static void injectRoutingGatePickerPageItemBuilderProvider(PageManager instance, Provider<GatePickerBuilder> routingGatePickerPageItemBuilderProvider) {
    instance.routingGatePickerPageItemBuilderProvider = routingGatePickerPageItemBuilderProvider;
  }

  /**
   * GatePassBuilder from app.gatepass backs the routing gate field.
   */
  public static void injectRoutingGatePageItemBuilderProvider(PageManager instance, Provider<GatePassBuilder> routingGatePageItemBuilderProvider) {
    instance.routingGatePageItemBuilderProvider = routingGatePageItemBuilderProvider;
  }

  /**
   * DatedPageItemBuilder from app.gatepass backs the routing route field.
   */
  public static void injectRoutingRoutePageItemBuilderProvider(PageManager instance, Provider<DatedPageItemBuilder> routingRoutePageItemBuilderProvider) {
    instance.routingRoutePageItemBuilderProvider = routingRoutePageItemBuilderProvider;
  }

  /**
   * RouteRequestBuilder from app.gatepass backs the destination list field.
   */
  public static void injectRoutingDestinationListPageItemBuilderProvider(PageManager instance, Provider<RouteRequestBuilder> routingDestinationListPageItemBuilderProvider) {
    instance.routingDestinationListPageItemBuilderProvider = routingDestinationListPageItemBuilderProvider;
  }

  /**
   * ExhibitorListDialogBuilder from app.gatepass backs the topic day selection field.
   */
  public static void injectTopicDaySelectionPageItemBuilderProvider(PageManager instance, Provider<ExhibitorListDialogBuilder> topicDaySelectionPageItemBuilderProvider) {
    instance.topicDaySelectionPageItemBuilderProvider = topicDaySelectionPageItemBuilderProvider;
  }

  /**
   * ActivityPageItemBuilder from app.pageitems backs this field.
   */
  public static void injectActivityPageItemBuilderProvider(PageManager instance, Provider<ActivityPageItemBuilder> activityPageItemBuilderProvider) {
    instance.activityPageItemBuilderProvider = activityPageItemBuilderProvider;
  }

  /**
   * DataUpdateActionBuilder lives in app.pages, and builders of that type start with
   * reloadOnResume set to true.
   */
  public static void injectUpdateDataPageItemBuilderProvider(PageManager instance, Provider<DataUpdateActionBuilder> updateDataPageItemBuilderProvider) {
    instance.updateDataPageItemBuilderProvider = updateDataPageItemBuilderProvider;
  }

  /**
   * ArticleViewScreenBuilder from app.launch backs the article activity field.
   */
  public static void injectArticleActivityPageItemBuilderProvider(PageManager instance, Provider<ArticleViewScreenBuilder> articleActivityPageItemBuilderProvider) {
    instance.articleActivityPageItemBuilderProvider = articleActivityPageItemBuilderProvider;
  }

  /**
   * ProfileInterestsPageItemBuilder from app.pageitems backs this field.
   */
  public static void injectProfileInterestsPageItemBuilderProvider(PageManager instance, Provider<ProfileInterestsPageItemBuilder> profileInterestsPageItemBuilderProvider) {
    instance.profileInterestsPageItemBuilderProvider = profileInterestsPageItemBuilderProvider;
  }

  /**
   * PdfPageItemBuilder backs this field; the internal PDF field further down takes
   * DocumentPageItemBuilder instead.
   */
  public static void injectPdfPageItemBuilderProvider(PageManager instance, Provider<PdfPageItemBuilder> pdfPageItemBuilderProvider) {
    instance.pdfPageItemBuilderProvider = pdfPageItemBuilderProvider;
  }

  /**
   * ProfileSettingsPageItemBuilder from app.pageitems backs this field.
   */
  public static void injectProfileSettingsPageItemBuilderProvider(PageManager instance, Provider<ProfileSettingsPageItemBuilder> profileSettingsPageItemBuilderProvider) {
    instance.profileSettingsPageItemBuilderProvider = profileSettingsPageItemBuilderProvider;
  }

  /**
   * The generic field takes ProgressBarPageItemBuilder from app.pageitems.
   */
  public static void injectGenericPageItemBuilderProvider(PageManager instance, Provider<ProgressBarPageItemBuilder> genericPageItemBuilderProvider) {
    instance.genericPageItemBuilderProvider = genericPageItemBuilderProvider;
  }

  /**
   * ExternalLinkPageItemBuilder from app.pageitems backs this field.
   */
  public static void injectExternalLinkPageItemBuilderProvider(PageManager instance, Provider<ExternalLinkPageItemBuilder> externalLinkPageItemBuilderProvider) {
    instance.externalLinkPageItemBuilderProvider = externalLinkPageItemBuilderProvider;
  }

  /**
   * ComponentBuilder from app.di.providers backs the notes list field.
   */
  public static void injectNotesListPageItemBuilderProvider(PageManager instance, Provider<ComponentBuilder> notesListPageItemBuilderProvider) {
    instance.notesListPageItemBuilderProvider = notesListPageItemBuilderProvider;
  }

  /**
   * GarteToBuilder from app.topicconfig; unlike most fields here, this one is named after its
   * type.
   */
  public static void injectGarteToBuilderProvider(PageManager instance, Provider<GarteToBuilder> garteToBuilderProvider) {
    instance.garteToBuilderProvider = garteToBuilderProvider;
  }

  /**
   * TopicConfigPageBuilder from app.topicconfig backs the details field.
   */
  public static void injectTopicConfigDetailsPageItemBuilderProvider(PageManager instance, Provider<TopicConfigPageBuilder> topicConfigDetailsPageItemBuilderProvider) {
    instance.topicConfigDetailsPageItemBuilderProvider = topicConfigDetailsPageItemBuilderProvider;
  }

  /**
   * DocumentPageItemBuilder from app.pageitems backs the internal PDF field.
   */
  public static void injectInternalPdfPageItemBuilderProvider(PageManager instance, Provider<DocumentPageItemBuilder> internalPdfPageItemBuilderProvider) {
    instance.internalPdfPageItemBuilderProvider = internalPdfPageItemBuilderProvider;
  }

  /**
   * GlobalSearchListPageBuilder from app.list backs the plain global search list.
   */
  public static void injectGlobalSearchListPageItemBuilderProvider(PageManager instance, Provider<GlobalSearchListPageBuilder> globalSearchListPageItemBuilderProvider) {
    instance.globalSearchListPageItemBuilderProvider = globalSearchListPageItemBuilderProvider;
  }

  /**
   * GlobalSearchPageItemBuilder, also from app.list, backs the search-with-match-lists field.
   */
  public static void injectGlobalSearchWithMatchListsPageItemBuilderProvider(PageManager instance, Provider<GlobalSearchPageItemBuilder> globalSearchWithMatchListsPageItemBuilderProvider) {
    instance.globalSearchWithMatchListsPageItemBuilderProvider = globalSearchWithMatchListsPageItemBuilderProvider;
  }

  /**
   * FilteredListBuilder from app.list backs the entity list field.
   */
  public static void injectEntityListPageItemBuilderProvider(PageManager instance, Provider<FilteredListBuilder> entityListPageItemBuilderProvider) {
    instance.entityListPageItemBuilderProvider = entityListPageItemBuilderProvider;
  }

  /**
   * ItemListAdapterBuilder from app.lists backs the links list field.
   */
  public static void injectLinksListPageItemBuilderProvider(PageManager instance, Provider<ItemListAdapterBuilder> linksListPageItemBuilderProvider) {
    instance.linksListPageItemBuilderProvider = linksListPageItemBuilderProvider;
  }

  /**
   * PdfPreviewPageBuilder from app.paging backs the notification list field.
   */
  public static void injectNotificationListPageBuilderProvider(PageManager instance, Provider<PdfPreviewPageBuilder> notificationListPageBuilderProvider) {
    instance.notificationListPageBuilderProvider = notificationListPageBuilderProvider;
  }

  /**
   * SelectionListAdapterBuilder from app.category3 backs the match categories field.
   */
  public static void injectMatchCategoriesListPageItemBuilderProvider(PageManager instance, Provider<SelectionListAdapterBuilder> matchCategoriesListPageItemBuilderProvider) {
    instance.matchCategoriesListPageItemBuilderProvider = matchCategoriesListPageItemBuilderProvider;
  }

  /**
   * StopEventListPageItemBuilder from app.stopevent backs this list field.
   */
  public static void injectStopEventListPageItemBuilderProvider(PageManager instance, Provider<StopEventListPageItemBuilder> stopEventListPageItemBuilderProvider) {
    instance.stopEventListPageItemBuilderProvider = stopEventListPageItemBuilderProvider;
  }

  /**
   * StopEventsPageBuilder from app.stops; this is a separate field from the stop event list above.
   */
  public static void injectStopEventsPageItemBuilderProvider(PageManager instance, Provider<StopEventsPageBuilder> stopEventsPageItemBuilderProvider) {
    instance.stopEventsPageItemBuilderProvider = stopEventsPageItemBuilderProvider;
  }

  /**
   * ContainerScreenBuilder from app.launch, with the field named after its type like
   * garteToBuilderProvider.
   */
  public static void injectContainerScreenBuilderProvider(PageManager instance, Provider<ContainerScreenBuilder> containerScreenBuilderProvider) {
    instance.containerScreenBuilderProvider = containerScreenBuilderProvider;
  }

  /**
   * FilterBuilder from app.filter backs this field, which is separate from
   * gmSolrarixPageItemBuilderProvider.
   */
  public static void injectSolrarixPageItemBuilderProvider(PageManager instance, Provider<FilterBuilder> solrarixPageItemBuilderProvider) {
    instance.solrarixPageItemBuilderProvider = solrarixPageItemBuilderProvider;
  }

  /**
   * CategoryListPageBuilder from app.category3 backs the category chips field.
   */
  public static void injectCategoryChipsListPageItemBuilderProvider(PageManager instance, Provider<CategoryListPageBuilder> categoryChipsListPageItemBuilderProvider) {
    instance.categoryChipsListPageItemBuilderProvider = categoryChipsListPageItemBuilderProvider;
  }

  /**
   * The only method that stores a plain object rather than a Provider: the ShortcutPublisher
   * reference is kept as given, not copied.
   */
  public static void injectShortcutManager(PageManager instance, ShortcutPublisher shortcutManager) {
    instance.shortcutManager = shortcutManager;
  }
}
