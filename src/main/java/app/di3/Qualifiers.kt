package app.di3

import javax.inject.Qualifier

/** The user content Realm (user_content.realm), its configuration and instances. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserContent

/** The brand's implementation of a binding; the branded modules take it as an Optional. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Branded

/** The core implementation of a binding, used where the brand supplies none. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreDefault

/** The backend's base URL (NetworkModule.backendBaseUrl). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BackendUrl

/** The static CDN's base URL (NetworkModule.staticCdnUrl). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class StaticCdnUrl

/** The CDN URL for the device language (NetworkModule.localizedBaseUrl). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LocalizedBaseUrl

/** The CDN URL for the current topic (NetworkModule.topicBaseUrl). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TopicBaseUrl

/** The favourites sync URL of the current topic (NetworkModule.topicFavoritesUrl). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TopicFavoritesUrl

/** The user-pool name, read from the app settings (RealmModule2.readAppSetting). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserPoolId

/** The Retrofit builder with the SimpleXML converter (NetworkModule.createXmlRetrofitBuilder). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class XmlRetrofit

/** The single-thread dispatcher the Realm work runs on (ScopeModule.provideRealmDispatcher). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RealmDispatcher
