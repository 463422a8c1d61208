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

import app.lists.ItemListAdapterBuilder;

import java.util.Set;

import app.joboffer.JobOfferListBuilder;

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
import app.navigation2.NavigationCountPageBuilder;
import app.navigation2.NavigationPageBuilder;

import app.di2.NewsListFragmentBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.pageitems.ActivityPageItemBuilder;
import app.pageitems.ContentPageItemBuilder;
import app.pageitems.DocumentPageItemBuilder;
import app.pageitems.ExternalLinkPageItemBuilder;
import app.pageitems.FragmentPageItemBuilder;
import app.pageitems.PdfPageItemBuilder;
import app.pageitems.ProfileSettingsPageItemBuilder;
import app.pageitems.WebsitePageItemFactory;

import app.paging.PageItemList;

import app.pagelist.MatchListItemBuilder;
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

import app.profile.injection.PageStateHolder;
import app.profile.injection.ProfileStateHolder;

import app.stopevent.StopEventListPageItemBuilder;

import stories.DynamicDetailPageItemBuilder;
import stories.NewsItemStoriesPageItemBuilder;
import stories.NewsItemStoryPageItemBuilder;

import syviria.SyviRiaPageBuilder;

import app.topicconfig.TopicConfigFragmentBuilder;

import trademarklist.TrademarkListBuilder;

public interface AppComponent {

    @NotNull NewsListFragmentBuilder getNewsListFragmentBuilder();

    @NotNull TopicConfigFragmentBuilder getTopicConfigFragmentBuilder();

    /**
     * Fills the dependencies of a PageItem that was created outside this component.
     */
    void injectPageItem(@NotNull PageItem pageItem);

    @NotNull EditUserProfileConfig getEditUserProfileConfig();

    @NotNull PromotionListBuilder getPromotionListBuilder();

    @NotNull AppointmentsListPageItemBuilder getAppointmentsListPageItemBuilder();

    @NotNull QrCodeScannerPageBuilder getQrCodeScannerPageBuilder();

    @NotNull SponsorListFactory getSponsorListFactory();

    @NotNull PersonListBuilder getPersonListBuilder();

    @NotNull ListPageItemFactory getListPageItemFactory();

    @NotNull CategoriesListPageItemBuilder getCategoriesListPageItemBuilder();

    @NotNull EditionScreenBuilder getEditionScreenBuilder();

    @NotNull SimplePageItemBuilder getSimplePageItemBuilder();

    /**
     * DataUpdateAction calls this after a finished data update and before refreshing the activity.
     * The component must stay usable afterwards, because the refresh runs straight after.
     */
    void reset();

    @NotNull FilterBuilder getFilterBuilder();

    @NotNull DefaultRouteFragmentBuilder getDefaultRouteFragmentBuilder();

    @NotNull ItemListAdapterBuilder getItemListAdapterBuilder();

    @NotNull JobOfferDetailPageItemBuilder getJobOfferDetailPageItemBuilder();

    /**
     * Never null. An empty set means no page items are tracked.
     */
    @NotNull Set<PageItem> getPageItems();

    @NotNull ProfilePageBuilder getProfilePageBuilder();

    @NotNull EditCalendarEntryPageItemBuilder getEditCalendarEntryPageItemBuilder();

    @NotNull MixedItemListBuilder getMixedItemListBuilder();

    @NotNull CalendarEntryListFactory getCalendarEntryListFactory();

    @NotNull FavoritesPageBuilder getFavoritesPageBuilder();

    @NotNull TrademarkDetailPageItemBuilder getTrademarkDetailPageItemBuilder();

    /**
     * Accepts null.
     */
    void setSubId(@Nullable String subId);

    @NotNull OrganizationDetailPageItemBuilder getOrganizationDetailPageItemBuilder();

    @NotNull TicketGuardItemPageBuilder getSyviRiaItemPageBuilder();

    @NotNull SolraRixPageBuilder getSolraRixPageBuilder();

    @NotNull PageItemList getPageItemList();

    @NotNull ChatPageBuilder getChatPageBuilder();

    @NotNull GatePickerBuilder getGatePickerBuilder();

    @NotNull ProfileSettingsPageItemBuilder getProfileSettingsPageItemBuilder();

    @NotNull DatedPageItemBuilder getDatedPageItemBuilder();

    @NotNull CalendarEntryListPageBuilder getCalendarEntryListPageBuilder();

    @NotNull ContentPageItemFactory getContentPageItemFactory();

    @NotNull NavigationPageBuilder getNavigationPageBuilder();

    @NotNull NewsItemStoryPageItemBuilder getNewsItemStoryPageItemBuilder();

    @NotNull DayListBuilder getDayListBuilder();

    @NotNull DetailPageAdapter getDetailPageAdapter();

    /**
     * Accepts null and answers with a plain boolean, so callers need no null handling.
     */
    boolean checkSubId(@Nullable String subId);

    @NotNull PromotionDetailPageItemBuilder getPromotionDetailPageItemBuilder();

    @NotNull DataUpdateActionBuilder getDataUpdateActionBuilder();

    @NotNull JobOfferListBuilder getJobOfferListBuilder();

    @NotNull ExhibitorListBuilder getExhibitorListBuilder();

    @NotNull RouteListFragmentBuilder getRouteListFragmentBuilder();

    @NotNull RouteDateBuilder getRouteDateBuilder();

    @NotNull SectionListBuilder getSectionListBuilder();

    @NotNull ListFragmentPageItemBuilder getListFragmentPageItemBuilder();

    @NotNull CameraSection getCameraSection();

    @NotNull PersonDetailPageItemBuilder getPersonDetailPageItemBuilder();

    @NotNull WebsitePageItemFactory getWebsitePageItemFactory();

    @NotNull ActivityPageItemBuilder getActivityPageItemBuilder();

    @NotNull NewsItemStoriesPageItemBuilder getNewsItemStoriesPageItemBuilder();

    @NotNull NavigationCountPageBuilder getNavigationCountPageBuilder();

    @NotNull EntityListPageItemBuilder getEntityListPageItemBuilder();

    @NotNull MatchListsPageItemBuilder getMatchListsPageItemBuilder();

    @NotNull PageStateHolder getPageStateHolder();

    @NotNull RalneZoBuilder getRalneZoBuilder();

    @NotNull EventsListPageItemBuilder getEventsListPageItemBuilder();

    @NotNull ImageGalleryOverviewPageBuilder getImageGalleryOverviewPageBuilder();

    @NotNull NewsItemDetailPageItemBuilder getNewsItemDetailPageItemBuilder();

    @NotNull ImagePageBuilder getImagePageBuilder();

    @NotNull PdfPageItemBuilder getPdfPageItemBuilder();

    @NotNull CalendarEntryDetailPageBuilder getCalendarEntryDetailPageBuilder();

    @NotNull PageItemAdapter getPageItemAdapter();

    @NotNull RouteRequestBuilder getRouteRequestBuilder();

    @NotNull ArticleListFactory getArticleListFactory();

    @NotNull ExternalLinkPageItemBuilder getExternalLinkPageItemBuilder();

    @NotNull TimelinePageBuilder getTimelinePageBuilder();

    @NotNull StartPageItemBuilder getStartPageItemBuilder();

    @NotNull ComponentBuilder getComponentBuilder();

    @NotNull LocationPageItemBuilder getLocationPageItemBuilder();

    @NotNull ExhibitorListDialogBuilder getExhibitorListDialogBuilder();

    @NotNull CalendarEntryPageBuilder getCalendarEntryPageBuilder();

    @NotNull ListPageItemBuilder getListPageItemBuilder();

    @NotNull ProductDetailPageItemBuilder getProductDetailPageItemBuilder();

    /**
     * Registers a page item with this component; hasPageItem queries the same registry.
     */
    void registerPageItem(@NotNull PageItem pageItem);

    @NotNull ProductListControllerBuilder getProductListControllerBuilder();

    @NotNull HallListBuilder getHallListBuilder();

    /**
     * Both the name and the result may be null, so callers must handle the case where nothing
     * matches.
     */
    @Nullable PageItem findActionByName(@Nullable String subid);

    @NotNull ChannelPageItemBuilder getChannelPageItemBuilder();

    @NotNull DocumentPageItemBuilder getDocumentPageItemBuilder();

    @NotNull AccountActivationPageItemBuilder getAccountActivationPageItemBuilder();

    @NotNull EventListBuilder getEventListBuilder();

    @NotNull StringListBuilder getStringListBuilder();

    @NotNull ConversationListFragmentBuilder getConversationListFragmentBuilder();

    @NotNull SyviRiaPageBuilder getSyviRiaPageBuilder();

    @NotNull DayEventListBuilder getDayEventListBuilder();

    @NotNull TrademarkListBuilder getTrademarkListBuilder();

    @NotNull ContentPageItemBuilder getContentPageItemBuilder();

    @NotNull MatchCategoriesListPageItemBuilder getMatchCategoriesListPageItemBuilder();

    @NotNull StopEventListPageItemBuilder getStopEventListPageItemBuilder();

    @NotNull ProgramScreenBuilder getProgramScreenBuilder();

    @NotNull TicketDetailPageItemBuilder getTicketDetailPageItemBuilder();

    @NotNull GatePassBuilder getGatePassBuilder();

    @NotNull CategoryChipsListPageItemBuilder getCategoryChipsListPageItemBuilder();

    @NotNull ProfileStateHolder getProfileStateHolder();

    @NotNull MatchListItemBuilder getMatchListItemBuilder();

    boolean hasPageItem(@NotNull PageItem pageItem);

    @NotNull ChatPageFragmentBuilder getChatPageFragmentBuilder();

    @NotNull EventDateDetailPageItemBuilder getEventDateDetailPageItemBuilder();

    @NotNull FragmentPageItemBuilder getFragmentPageItemBuilder();

    @NotNull EventDetailPageItemBuilder getEventDetailPageItemBuilder();

    @NotNull DynamicDetailPageItemBuilder getDynamicDetailPageItemBuilder();

    @NotNull InfoPageBuilder getInfoPageBuilder();

    @NotNull ExhibitionNavigator getExhibitionNavigator();
}
