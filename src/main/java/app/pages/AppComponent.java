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
import app.launch.EditionScreenBuilder;
import app.launch.ProgramScreenBuilder;
import app.list.AppointmentsListPageItemBuilder;
import app.list.FilteredListBuilder;
import app.list.ListFragmentPageItemBuilder;
import app.list.ListPageItemBuilder;
import app.list.MixedItemListBuilder;
import app.list.query.ExhibitorListBuilder;
import app.list.query.SponsorListFactory;
import app.list.query.StringListBuilder;
import app.lists.ItemListAdapterBuilder;
import app.navigation2.FavoritesPageBuilder;
import app.navigation2.NavigationCountPageBuilder;
import app.navigation2.NavigationPageBuilder;
import app.pageitems.ActivityPageItemBuilder;
import app.pageitems.ContentPageItemBuilder;
import app.pageitems.DocumentPageItemBuilder;
import app.pageitems.ExternalLinkPageItemBuilder;
import app.pageitems.FragmentPageItemBuilder;
import app.pageitems.InfoFragmentPageItemBuilder;
import app.pageitems.PdfPageItemBuilder;
import app.pageitems.ProfileInterestsPageItemBuilder;
import app.pageitems.ProfileSettingsPageItemBuilder;
import app.pageitems.WebsitePageItemFactory;
import app.pagelist.MatchListItemBuilder;
import app.pagelist.PersonListBuilder;
import app.paging.PageItemList;
import app.productlist.ProductListControllerBuilder;
import app.profile.injection.PageStateHolder;
import app.profile.injection.ProfileStateHolder;
import app.ralnezo.RalneZoBuilder;
import app.stopevent.StopEventListPageItemBuilder;
import app.stops.StopListFragmentBuilder;
import app.topicconfig.TopicConfigFragmentBuilder;
import chat.ChatPageFragmentBuilder;
import de.elmenex.messeapp.core.presentation.appointments.edit.EditCalendarEntryPageItemBuilder;
import de.elmenex.messeapp.core.presentation.profile.ProfilePageBuilder;
import fragment.VideoPageItemFactory;
import gallery.ImageGalleryOverviewPageBuilder;
import gallery.ImagePageBuilder;
import pageitems.PageItemAdapter;
import pageitems.QrCodeScannerPageBuilder;
import pageitems.SyviRiaPageBuilder;
import promotion.list.PromotionListBuilder;
import solrarix.SolraRixPageBuilder;
import trademarklist.TrademarkListBuilder;
import ui.hall.HallListBuilder;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The page manager's API: the page builders and the registry of page items.
 */
public interface AppComponent {

    @NotNull LocationListBuilder getEventDateLocationListPageItemBuilder();

    @NotNull InfoFragmentPageItemBuilder getOptionsPageItemBuilder();

    @NotNull DiscoverPageBuilder getDiscoverPageItemBuilder();

    @NotNull StopListFragmentBuilder getStopEventsPageItemBuilder();

    @NotNull ProfileInterestsPageItemBuilder getProfileInterestsPageItemBuilder();

    @NotNull ChatPageFragmentBuilder getMessageListPageItemBuilder();

    @NotNull ProfileStateHolder getTicketListPageItemBuilder();

    @NotNull NewsListFragmentBuilder getNewsItemsListPageItemBuilder();

    @NotNull ListPageItemFactory getFavoritesViewPagerPageItemBuilder();

    @NotNull PromotionListBuilder getPromotionsListPageItemBuilder();

    @NotNull DayEventListBuilder getDaysListForEventsPageItemBuilder();

    @NotNull EventDatePageBuilder getEventDateDetailPageItemBuilder();

    @NotNull AppointmentsListPageItemBuilder getAppointmentsListPageItemBuilder();

    @NotNull LocationPageItemBuilder getEventDatesViewPagerPageItemBuilder();

    @NotNull PersonListBuilder getPersonsListPageItemBuilder();

    @NotNull OrganizationRequestBuilder getOrganizationDetailPageItemBuilder();

    @NotNull PersonPageBuilder getPersonDetailPageItemBuilder();

    @NotNull HallListBuilder getStandsListPageItemBuilder();

    @NotNull ExhibitorListBuilder getStandBindingsListPageItemBuilder();

    @NotNull GatePickerBuilder getRoutingGatePickerPageItemBuilder();

    @NotNull EventPageBuilder getEventDetailPageItemBuilder();

    @NotNull SelectionListAdapterBuilder getMatchCategoriesListPageItemBuilder();

    @NotNull CalendarEntryPageBuilder getCalendarEntryListsViewPagerPageItemBuilder();

    @NotNull SolraRixPageBuilder getGmSolrarixPageItemBuilder();

    @NotNull DefaultRouteFragmentBuilder getRoutingInfoPageItemBuilder();

    @NotNull NewsDetailBuilder getNewsItemDetailPageItemBuilder();

    @NotNull ChatPageBuilder getChatPageItemBuilder();

    @NotNull ExhibitionNavigator getHallsListPageItemBuilder();

    @NotNull CategoryListPageBuilder getCategoryChipsListPageItemBuilder();

    @NotNull TopicConfigFragmentBuilder getTopicConfigDetailsPageItemBuilder();

    @NotNull PageItemAdapter getQrCodeViewPagerPageItemBuilder();

    @NotNull QrCodeScannerPageBuilder getActionHandlerQrCodeScannerPageItemBuilder();

    @NotNull SimplePageItemBuilder getMatchQRCodePageItemBuilder();

    @NotNull ItemListAdapterBuilder getLinksListPageItemBuilder();

    @NotNull ContentPageItemFactory getAppointmentsViewPagerPageItemBuilder();

    @NotNull CameraSection getCameraPageItemBuilder();

    @NotNull ActivityPageItemBuilder getActivityPageItemBuilder();

    @NotNull PdfPageItemBuilder getPdfPageItemBuilder();

    @NotNull ArticleListFactory getArticleListPageItemBuilder();

    @NotNull TimelinePageBuilder getTimelinePageItemBuilder();

    @NotNull DocumentPageItemBuilder getInternalPdfPageItemBuilder();

    @NotNull ProgramScreenBuilder getArticleActivityPageItemBuilder();

    @NotNull GatePassBuilder getRoutingGatePageItemBuilder();

    @NotNull InfoPageBuilder getInfoPageItemBuilder();

    @NotNull SectionListBuilder getPoiDetailPageItemBuilder();

    @NotNull DayListBuilder getDaysListForEventDatesPageItemBuilder();

    @NotNull app.eventdates.EventListBuilder getEventDatesListPageItemBuilder();

    @NotNull BlockPageBuilder getStartPageItemBuilder();

    @NotNull FilterBuilder getSolrarixPageItemBuilder();

    @NotNull EventListBuilder getEventsListPageItemBuilder();

    @NotNull ProfileSettingsPageItemBuilder getProfileSettingsPageItemBuilder();

    @NotNull ExternalLinkPageItemBuilder getExternalLinkPageItemBuilder();

    @NotNull ComponentBuilder getNotesListPageItemBuilder();

    @NotNull EditCalendarEntryPageItemBuilder getEditCalendarEntryPageItemBuilder();

    @NotNull NewsItemPageItemBuilder getNewsItemStoryPageItemBuilder();

    @NotNull PageStateHolder getTicketWalletPageItemBuilder();

    @NotNull PageItemList getNotificationListPageBuilder();

    @NotNull RouteListFragmentBuilder getRoutingPageItemBuilder();

    @NotNull DatedPageItemBuilder getRoutingRoutePageItemBuilder();

    @NotNull RouteRequestBuilder getRoutingDestinationListPageItemBuilder();

    @NotNull MatchListsPageItemBuilder getMatchListsPageItemBuilder();

    @NotNull JobOfferListBuilder getJobOffersListPageItemBuilder();

    @NotNull JobOfferDetailFragmentBuilder getJobOfferDetailPageItemBuilder();

    @NotNull TrademarkListBuilder getTrademarksListPageItemBuilder();

    @NotNull TrademarkPageBuilder getTrademarkDetailPageItemBuilder();

    @NotNull RalneZoBuilder getCustomEntitiesListPageItemBuilder();

    @NotNull ItemQuery getCategoriesListPageItemBuilder();

    @NotNull StopEventListPageItemBuilder getStopEventListPageItemBuilder();

    @NotNull FilteredListBuilder getEntityListPageItemBuilder();

    @NotNull ListPageItemBuilder getGlobalSearchListPageItemBuilder();

    @NotNull ListFragmentPageItemBuilder getGlobalSearchWithMatchListsPageItemBuilder();

    @NotNull RouteDateBuilder getRoutingItemListPageItemBuilder();

    @NotNull MixedItemListBuilder getPersonBindingToEntityListPageItemBuilder();

    @NotNull MatchListItemBuilder getMatchItemsListPageItemBuilder();

    @NotNull EditionScreenBuilder getEditionDetailActivityPageItemBuilder();

    @NotNull FragmentPageItemBuilder getAppSettingsPageItemBuilder();

    @NotNull TicketDetailPageBuilder getTicketDetailPageItemBuilder();

    @NotNull DataUpdateActionBuilder getUpdateDataPageItemBuilder();

    @NotNull CalendarEntryDetailPageBuilder getCalendarEntryDetailPageItemBuilder();

    @NotNull CalendarEntryListPageBuilder getCalendarEntryListPageItemBuilder();

    @NotNull ProfilePageBuilder getEditUserProfilePageItemBuilder();

    @NotNull DetailPageAdapter getUserProfileDetailPageItemBuilder();

    @NotNull PromotionPageBuilder getPromotionDetailPageItemBuilder();

    @NotNull CalendarEntryListFactory getCalendarItemListPageItemBuilder();

    @NotNull DetailPageBuilder getDynamicDetailPageItemBuilder();

    @NotNull AccountActivationPageItemBuilder getAccountActivationPageItemBuilder();

    @NotNull app.syviria.SyviRiaPageBuilder getSyviRiaUnlockMethodPageItemBuilder();

    @NotNull SyviRiaPageBuilder getSyviRiaUnlockQRCodeScannerPageItemBuilder();

    @NotNull ExhibitorListDialogBuilder getTopicDaySelectionPageItemBuilder();

    @NotNull WebsitePageItemFactory getWebViewPageItemBuilder();

    @NotNull SponsorListFactory getExhibitorsListPageItemBuilder();

    @NotNull StringListBuilder getExhibitorStringAttributeListPageItemBuilder();

    @NotNull ProductDetailFragmentBuilder getProductDetailPageItemBuilder();

    @NotNull ProductListControllerBuilder getProductsListPageItemBuilder();

    @NotNull ImagePageBuilder getImagePageItemBuilder();

    @NotNull ImageGalleryOverviewPageBuilder getImageGalleryOverviewPageItemBuilder();

    @NotNull NavigationCountPageBuilder getChildCountNavigationPageItemBuilder();

    @NotNull NavigationPageBuilder getFlexibleNavigationPageItemBuilder();

    @NotNull FavoritesPageBuilder getFavoriteNavigationPageItemBuilder();

    @NotNull ContentPageItemBuilder getPageNotAvailablePageItemBuilder();

    @NotNull ConversationListFragmentBuilder getConversationListPageItemBuilder();

    @NotNull VideoPageItemFactory getVideoPageItemBuilder();

    @NotNull ChannelPageBuilder getChannelPageItemBuilder();

    @NotNull app.detailpage.MatchListsPageItemBuilder getNewsItemStoriesPageItemBuilder();

    /**
     * Never null. An empty set means no page items are tracked.
     */
    @NotNull Set<PageItem> getPageItems();

    boolean hasPageItem(@Nullable String pageId);

    boolean isPageItemRegistered(@NotNull PageItem pageItem);

    /**
     * Both the name and the result may be null, so callers must handle the case where nothing
     * matches.
     */
    @Nullable PageItem findActionByName(@Nullable String subid);

    /**
     * Registers a page item with this component; hasPageItem queries the same registry.
     */
    void registerPageItem(@NotNull PageItem pageItem);

    /**
     * Rebuilds the registered page items from the navigation data.
     */
    void initPageItems();

    void registerTemporaryPageItem(@NotNull PageItem pageItem);

    void removeTemporaryPageItem(@Nullable String pageId);
}
