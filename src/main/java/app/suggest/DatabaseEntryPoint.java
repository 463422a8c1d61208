package app.suggest;

import android.content.Context;
import app.list.ListItemsProvider;
import app.magazine2.MagazineLoader;
import app.match.UserProfileStore;
import app.navigation.ToolbarContext;
import app.pages.AppComponent;
import app.publictransport.PublicTransportService;
import app.di3.UserContent;
import com.google.firebase.analytics.FirebaseAnalytics;
import de.elmenex.messeapp.core.tools.LinkHandler;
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
 * <p>Members typed with the start path's classes stand in de.elmenex.messeapp.core.CoreEntryPoint (AppGlobals.database), which
 * enters the build with them. Names still to add there:
 * <ul>
 *   <li>AbstractAppSettings (the app settings (EventAppConfig)): getSettings, settings, getAppSettings, appSettings, getConfig, appConfig, getSearchCategories, getSearchConfig, getDetailBlockConfig, getDetailPageConfig, detailPageConfig, getPageConfig, getSectionConfig, featureFlags, featureConfig, appearance, getUpdateSettings, getProductConfiguration</li>
 *   <li>TopicManager (the topic manager): getTopicManager, topicManager, getTopicSource</li>
 *   <li>UpdateManager (the update manager): getUpdateManager, getDataUpdater</li>
 *   <li>FavoriteSyncManager (the favourites sync): getFavoritesSync, getFavoriteSync, getSyncService</li>
 *   <li>SponsorBannerProvider (the sponsor banner provider): getSponsorBannerProvider, sponsorBannerProvider, sponsorProvider</li>
 *   <li>AnalyticsTracker (the analytics tracker): getTracker, getAnalytics</li>
 *   <li>inject(...) for NewDataCheckWorker, ReportConversionWorker, CreateNotificationInstanceWorker, GeoFenceConfigWorker, GarteToParser, RoutingUpdater, NewsSourceSync, NewsParser, PromotionParser, JobOfferParser</li>
 * </ul>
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
  RealmConfiguration getDefaultRealmConfiguration();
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
  // the realm the list stores keep their marks (favourites, visits) in
  @UserContent Realm getAsyncRealm();
  // the user's marks (favourites) that list cells check
  @UserContent Realm markedItems();

  // the link handler (CoreActionHandler)
  LinkHandler getLinkHandler();
  LinkHandler linkHandler();
  LinkHandler getLinkRouter();
  LinkHandler getActionHandler();
  LinkHandler actionHandler();

  // the application context
  Context getContext();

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

  // the appointments of the appointments list (the brand's implementation)
  ListItemsProvider getListItemsProvider();

  // a new multi-file download (an AsyncTask runs once: one per download)
  app.download.MultiFileDownloadTask getMultiFileDownloadTask();

  // the brand's public transport departures
  PublicTransportService publicTransportService();
}
