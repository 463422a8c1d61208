/*
 * Maps the core's interfaces to concrete classes in the Dagger graph. A @CoreDefault binding is
 * reachable only by injecting with that qualifier. Those with a Branded*Module, such as
 * AppComponent, ItemFetcher and SuggestionSource, receive it as coreInstance and use it only when
 * the @Branded Optional is empty. The unqualified @Binds give an interface one implementation with
 * no brand hook. The companion adds two @Provides that return objects obtained elsewhere rather
 * than building new ones.
 */
package app.di3

import app.conversion.ConversionRepositoryImpl
import app.conversion.GeoFenceRepositoryImpl
import app.conversion.RelevanceRepositoryImpl
import app.data2.ConversionLocalServiceImpl
import app.data2.DetailSource
import app.data2.GeoFenceLocalServiceImpl
import app.data2.ItemSource
import app.data2.ItemStore
import app.data2.RelevanceLocalServiceImpl
import app.geofence.GeofenceStub
import app.geofence.LoaderFactory
import app.geofence.NotificationLimiter
import app.geofence.ResultSource
import app.listener.ResultListener
import app.listener.MessageEventStore
import app.match.EmptyStringListProvider
import app.match.LoginHandler
import app.match.StateDialogPresenter
import app.notification.repository.NotificationRepository
import app.notification.repository.NotificationRepositoryImpl
import app.match.StringListProvider
import app.notifications.GeoFenceSource
import app.notifications.NotificationApi
import app.notifications.NotificationTemplateSource
import app.pages.AppComponent
import app.pages.PageManager
import app.preferences.PreferencesStore
import app.repository.ItemFetcher
import app.repository.StubItemFetcher
import app.suggest.DefaultSuggestionSource
import app.suggest.SuggestionSource
import app.sync.ContentSource
import app.sync.NotificationLocalServiceImpl
import app.topics.RealmTopicRepository
import app.topics.ShortcutSource
import dagger.Binds
import dagger.Module
import dagger.Provides
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.datasource.appsync.impl.AmplifyClient
import de.elmenex.messeapp.core.tools.CoreActionHandler
import de.elmenex.messeapp.core.tools.LinkHandler
import de.elmenex.messeapp.core.tools.SettingsStore
import geofencing.CoreGeoFencingManager
import geofencing.GeoFencingManager
import geofencing2.CoreLocalSelectorMapper
import geofencing2.CoreSelectorMapper
import geofencing2.LocalSelector
import geofencing2.Selector
import handler.BannerHandler
import sponsor.SponsorBannerProvider

/**
 * Binds the core's interfaces to their @Inject implementations; the [CoreDefault] ones are the
 * fallbacks the branded modules use where the brand binds nothing.
 */
@Module
abstract class CoreBindingsModule {

    /**
     * PageManager becomes the AppComponent when no brand binds one; BrandedAppComponentModule
     * receives it as coreInstance.
     */
    @Binds @CoreDefault abstract fun pageManager(impl: PageManager): AppComponent

    @Binds @CoreDefault abstract fun itemFetcher(impl: StubItemFetcher): ItemFetcher

    @Binds @CoreDefault abstract fun suggestionSource(impl: DefaultSuggestionSource): SuggestionSource

    @Binds @CoreDefault abstract fun loaderFactory(impl: GeofenceStub): LoaderFactory

    @Binds @CoreDefault abstract fun stringListProvider(impl: EmptyStringListProvider): StringListProvider

    @Binds @CoreDefault abstract fun loginHandler(impl: StateDialogPresenter): LoginHandler

    @Binds @CoreDefault abstract fun resultSource(impl: NotificationLimiter): ResultSource

    @Binds @CoreDefault abstract fun shortcutSource(impl: RealmTopicRepository): ShortcutSource

    @Binds @CoreDefault abstract fun linkHandler(impl: CoreActionHandler): LinkHandler

    @Binds @CoreDefault abstract fun geoFencingManager(impl: CoreGeoFencingManager): GeoFencingManager

    @Binds @CoreDefault abstract fun selector(impl: CoreSelectorMapper): Selector

    @Binds @CoreDefault abstract fun localSelector(impl: CoreLocalSelectorMapper): LocalSelector

    /**
     * From here on the bindings are unqualified. These classes are what every plain injection of
     * each interface receives, and a second unqualified binding of the same type would be a
     * duplicate-binding error.
     */
    @Binds abstract fun appSyncClient(impl: AmplifyClient): AppSyncClient

    @Binds abstract fun settingsStore(impl: PreferencesStore): SettingsStore

    @Binds abstract fun resultListener(impl: MessageEventStore): ResultListener

    @Binds abstract fun itemSource(impl: ConversionLocalServiceImpl): ItemSource

    @Binds abstract fun detailSource(impl: RelevanceLocalServiceImpl): DetailSource

    @Binds abstract fun itemStore(impl: GeoFenceLocalServiceImpl): ItemStore

    @Binds abstract fun contentSource(impl: NotificationLocalServiceImpl): ContentSource

    @Binds abstract fun geoFenceSource(impl: ConversionRepositoryImpl): GeoFenceSource

    @Binds abstract fun notificationTemplateSource(impl: RelevanceRepositoryImpl): NotificationTemplateSource

    @Binds abstract fun notificationApi(impl: GeoFenceRepositoryImpl): NotificationApi

    @Binds abstract fun bannerHandler(impl: SponsorBannerProvider): BannerHandler

    @Binds abstract fun notificationRepository(impl: NotificationRepositoryImpl): NotificationRepository

    companion object {
        /** The analytics tracker (CoreEntryPoint.getTracker) is its own singleton. */
        @Provides fun analyticsTracker(): AnalyticsTracker = AnalyticsTracker.getInstance()

        /** The app-wide scope (AppGlobals.appScope) for the classes that take an unqualified one. */
        @Provides fun appScope(): kotlinx.coroutines.CoroutineScope = de.elmenex.messeapp.core.AppGlobals.appScope
    }
}
