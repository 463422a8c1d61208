package de.elmenex.messeapp.core;

import app.match.UserProfileStore;
import app.navigation.ToolbarContext;
import app.suggest.DatabaseEntryPoint;
import app.update.UpdateManager;
import de.elmenex.messeapp.core.favorites.FavoriteSyncManager;
import de.elmenex.messeapp.core.gcm.GcmHandler;
import de.elmenex.messeapp.core.solrarix.geofencing.data.network.CreateNotificationInstanceWorker;
import de.elmenex.messeapp.core.solrarix.geofencing.data.network.GeoFenceConfigWorker;
import de.elmenex.messeapp.core.solrarix.geofencing.data.network.ReportConversionWorker;
import de.elmenex.messeapp.core.worker.NewDataCheckWorker;
import routing.RouteTask;
import routing.TopicRepository;
import sponsor.SponsorBannerProvider;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * AppGlobals.database: the app-wide service locator of DatabaseEntryPoint plus the members typed
 * with the start path's own classes (settings, topics, pages, update, the current activity), which
 * enter the build together with AppGlobals. One binding answers to several names, each as its
 * callers call it.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface CoreEntryPoint extends DatabaseEntryPoint {
  // the app settings (EventAppConfig)
  AbstractAppSettings settings();
  AbstractAppSettings getSettings();
  AbstractAppSettings getAppSettings();
  AbstractAppSettings appSettings();
  AbstractAppSettings getConfig();
  AbstractAppSettings appConfig();
  AbstractAppSettings getSearchCategories();
  AbstractAppSettings getUpdateSettings();
  AbstractAppSettings getDetailBlockConfig();
  AbstractAppSettings getDetailPageConfig();
  AbstractAppSettings detailPageConfig();
  AbstractAppSettings getPageConfig();
  AbstractAppSettings getSectionConfig();
  AbstractAppSettings featureConfig();
  AbstractAppSettings appearance();
  AbstractAppSettings getSearchConfig();

  // the topic manager
  TopicManager topicManager();
  TopicManager getTopicManager();

  // the activity tracker; the application registers it to follow its activities
  ToolbarContext lifecycleRegistry();
  ToolbarContext getNavigation();

  // the data update
  UpdateManager getUpdateManager();

  // the match user profile store
  UserProfileStore userProfileHelper();

  // the push notifications (token, shown notifications)
  GcmHandler getNotificationHelper();

  // the favourites sync
  FavoriteSyncManager getFavoriteSync();
  FavoriteSyncManager getFavoritesSync();
  FavoriteSyncManager getSyncService();

  // the routing topic days (day paths, hall nodes)
  TopicRepository topicRepository();

  // the sponsor banners
  SponsorBannerProvider getSponsorBannerProvider();
  SponsorBannerProvider getBannerProvider();

  // a new route task (an AsyncTask runs once: one per route)
  RouteTask getRouteTask();

  void inject(NewDataCheckWorker worker);
  void inject(GeoFenceConfigWorker worker);
  void inject(ReportConversionWorker worker);
  void inject(CreateNotificationInstanceWorker worker);

  // the update parsers that look this entry point up themselves
  void inject(navigation.NavigationContext parser);
  void inject(app.garteto.GarteToParser parser);
  void inject(app.routing.RoutingUpdater parser);
  void inject(app.webservice.NewsSourceSync parser);
  void inject(app.webservice.NewsParser parser);
  void inject(app.layout.LayoutUpdater parser);
  void inject(app.promotion.PromotionParser parser);
  void inject(jobOffer.JobOfferParser parser);

  // the analytics tracker
  AnalyticsTracker getTracker();

  // the icon provider
  app.imageview.IconProvider getIconProvider();

  // the device calendar reader
  app.calendar.CalendarEventReader getCalendarReader();

  // the dashboard's shortcut tiles (the navigation configuration)
  app.topics.ShortcutSource getNaviConfigStore();
  app.topics.ShortcutSource getShortcutSource();

  // the appointments shown by the appointments page
  app.list.ListItemsProvider getAppointmentsProvider();

  // the brand's cell manager of custom entities (the lists that mix them with other items)
  app.list.CustomEntityCellManagerFactory customEntityCellManagerFactory();

  // the version name parser (data migration targets)
  de.elmenex.messeapp.core.tools.VersionCodeParser getVersionComparator();

  // the branded texts of the event date reminders
  de.elmenex.messeapp.core.favorites.SubeventReminderService.SubeventTextProvider getSubeventTextProvider();
}
