package app.di3

import android.app.Application
import app.content.RealmCombo
import app.db.AppMigration
import app.db.RealmSchemaMigration
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.CoreApplication
import de.elmenex.messeapp.core.TopicManager
import de.elmenex.messeapp.core.Topic
import de.elmenex.messeapp.core.realm.module.DefaultRealmModule
import de.elmenex.messeapp.core.realm.module.UserContentRealmModule
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import javax.inject.Singleton
import news.NewsSource

/**
 * REALM MODULE
 * 
 * Creates Realm configurations and instances.
 * 
 * NOTES:
 * - schemaVersion: 73 (default.realm)
 * - allowWritesOnUiThread: true
 * - User content realm: schemaVersion 7 (user_content.realm)
 */
@Module
object RealmModule2 {
    
    // ========================================================================
    // REALM CONFIGURATIONS
    // ========================================================================
    
    /**
     * Creates the app Realm configuration (default.realm in the "app" folder of the files directory).
     * 
     * - name: default.realm
     * - schemaVersion: 73
     * - allowWritesOnUiThread: true
     */
    fun createAppRealmConfig(migration: AppMigration): RealmConfiguration = RealmConfiguration.Builder()
        .allowWritesOnUiThread(true)
        .directory(File(AppGlobals.context.filesDir, "app"))
        .name("default.realm")
        .modules(DefaultRealmModule())
        .schemaVersion(73L)
        .migration(migration)
        .build()
    
    /**
     * Creates the default Realm configuration (default.realm in AppUtils.getFilesPath()).
     * 
     * - name: default.realm
     * - schemaVersion: 73
     * - allowWritesOnUiThread: true
     */
    @Provides
    @Singleton
    fun createDefaultRealmConfig(migration: AppMigration): RealmConfiguration = RealmConfiguration.Builder()
        .allowWritesOnUiThread(true)
        .directory(File(de.elmenex.messeapp.core.tools.AppUtils.getFilesPath()))
        .name("default.realm")
        .modules(DefaultRealmModule())
        .schemaVersion(73L)
        .migration(migration)
        .build()
    
    /**
     * Creates the user content Realm configuration (user_content.realm in AppUtils.getFilesPath()).
     * 
     * - name: user_content.realm
     * - schemaVersion: 7
     * - allowWritesOnUiThread: true
     */
    @Provides
    @Singleton
    @UserContent
    fun createUserContentRealmConfig(migration: RealmSchemaMigration): RealmConfiguration = RealmConfiguration.Builder()
        .allowWritesOnUiThread(true)
        .directory(File(de.elmenex.messeapp.core.tools.AppUtils.getFilesPath()))
        .name("user_content.realm")
        .modules(UserContentRealmModule())
        .schemaVersion(7L)
        .migration(migration)
        .build()
    
    /**
     * Opens a Realm instance using the given configuration.
     */
    fun openRealmWithConfig(configuration: RealmConfiguration): Realm = Realm.getInstance(configuration)
    
    // ========================================================================
    // MAIN APPLICATION REALM (app/default.realm)
    // ========================================================================
    
    @Provides
    fun provideAppRealm(
        configuration: RealmConfiguration
    ): Realm {
        // Each call opens another reference-counted Realm bound to the calling thread. Every
        // instance must be closed on that same thread.
        return Realm.getInstance(configuration)
    }
    
    // ========================================================================
    // USER-SPECIFIC REALM (user_content.realm)
    // ========================================================================
    
    @Provides
    @UserContent
    fun provideUserContentRealm(
        @UserContent configuration: RealmConfiguration
    ): Realm {
        // The app realm's rules apply here too: the instance is thread-confined, and each
        // getInstance call needs its own close or the file stays open.
        return Realm.getInstance(configuration)
    }
    
    // ========================================================================
    // CONTENT REPOSITORY (Combines both realms)
    // ========================================================================
    
    @Provides
    fun provideRealmCombo(
        realm: Realm,
        @UserContent userContentRealm: Realm
    ): RealmCombo {
        // Arguments are forwarded in order. Swapping realm and userContentRealm at the call site
        // would swap them inside the combo.
        return RealmCombo(realm, userContentRealm)
    }
    
    // ========================================================================
    // REMAINING DATA PROVIDERS
    // ========================================================================
    
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(
        app: CoreApplication
    ): FirebaseAnalytics {
        // FirebaseAnalytics.getInstance returns one shared instance per process, so this scope
        // mirrors it.
        return FirebaseAnalytics.getInstance(app)
    }
    
    /**
     * The topic is read once at injection. A later topic switch does not update an already
     * injected value.
     */
    @Provides
    fun provideCurrentTopic(
        topicManager: TopicManager
    ): Topic {
        // Current topic, or the default one if none is selected
        return topicManager.ensureSelectedTopic()
    }
    
    /**
     * Builds a new object on each call, so one caller's changes never reach another's.
     */
    @Provides
    fun provideNativeNewsSource(): NewsSource {
        // Native news source is the special source for native app news
        val source = NewsSource("nativeNews")
        source.sourceType = NewsSource.NewsSourceType.NATIVE
        source.detail = ""
        return source
    }
    
    /**
     * Only the app version is taken from the settings.
     */
    @Provides
    @UserPoolId
    fun readAppSetting(
        appSettings: AbstractAppSettings
    ): String {
        return appSettings.appVersion
    }

    /**
     * Throws ClassCastException when the running Application is not a CoreApplication subclass.
     */
    @Provides
    fun castToCoreApp(application: Application): CoreApplication = application as CoreApplication
}
