/*
 * Provides the abstract application base that initializes the app at process start and tracks
 * activities to find foreground and background transitions. attachBaseContext applies the app
 * locale, then onCreate runs initializeApp, data migrations, optional topic refresh and backend
 * setup; an InitializationException there becomes an alert dialog plus a sticky InitFailedEvent.
 * The lifecycle callbacks keep counters and a class stack and post EventBus events. The first
 * start after backgrounding runs onAppForeground, which schedules work and stops the geofence
 * service. The last stop runs onAppBackground, which arms the update alarm and starts that
 * service. initializeApp sets isFromBackground, so the first activity start also counts as coming
 * to the foreground.
 */
package de.elmenex.messeapp.core

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.multidex.MultiDex
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import app.navigation.ToolbarContext
import app.match.BackendHelper
import dagger.Lazy
import de.elmenex.messeapp.core.activities.DashboardActivityBase
import de.elmenex.messeapp.core.activities.DialogActivity
import de.elmenex.messeapp.core.activities.ExternalIntentActivity
import de.elmenex.messeapp.core.activities.LoadingScreenActivity
import de.elmenex.messeapp.core.activities.LoadingScreenActivity_
import de.elmenex.messeapp.core.activities.GarteToActivity
import de.elmenex.messeapp.core.activities.GarteToActivity_
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.datamigration.DataMigrationManager
import de.elmenex.messeapp.core.datamigration.DataMigrationTask
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import de.elmenex.messeapp.core.gcm.GcmHandler
import de.elmenex.messeapp.core.solrarix.geofencing.data.network.GeoFenceConfigWorker
import de.elmenex.messeapp.core.solrarix.geofencing.presentation.service.GeoFenceService
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.ContextualHelper
import de.elmenex.messeapp.core.tools.TopicDayUpdater
import de.elmenex.messeapp.core.tools.VersionCodeParser
import de.elmenex.messeapp.core.update.DataUpdateService
import de.elmenex.messeapp.core.worker.NewDataCheckWorker
import events.ActivityCreatedEvent
import events.ActivityDestroyedEvent
import events.ActivityPausedEvent
import events.ActivityResumedEvent
import events.ActivityStartedEvent
import events.ActivityStoppedEvent
import events.AllActivitiesClosedEvent
import events.AppBackgroundEvent
import events.AppForegroundEvent
import events.InitFailedEvent
import exceptions.InitializationException
import app.geofence.NotificationSettings
import geofencedata.GeofenceDataTrigger
import geofencing.GeoFencingController
import keystore.KeystoreHelper
import app.permission4.ForegroundLocationCheck

import io.realm.Realm

import java.util.Stack
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Subclasses supply the main activity, the language settings and the onboarding decision. The
 * instance registers itself as its own activity lifecycle callbacks in initializeApp, so every
 * callback below is driven by its own activities.
 */
abstract class CoreApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object

    /**
     * Loaded from preferences in initializeApp (0 when nothing was stored yet) and overwritten
     * only by updateAppcoreVersion.
     */
    var appcoreVersion = 0
        private set
    /**
     * Created minus destroyed activities. Reaching zero in onActivityDestroyed posts the sticky
     * AllActivitiesClosedEvent.
     */
    private var aliveActivityCount = 0
    /**
     * Started minus stopped activities. Reaching zero outside a configuration change marks the app
     * as backgrounded.
     */
    private var startedActivityCount = 0
    /**
     * Classes of created activities in creation order. The same class may appear more than once
     * when it is opened repeatedly.
     */
    private val activityStack = Stack<Class<out Activity>>()
    /**
     * Volatile so a read on another thread sees the latest write from the main-thread callbacks.
     * It is true from initializeApp until the first onActivityStarted.
     */
    @Volatile
    @get:JvmName("isFromBackground") var isFromBackground = false
        private set
    /**
     * Set in onCreate. serviceAlarmIntent is set only by scheduleDataUpdateAlarm, so
     * cancelDataUpdateAlarm does nothing before the first scheduling in this process.
     */
    private var alarmManager: AlarmManager? = null
    private var serviceAlarmIntent: PendingIntent? = null

    abstract val mainActivityClass: Class<out DashboardActivityBase>
    open val loadingActivityClass: Class<out LoadingScreenActivity> = LoadingScreenActivity_::class.java
    /** The topic switcher: the launcher, and where notifications and deep links start. */
    open val startActivityClass: Class<out GarteToActivity> = GarteToActivity_::class.java
    open val externalIntentActivityClass: Class<out ExternalIntentActivity>
        get() = ExternalIntentActivity::class.java
    /** The language used when the device language is not supported ("n/a": keep the device's). */
    abstract val defaultLanguage: String
    /** The supported language codes ("n/a" among them: no switching). */
    abstract val supportedLanguages: Collection<String>

    /** True while the dev environment is selected (developer menu). */
    val isDevEnvironment: Boolean
        get() = AppUtils.getEnvironment() == "dev"

    /**
     * A debuggable build is an integration build: without a stored environment it talks to the
     * integration environment instead of live.
     */
    open fun isIntegrationBuild(): Boolean =
        (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    abstract fun shouldShowOnboarding(): Boolean

    /**
     * lateinit: reading any of these before they are injected throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var contextProvider: ToolbarContext
    @Inject lateinit var appSyncClientProvider: Provider<AppSyncClient>
    @Inject lateinit var notificationManager: GcmHandler
    @Inject lateinit var helperProvider: Provider<ContextualHelper>
    @Inject lateinit var appSettings: AbstractAppSettings
    /**
     * The controller is created only on the first get(), which happens in onActivityResumed.
     */
    @Inject lateinit var geoFencingController: Lazy<GeoFencingController>
    @Inject lateinit var geofenceDataTrigger: GeofenceDataTrigger
    @Inject lateinit var isGeoFenceFeatureEnabled: NotificationSettings
    @Inject lateinit var isForegroundLocationPermissionRequired: ForegroundLocationCheck
    @Inject lateinit var versionCodeGenerator: VersionCodeParser
    @Inject lateinit var permissionHelperFactory: PermissionHelper.Factory

    /**
     * Lazy, so the injected factory is used only on the first requestGeofencePermissions call,
     * after injection.
     */
    private val permissionHelper by lazy { permissionHelperFactory.create() }

    /**
     * Runs before onCreate. The base context is wrapped by LocaleManager.applyLocale so resources
     * resolve in the app's chosen locale. MultiDex.install comes after super because it needs the
     * attached context.
     */
    override fun attachBaseContext(base: Context) {
        AppGlobals.instance = this
        super.attachBaseContext(LocaleManager.applyLocale(base))
        MultiDex.install(this)
    }

    /**
     * penaltyLog only logs fragment violations and does not crash. Subclasses may override this to
     * use another policy.
     */
    protected open fun configureStrictMode() {
        // set new default policies for Fragments
        val builder = FragmentStrictMode.Policy.Builder()
            .detectRetainInstanceUsage() // Policy will warn when Fragment.setRetainInstance(boolean) is called
            .detectSetUserVisibleHint() // Policy will warn when Fragment.setUserVisibleHint(boolean) is called
            .detectTargetFragmentUsage() // Policy will warn when Fragment.setTargetFragment() is called
        builder.penaltyLog()
        FragmentStrictMode.defaultPolicy = builder.build()
    }

    /**
     * Runs on the first activity start after backgrounding. It undoes onAppBackground by
     * cancelling the update alarm and stopping the geofence service. It also reschedules data
     * checks, geofence configuration work and favorite sync, refreshes the profile, and re-tracks
     * geofence permissions.
     */
    private fun onAppForeground() {
        if (AppGlobals.database.settings().isShowFavorites) {
            cancelDataUpdateAlarm()
        }
        scheduleNewDataChecks()
        enqueueGeofenceConfigWork()
        BackendHelper.refreshProfile()
        AppGlobals.database.getFavoriteSync().scheduleSyncNow()
        requestGeofencePermissions()
        stopGeoFenceService()
    }

    /**
     * Creates a throwaway EGL display, a 64x64 pbuffer surface and an ES 2 context only to read
     * GL_MAX_TEXTURE_SIZE, because glGetIntegerv needs a current context. The stored value is at
     * least 2048: a query result of 0 stores 2048, and 4096 stores 4096.
     */
    private fun queryMaxTextureSize() {
        val glVersion = 2
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // The version array receives the major version at index 0 and the minor version at index
        // 1.
        EGL14.eglInitialize(display, version, 0, version, 1)

        // These are key/value pairs ended by EGL_NONE. They request an RGB buffer, ES 2 rendering
        // and pbuffer surfaces.
        val attribList = intArrayOf(EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER, EGL14.EGL_LEVEL, 0, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE)
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // Asks for at most one matching config, written to configs[0].
        EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.size, numConfigs, 0)
        val config = configs[0]

        val surfaceAttribs = intArrayOf(EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE)
        val surface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttribs, 0)

        val ctxAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, glVersion, EGL14.EGL_NONE)
        val context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, ctxAttribs, 0)

        // Binding the context makes it current, which the following GL query requires.
        EGL14.eglMakeCurrent(display, surface, surface, context)

        val maxSize = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0)

        // Unbinds the context first so the surface and context can be destroyed and the display
        // terminated.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(display, surface)
        EGL14.eglDestroyContext(display, context)

        EGL14.eglTerminate(display)

        Math.max(maxSize[0], 2048).let {
            AppUtils.getPreferences().edit().putInt("maxTextureSize", it).apply()
            Log.d("glinfoAPI17", "Max texture size = $it")
        }
    }

    /**
     * Runs only when geofencing is enabled. It schedules hourly work that needs a network. REPLACE
     * means each foreground transition replaces the existing schedule under the same unique name.
     */
    private fun enqueueGeofenceConfigWork() {
        if (appSettings.isGeoFencingEnabled) {
            val workManager = WorkManager.getInstance(this)
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val periodicWorkRequest = PeriodicWorkRequest.Builder(GeoFenceConfigWorker::class.java, 1, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .build()

            workManager.enqueueUniquePeriodicWork(
                    "geofenceConfigWorkerName",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWorkRequest
            )
        }
    }

    /**
     * Called on backgrounding. It returns early when the feature is off or a location permission
     * is missing. On Android O and later a background app must use startForegroundService, so the
     * call is chosen by SDK level.
     */
    private fun startGeoFenceService() {
        if (!isGeoFenceFeatureEnabled.isEnabled) {
            return
        }

        if (isForegroundLocationPermissionRequired.hasMissingLocationPermission(this)) {
            return
        }

        Intent(this, GeoFenceService::class.java).apply {
            action = "startForeground"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(this)
            } else {
                startService(this)
            }
        }
    }

    /**
     * Skipped when the feature is off, which matches startGeoFenceService never starting the
     * service in that case.
     */
    private fun stopGeoFenceService() {
        if (!isGeoFenceFeatureEnabled.isEnabled) {
            return
        }

        stopService(Intent(this, GeoFenceService::class.java))
    }

    /**
     * Only when geofencing is enabled. It has the helper track the indoor location, Bluetooth and
     * notification permission types, passing resetDenied = false.
     */
    private fun requestGeofencePermissions() {
        if (!appSettings.isGeoFencingEnabled) return
        permissionHelper.trackPermissions(
            permissionTypes = listOf(
                PermissionType.LOCATION_INDOOR,
                PermissionType.BLUETOOTH,
                PermissionType.NOTIFICATION,
            ),
            context = this,
            resetDenied = false,
        )
    }

    /**
     * Switches to every loaded topic to regenerate its topic days, then switches back to the previous topic.
     */
    private fun refreshDownloadedTopics() {
        val topicManager = AppGlobals.database.topicManager()
        val oldTopic = topicManager.ensureSelectedTopic()
        try {
            for (topic in topicManager.topics.values) {
                if (topic.isLoaded) {
                    topicManager.switchTopic(topic, false)
                    TopicDayUpdater.generateTopicDays(topic)
                }
            }
        } finally {
            // finally restores the previously selected topic even when switching or day generation
            // throws.
            topicManager.switchTopic(oldTopic, false)
        }
    }

    /**
     * The first run is 30 seconds from now, then it repeats inexactly every 12 hours (43,200,000
     * ms). ELAPSED_REALTIME does not wake the device. Request code 0 with the same intent yields a
     * matching PendingIntent each time.
     */
    private fun scheduleDataUpdateAlarm() {
        val intent = Intent(this, DataUpdateService::class.java)
        intent.putExtra("showNotification", true)
        intent.putExtra("newsUpdate", true)
        intent.putExtra("silentMode", true)
        serviceAlarmIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        alarmManager?.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 30 * 1000, 12 * 60 * 60 * 1000L, serviceAlarmIntent)
        Log.i("Application", "service alarm activated")
    }

    /**
     * Cancels only through the PendingIntent stored by scheduleDataUpdateAlarm. When none is
     * stored, nothing happens.
     */
    private fun cancelDataUpdateAlarm() {
        val pendingIntent = serviceAlarmIntent
        if (alarmManager != null && pendingIntent != null) {
            alarmManager!!.cancel(pendingIntent)
            Log.i("Application", "service alarm deactivated")
        }
    }

    /**
     * initializeApp already called DataMigrationManager.getInstance(this), so peekInstance returns
     * that manager. Only ON_START-mode tasks run here.
     */
    private fun runDataMigrations() {
        val dataMigrationManager = DataMigrationManager.peekInstance()
        dataMigrationManager.loadTasks()
        dataMigrationManager.runTasksForMode(DataMigrationTask.DataMigrationMode.ON_START)
    }

    /**
     * Realm.init must precede compacting the main and secondary configurations. Any failure
     * becomes an InitializationException with a localized message, which onCreate turns into the
     * failure dialog.
     */
    private fun initRealm() {
        try {
            Realm.init(this)
            Log.i("Application", "Realm.compact success: " + Realm.compactRealm(AppGlobals.database.mainRealmConfiguration()) + " / " + Realm.compactRealm(AppGlobals.database.secondaryRealmConfiguration()))
        } catch (e: Exception) {
            Log.e("Application", "realm init failed", e)
            throw InitializationException(this.resources.getString(R.string.data_load_failed))
        }
    }

    /**
     * Open for subclasses. An override that skips super loses the alarm and the geofence service
     * start.
     */
    protected open fun onAppBackground() {
        if (appSettings.isShowFavorites) {
            scheduleDataUpdateAlarm()
        }
        startGeoFenceService()
    }

    /**
     * Does nothing while no topic is selected. The hourly periodic check runs only with the
     * compact-list setting on and outside emergency supply, otherwise it is cancelled. KEEP leaves
     * an existing schedule untouched. The one-time check uses REPLACE, so a pending run is
     * superseded.
     */
    fun scheduleNewDataChecks() {
        val workManager = WorkManager.getInstance()
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val topic = AppGlobals.database.topicManager().selectedTopic
        if (topic != null) {
            if (AppGlobals.database.settings().isUseCompactList && !topic.isEmergencySupply) {
                val periodicWorkRequest = PeriodicWorkRequest.Builder(NewDataCheckWorker::class.java, 1, TimeUnit.HOURS).setConstraints(constraints).build()
                workManager.enqueueUniquePeriodicWork("PeriodicNewDataChecker", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
            } else {
                workManager.cancelUniqueWork("PeriodicNewDataChecker")
            }

            if (AppGlobals.database.settings().isShowLogo && !topic.isEmergencySupply) {
                val singleNewDataChecker = OneTimeWorkRequest.Builder(NewDataCheckWorker::class.java).setConstraints(constraints).build()
                workManager.beginUniqueWork("NewDataChecker",
                        ExistingWorkPolicy.REPLACE, singleNewDataChecker).enqueue()
            }
        }
    }

    /**
     * Stores the code that VersionCodeParser derives from the fixed string, both in memory and in
     * preferences under "appcoreVersion".
     */
    fun updateAppcoreVersion() {
        appcoreVersion = versionCodeGenerator.toVersionCode("51.1.0")
        AppUtils.getPreferences().edit().putInt("appcoreVersion", appcoreVersion).apply()
        Log.i("CoreApplication", "appcore version updated")
    }

    /**
     * Returns a separate stack, so callers cannot change the tracked one. The oldest created
     * activity is at the bottom.
     */
    fun copyActivityStack(): Stack<Class<out Activity?>?> {
        val copy = Stack<Class<out Activity?>?>()
        copy.addAll(activityStack as List<Class<out Activity?>?>)
        return copy
    }

    /**
     * Each creation clears the sticky AllActivitiesClosedEvent. Subscribers registering later then
     * no longer see a stale "all closed" state.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        aliveActivityCount++
        activityStack.push(activity.javaClass)
        val name = activity.javaClass.canonicalName
        Log.d("Application", "Activity created: $name, alive: $aliveActivityCount")
        EventBus.getDefault().post(ActivityCreatedEvent(name))
        EventBus.getDefault().removeStickyEvent(AllActivitiesClosedEvent::class.java)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
        val name = activity.javaClass.canonicalName
        Log.d("Application", "Activity started: $name")
        EventBus.getDefault().post(ActivityStartedEvent(name))
        // True after backgrounding, and also on the very first start because initializeApp sets
        // it.
        if (isFromBackground) {
            isFromBackground = false
            Log.d("Application", "app comes from background")
            onAppForeground()
            EventBus.getDefault().post(AppForegroundEvent())
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val name = activity.javaClass.canonicalName
        Log.d("Application", "Activity resumed: $name")
        EventBus.getDefault().post(ActivityResumedEvent(name))
        // Every resume passes the lazily created controller to the trigger, so the first resume
        // creates it.
        geofenceDataTrigger.onResumed(geoFencingController.get())
    }

    override fun onActivityPaused(activity: Activity) {
        val name = activity.javaClass.canonicalName
        Log.d("Application", "Activity paused: $name")
        EventBus.getDefault().post(ActivityPausedEvent(name))
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        val name = activity.javaClass.canonicalName
        Log.d("Application", "Activity stopped: $name")
        EventBus.getDefault().post(ActivityStoppedEvent(name))
        // Reaching zero means the last started activity stopped. Unless it is being recreated for a
        // configuration change, the app is treated as backgrounded until the next onActivityStarted.
        if (startedActivityCount == 0 && !activity.isChangingConfigurations) {
            isFromBackground = true
            Log.d("Application", "app entered background")

            // Each backgrounding resets "noDialogsOnResume" to false in preferences.
            AppUtils.getPreferences().edit().putBoolean("noDialogsOnResume", false).apply()

            onAppBackground()
            EventBus.getDefault().post(AppBackgroundEvent())
        }
    }

    /**
     * The counter is decremented even when the class is not found. lastIndexOf removes the newest
     * entry of that class, so with the stack [A, B, A], destroying an A leaves [A, B].
     */
    override fun onActivityDestroyed(activity: Activity) {
        aliveActivityCount--
        if (activityStack.isEmpty()) {
            Log.wtf("Application", "destroyed activity but empty stack... ???")
        } else {
            val index = activityStack.lastIndexOf(activity.javaClass)
            if (index >= 0) activityStack.removeAt(index)
        }
        val name = activity.javaClass.canonicalName
        Log.d("Application", "Activity destroyed: $name, alive: $aliveActivityCount")
        EventBus.getDefault().post(ActivityDestroyedEvent(name))
        // With no activities left, a prior init failure is cleared and a sticky event is posted.
        // It stays until the next onActivityCreated removes it.
        if (aliveActivityCount == 0) {
            EventBus.getDefault().removeStickyEvent(InitFailedEvent::class.java)
            EventBus.getDefault().postSticky(AllActivitiesClosedEvent())
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Reapplies LocaleManager's locale to the application context after every configuration
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.applyLocale(this)
    }

    /**
     * AlarmManager is fetched before initializeApp because backgrounding needs it. Topic refresh
     * runs only when planning access is not NONE. Only InitializationException is caught; any
     * other exception propagates out of onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        AppGlobals.instance = this

        configureStrictMode()

        alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        try {
            initializeApp()
            runDataMigrations()
            if (AppGlobals.database.settings().planningAccess != AbstractAppSettings.PlanningAccess.NONE) {
                refreshDownloadedTopics()
            }
            AppGlobals.database.lifecycleRegistry().register(this)

            BackendHelper.initialize()
            appSyncClientProvider.get().init()

            // The QR content is fetched asynchronously only for a logged-in user without a stored
            // value. A null result stores nothing, so a later start retries.
            if (BackendHelper.isLoggedIn() && KeystoreHelper.getValue("instant_connect_qr_content") == null) {
                AppGlobals.appScope.launch {
                    BackendHelper.getInstantConnectQrCodeContent()?.let { qrCodeContent ->
                        KeystoreHelper.putValue("instant_connect_qr_content", qrCodeContent)
                    }
                }
            }
        } catch (e: InitializationException) {
            // Shows an alert with the exception message, or an empty message when it has none. The
            // sticky InitFailedEvent stays until all activities are destroyed.
            DialogActivity.Builder().setAlert(true).setTitle(resources.getString(R.string.init_failed_title)).setMessage(e.message
                    ?: "")
                    .show()
            EventBus.getDefault().postSticky(InitFailedEvent())
        }
    }

    /**
     * Callbacks are registered first so every activity is counted. isFromBackground is set so the
     * first start runs onAppForeground. initRealm may throw, which skips every later step here.
     * Subclasses overriding this should call super to keep this order.
     */
    protected open fun initializeApp() {
        registerActivityLifecycleCallbacks(this)
        isFromBackground = true
        contextProvider.context = applicationContext
        AppUtils.init(this)
        initRealm()
        notificationManager.setup()
        // Defaults to 0 when no version was stored yet.
        appcoreVersion = AppUtils.getPreferences().getInt("appcoreVersion", 0)
        DataMigrationManager.getInstance(this)
        AppUtils.updateFilesPath()

        // Runs last, so its EGL work happens only after the rest of initialization succeeded.
        queryMaxTextureSize()
    }
}
