package app.suggest;

import android.content.Context;
import app.calendar.CalendarEventReader;
import app.imageview.Coordinates;
import app.magazine2.MagazineLoader;
import app.update.UpdateManager;
import app.match.UserProfileStore;
import app.navigation.ToolbarContext;
import app.pages.AppComponent;
import app.device.NotificationHelper;
import app.di3.UserContent;
import com.google.firebase.analytics.FirebaseAnalytics;
import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.favorites.FavoriteSyncManager;
import de.elmenex.messeapp.core.tools.LinkHandler;
import sponsor.SponsorBannerProvider;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.OkHttpClient;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The app-wide service locator: AppGlobals resolves it from the application component through
 * EntryPoints and hands it out as AppGlobals.database. One binding often answers to several names,
 * each as its callers call it.
 *
 * <p>Still to add as their callers need them: featureFlags, getSearchConfig, getUpdateSettings,
 * getProductConfiguration (settings).
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface DatabaseEntryPoint {
  // main content Realm (default.realm)
  RealmConfiguration getRealmConfiguration();
  RealmConfiguration getRealmConfig();
  RealmConfiguration getMainRealmConfig();
  RealmConfiguration getMainConfiguration();
  RealmConfiguration mainRealmConfiguration();
  RealmConfiguration getSourceRealmConfiguration();
  RealmConfiguration getSourceConfiguration();
  RealmConfiguration F();
  RealmConfiguration getConfiguration();
  RealmConfiguration getDataRealmConfiguration();

  // user content Realm (user_content.realm)
  @UserContent RealmConfiguration getCacheRealmConfiguration();
  @UserContent RealmConfiguration getCacheRealmConfig();
  @UserContent RealmConfiguration secondaryRealmConfiguration();
  @UserContent RealmConfiguration getUserConfiguration();
  @UserContent RealmConfiguration getUserDataRealmConfiguration();

  // a new instance of the main content Realm; the caller closes it
  Realm getRealm();
  Realm realm();
  Realm getContentRealm();
  Realm nodeRealm();
  Realm getAsyncRealm();
  Realm openRealm();
  Realm getCurrentRealm();
  Realm getDataRealm();

  // a new instance of the user content Realm; the caller closes it
  @UserContent Realm getUserRealm();
  @UserContent Realm getUserContentRealm();
  @UserContent Realm userContentRealm();
  @UserContent Realm getFavoriteRealm();
  @UserContent Realm getWriteRealm();
  @UserContent Realm topicDayRealm();

  // the link handler (CoreActionHandler)
  LinkHandler getLinkHandler();
  LinkHandler linkHandler();
  LinkHandler getLinkRouter();
  LinkHandler getActionHandler();
  LinkHandler actionHandler();

  // the application context
  Context getContext();

  // the notification helper
  NotificationHelper getNotificationHelper();

  // Firebase Analytics
  FirebaseAnalytics getFirebaseAnalytics();

  // the app's OkHttp client
  OkHttpClient getHttpClient();

  // the page manager (PageManager, or the brand's subclass)
  AppComponent pageManager();
  AppComponent getPageManager();
  AppComponent getAppComponent();
  AppComponent appComponent();
  AppComponent provideAppComponent();
  AppComponent pageFactory();
  AppComponent getPageFactory();

  // the current activity, fragment and context
  ToolbarContext activityTracker();
  ToolbarContext getActivityTracker();
  ToolbarContext activityHolder();
  ToolbarContext getActivityHolder();
  ToolbarContext activityProvider();
  ToolbarContext getActivityProvider();
  ToolbarContext contextProvider();
  ToolbarContext getContextProvider();
  ToolbarContext getCurrentActivityWrapper();
  ToolbarContext getNavigator();
  ToolbarContext getResourceProvider();

  // the match user profile store
  UserProfileStore userProfileStore();
  UserProfileStore getUserProfileStore();

  // the magazine loader
  MagazineLoader getMagazineLoader();

  // the app settings (the brand's AbstractAppSettings)
  AbstractAppSettings getSettings();
  AbstractAppSettings getAppSettings();
  AbstractAppSettings getConfig();
  AbstractAppSettings appConfig();
  AbstractAppSettings getSearchCategories();
  AbstractAppSettings getDetailBlockConfig();
  AbstractAppSettings getDetailPageConfig();
  AbstractAppSettings detailPageConfig();
  AbstractAppSettings getPageConfig();
  AbstractAppSettings getSectionConfig();
  AbstractAppSettings featureConfig();
  AbstractAppSettings appearance();

  // the topic manager
  TopicManager getTopicManager();
  TopicManager topicManager();

  // the update manager
  UpdateManager getUpdateManager();

  // the favourites sync
  FavoriteSyncManager getFavoriteSync();
  FavoriteSyncManager getFavoritesSync();

  // the sponsor banner provider
  SponsorBannerProvider getSponsorBannerProvider();

  // the analytics tracker
  AnalyticsTracker getTracker();

  // the icon provider
  Coordinates getIconProvider();

  // the device calendar reader
  CalendarEventReader getCalendarReader();

  // field injection of the workers and update parsers that look this entry point up themselves
  void inject(de.elmenex.messeapp.core.worker.NewDataCheckWorker target);
  void inject(de.elmenex.messeapp.core.solrarix.geofencing.data.network.ReportConversionWorker target);
  void inject(de.elmenex.messeapp.core.solrarix.geofencing.data.network.CreateNotificationInstanceWorker target);
  void inject(de.elmenex.messeapp.core.solrarix.geofencing.data.network.GeoFenceConfigWorker target);
  void inject(navigation.NavigationContext target);
  void inject(app.garteto.GarteToParser target);
  void inject(app.routing.RoutingUpdater target);
  void inject(app.webservice.NewsSourceSync target);
  void inject(app.webservice.NewsParser target);
  void inject(app.layout.LayoutUpdater target);
  void inject(app.promotion.PromotionParser target);
  void inject(jobOffer.JobOfferParser target);
}
