/*
 * Runs one data update of the app inside a single Realm write transaction and reports the outcome
 * on the default EventBus. execute picks one flow from the chosen update modes: a full update, a
 * news-only update or a topic switcher update. The full update parses navigation, sponsors,
 * categories, halls, routing and the other webservice files in a fixed order. File-based steps
 * read the downloaded file path for their webservice id from tasks and throw UpdateFailedException
 * on failure; that ends execute and leaves the result to onError, while a clean run reaches
 * onSuccess after the commit. Callers set tasks and the modes before the transaction runs, and
 * interrupting the thread that runs execute is checked between steps.
 */
package app.update

import android.util.Log
import androidx.arch.core.util.Function
import app.category.CategoryParser
import app.category2.EntityType2
import app.content.ComponentWarmer
import app.customentity.CustomEntityParser
import app.data.DataSource
import app.di4.CoroutineScopes
import app.download.MultiFileDownloadTask
import app.download.WebserviceDescriptor
import app.download.WebserviceId
import app.event.EventParser
import app.files.LocalFile
import app.geofence.UpdateGeoFenceNotificationConfigs
import app.hall.HallParser
import app.layout.LayoutUpdater
import app.match.BackendHelper
import app.notification.NotificationFetcher
import app.parser.PersonFunctionParser
import app.parser.PersonParser
import app.playlist.VimeoPlaylistParser
import app.playlist.YoutubePlaylistParser
import app.product.parser.ProductParser
import app.promotion.PromotionParser
import app.routing.RoutingUpdater
import app.sponsor.SponsorParser
import app.garteto.GarteToParser
import app.trademark.parser.TrademarkParser
import app.update.UpdateManager.UpdateType
import app.webservice.NewsParser
import app.webservice.NewsSourceSync
import app.webservice.RssNewsParser
import app.webservice.TwitterNewsParser
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.AbstractAppSettings.PlanningAccess
import de.elmenex.messeapp.core.tools.TopicDayUpdater
import events.ProgressEvent
import events.RealmUpdateEvent
import exhibitor.ExhibitorParser
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import jobOffer.JobOfferParser
import navigation.NavigationContext
import news.NewsSource
import news.NewsSource.NewsSourceType
import org.greenrobot.eventbus.EventBus
import events.SponsorUpdateFinishedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Implements all three Realm transaction callbacks itself, so one instance serves as the
 * transaction body and as both result callbacks. Fields set while execute runs, such as
 * sponsorsUpdated, are read later by onSuccess on the same object.
 */
class UpdateTransaction @Inject constructor(
    private val updateManager: UpdateManager,
    private val downloadVersionableFilesTask: MultiFileDownloadTask,
    private val updateNotificationConfigs: UpdateGeoFenceNotificationConfigs,
    private val fetchNotifications: NotificationFetcher,
    private val appScope: CoroutineScope,
) : Realm.Transaction, Realm.Transaction.OnSuccess, Realm.Transaction.OnError, CoroutineScope {
    /**
     * This scope backs coroutineContext below; the notification work at the end of a full update
     * is launched on appScope instead.
     */
    private val coroutineScope = CoroutineScopes.createScope("UpdateTransaction")

    /**
     * Maps each webservice id to the descriptor whose filePath a parse step reads. An id missing
     * here makes its step return without posting progress or failing, so an empty map skips every
     * file-based step.
     */
    var tasks: Map<WebserviceId, WebserviceDescriptor> = emptyMap()
    /**
     * The modes decide which flow execute runs. Through FORCE_UPDATE they also decide whether the
     * layout, routing, navigation, news, news source and extras steps are asked to force their
     * update.
     */
    private var updateModes: MutableSet<UpdateType> = mutableSetOf()

    /**
     * Passed to the versionable file download as its show-progress flag in both the full and the
     * topic switcher flow.
     */
    var cleanBuild: Boolean = false
    private var cancelled: Boolean = false

    /** Set once this run's sponsors step has stored the sponsors; announced after the commit. */
    private var sponsorsUpdated: Boolean = false

    override val coroutineContext get() = coroutineScope.coroutineContext

    /**
     * The sync result decides the error path. With allowFailure true (news-only update) a failed
     * sync throws and aborts the transaction; with false (full update) it is only logged and later
     * steps still run.
     */
    private fun parseNewsSources(realm: Realm, allowFailure: Boolean) {
        postProgress(StringIds.update_progress_news)
        if (!NewsSourceSync(realm).syncNewsSources(updateModes.contains(UpdateType.FORCE_UPDATE))) {
            if (allowFailure) {
                throw UpdateFailedException("parse news sources failed")
            } else {
                Log.e("UpdateTransaction", "parse news sources failed")
            }
        }
    }

    /**
     * Same pattern as the other file-based steps: skip when tasks has no descriptor, post a
     * progress message, then throw if the parser reports failure so the whole transaction is
     * abandoned.
     */
    private fun parsePersonFunctions(realm: Realm) {
        val wd = tasks[WebserviceId.PERSON_FUNCTIONS] ?: return

        postProgress(StringIds.update_progress_person_functions)
        if (!PersonFunctionParser.readAllPersonFunctionsFromFile(wd.filePath, realm)) {
            throw UpdateFailedException("parse person functions failed")
        }
    }

    private fun parsePersons(realm: Realm) {
        val wd = tasks[WebserviceId.PERSONS] ?: return

        postProgress(StringIds.update_progress_persons)
        if (!PersonParser.readAllPersonsFromFile(wd.filePath, realm)) {
            throw UpdateFailedException("parse persons failed")
        }
    }

    private fun parseProducts(realm: Realm) {
        val wd = tasks[WebserviceId.PRODUCTS] ?: return

        postProgress(StringIds.update_progress_products)
        if (!ProductParser.importFromFile(wd.filePath, realm)) {
            throw UpdateFailedException("parse products failed")
        }
    }

    /**
     * The layout result is not checked, unlike routing and navigation, so this step cannot fail
     * the update from here.
     */
    private fun parseLayout(realm: Realm) {
        postProgress(StringIds.update_progress_layout)
        LayoutUpdater(realm).updateLayout(updateModes.contains(UpdateType.FORCE_UPDATE))
    }

    private fun parseRouting(realm: Realm) {
        postProgress(StringIds.update_progress_routing)
        if (!RoutingUpdater(realm).updateRouting(updateModes.contains(UpdateType.FORCE_UPDATE))) {
            throw UpdateFailedException("parse routing failed")
        }
    }

    private fun parseSponsors(realm: Realm) {
        val wd = tasks[WebserviceId.SPONSORS] ?: return

        postProgress(StringIds.update_progress_sponsors)
        if (!SponsorParser.importSponsors(wd.filePath, realm)) {
            throw UpdateFailedException("parse sponsors failed")
        }
        // Set only after the import succeeded, so onSuccess announces sponsors only when this run
        // actually stored them and the transaction committed.
        sponsorsUpdated = true
    }

    /**
     * Posts no progress message and does not depend on tasks; a false result aborts the topic
     * switcher update.
     */
    private fun parseGarteToConfig(realm: Realm) {
        if (!GarteToParser(realm).update()) {
            throw UpdateFailedException("parse garteto config failed")
        }
    }

    private fun parseTrademarks(realm: Realm) {
        val wd = tasks[WebserviceId.TRADEMARKS] ?: return

        postProgress(StringIds.update_progress_trademarks)
        if (!TrademarkParser.readFromFile(wd.filePath, realm)) {
            throw UpdateFailedException("parse trademarks failed")
        }
    }

    /**
     * Each step announces itself with a fresh ProgressEvent carrying a string id, posted before
     * the step's work, so a progress message marks a step that has started, not one that has
     * finished.
     */
    private fun postProgress(messageRes: Int) {
        val event = ProgressEvent()
        event.messageRes = messageRes
        EventBus.getDefault().post(event)
    }

    /**
     * In emergency supply mode only navigation is parsed, unless the thread is already
     * interrupted. Otherwise navigation and sponsors come first, then the versionable file
     * download starts, then categories and entity files follow, and news sources are synced before
     * parseNews reads them. Most steps check the interrupt flag first, so an interrupt stops later
     * steps but not the one already running.
     */
    private fun executeFullUpdate(realm: Realm) {

        if (isEmergencySupply) {
            if (isCancelled) {
                return
            }
            parseNavigation(realm)
            return
        }

        //reset visibility of planning days
        if (AppGlobals.getInstance().settings.planningAccess != PlanningAccess.NONE) {
            TopicDayUpdater.resetDayVisibility()
        }

        if (!isCancelled) {
            parseNavigation(realm)
        }

        if (!isCancelled) {
            parseSponsors(realm)
        }

        // Files that will be downloaded
        downloadVersionableFilesTask.setShowProgress(cleanBuild)
        // Not guarded by isCancelled, so the download starts even after an interrupt; it receives
        // a loader for the LocalFile rows and the update manager.
        downloadVersionableFilesTask.start(localFilesLoader(), updateManager)

        // Webservices
        // these parses are executed immediately

        // category parsers
        if (!isCancelled) {
            // Eleven category lists use the same helper; the calls differ only in webservice id,
            // entity type, data source and progress text, and a missing id skips that list.
            parseCategories(
                realm,
                WebserviceId.CATEGORIES,
                EntityType2.EXHIBITOR,
                DataSource.EXHIBITOR_CATEGORY,
                StringIds.update_progress_exhibitor_categories
            )
        }

        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.STAND_BINDING_CATEGORIES,
                EntityType2.STAND_BINDING,
                DataSource.STAND_BINDING_CATEGORY,
                StringIds.update_progress_stand_binding_categories
            )
        }

        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.EVENT_CATEGORIES,
                EntityType2.EVENT,
                DataSource.EVENT_CATEGORY,
                StringIds.update_progress_event_categories
            )
        }

        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.EVENTDATE_CATEGORIES,
                EntityType2.EVENTDATE,
                DataSource.EVENT_DATE_CATEGORY,
                StringIds.update_progress_eventdate_categories
            )
        }

        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.PRODUCT_CATEGORIES,
                EntityType2.PRODUCT,
                DataSource.PRODUCT_CATEGORY,
                StringIds.update_progress_product_categories
            )
        }

        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.TRADEMARK_CATEGORIES,
                EntityType2.TRADEMARK,
                DataSource.TRADEMARK_CATEGORY,
                StringIds.update_progress_trademark_categories
            )
        }

        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.NEWS_CATEGORIES,
                EntityType2.NEWS,
                DataSource.NEWS_CATEGORY,
                StringIds.update_progress_news_categories
            )
        }

        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.CUSTOM_ENTITY_CATEGORIES,
                EntityType2.CUSTOM_ENTITY,
                DataSource.CUSTOM_ENTITY_CATEGORY,
                StringIds.update_progress_custom_entity_categories
            )
        }

        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.PERSON_CATEGORIES,
                EntityType2.PERSON,
                DataSource.PERSON_CATEGORY,
                StringIds.update_progress_person_categories
            )
        }

        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.SOTUSER_CATEGORIES,
                EntityType2.SOTUSER,
                DataSource.SOTUSER_CATEGORY,
                StringIds.update_progress_sotuser_categories
            )
        }

        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.MATCH_CATEGORIES,
                EntityType2.MATCH,
                DataSource.MATCH_CATEGORY,
                StringIds.update_progress_match_categories
            )
        }

        if (!isCancelled) {
            parseHalls(realm)
        }

        if (!isCancelled) {
            parseRouting(realm)
        }

        if (!isCancelled) {
            parseProducts(realm)
        }

        if (!isCancelled) {
            parseTrademarks(realm)
        }

        if (!isCancelled) {
            parsePersons(realm)
        }

        if (!isCancelled) {
            parsePersonFunctions(realm)
        }

        if (!isCancelled) {
            parseExhibitors(realm)
        }

        if (!isCancelled) {
            // Passing false means a failed news source sync, or a failing RSS, Twitter, Vimeo or
            // YouTube source, is only logged and the full update continues.
            parseNewsSources(realm, false)
        }

        if (!isCancelled) {
            parseNews(realm, false)
        }

        if (!isCancelled) {
            parseEvents(realm)
        }

        if (!isCancelled) {
            parseCustomEntities(realm)
        }

        // update profile
        if (!isCancelled && BackendHelper.isLoggedIn()) {
            // Runs only for a logged-in user, and its result is not checked.
            BackendHelper.refreshProfile()
        }

        if (!isCancelled) {
            parseExtras(realm)
        }

        if (!isCancelled) {
            parseLayout(realm)
        }

        if (!isCancelled) {
            // runBlocking holds the transaction thread until this fetch, given the transaction's
            // realm, has finished, so it completes before execute returns. Any exception is logged
            // and does not abort the update.
            runBlocking {
                try {
                    BackendHelper.fetchUserQuestionsAndAnswerOptions(realm)
                } catch (e: Exception) {
                    Log.e("UpdateTransaction", "fetch user questions failed", e)
                }
            }
        }

        if (!isCancelled) {
            // Launched on appScope rather than awaited, so notification configs and notifications
            // are fetched alongside or after the commit. A failure there does not change the
            // reported update result.
            appScope.launch {
                updateNotificationConfigs()
                fetchNotifications.fetchNotifications()
            }
        }
    }

    /**
     * Refreshes news categories, persons and person functions, then news sources and news. It
     * passes true, so a failed source sync or a failing RSS, Twitter, Vimeo or YouTube source
     * aborts the whole transaction.
     */
    private fun executeNewsUpdate(realm: Realm) {
        // category parsers
        if (!isCancelled) {
            parseCategories(
                realm,
                WebserviceId.NEWS_CATEGORIES,
                EntityType2.NEWS,
                DataSource.NEWS_CATEGORY,
                StringIds.update_progress_news_categories
            )
        }

        if (!isCancelled) {
            parsePersons(realm)
        }

        if (!isCancelled) {
            parsePersonFunctions(realm)
        }

        if (!isCancelled) {
            parseNewsSources(realm, true)
        }

        if (!isCancelled) {
            parseNews(realm, true)
        }
    }

    /**
     * The config parse is skipped when the thread is interrupted, but the download below always
     * starts, using the live loader.
     */
    private fun executeGarteToUpdate(realm: Realm) {
        //Topic-Switcher-Update
        if (!isCancelled) parseGarteToConfig(realm)

        downloadVersionableFilesTask.setShowProgress(cleanBuild)
        downloadVersionableFilesTask.start(localFilesLoaderLive(), updateManager)
    }

    private fun parseCategories(
        realm: Realm,
        serviceId: WebserviceId,
        type: EntityType2,
        dataSource: DataSource,
        progress: Int
    ) {
        val wd = tasks[serviceId] ?: return
        postProgress(progress)
        // The exception message includes serviceId, so a failed run names the category list that
        // caused it.
        if (!CategoryParser.parse(wd.filePath, type, dataSource, realm)) {
            throw UpdateFailedException("parse $serviceId failed")
        }
        return
    }

    private fun parseCustomEntities(realm: Realm) {
        val wd = tasks[WebserviceId.CUSTOM_ENTITIES] ?: return
        postProgress(StringIds.update_progress_custom_entities)
        if (!CustomEntityParser.importCustomEntities(wd.filePath, realm)) {
            throw UpdateFailedException("parse custom entities failed")
        }
    }

    private fun parseEvents(realm: Realm) {
        val wd = tasks[WebserviceId.EVENTS] ?: return
        postProgress(StringIds.update_progress_events)
        if (!EventParser.importEvents(wd.filePath, realm)) {
            throw UpdateFailedException("parse events failed")
        }
    }

    private fun parseExhibitors(realm: Realm) {
        val wd = tasks[WebserviceId.EXHIBITORS] ?: return
        postProgress(StringIds.update_progress_exhibitors)
        if (!ExhibitorParser.readExhibitorsFromFile(wd.filePath, realm)) {
            throw UpdateFailedException("parse exhibitors failed")
        }
    }

    private fun parseHalls(realm: Realm) {
        val wd = tasks[WebserviceId.HALLS] ?: return
        postProgress(StringIds.update_progress_halls)
        if (!HallParser.importHalls(wd.filePath, realm)) {
            throw UpdateFailedException("parse halls and stands failed")
        }
    }

    /**
     * Job offer and promotion import results are ignored, so they never abort the update.
     */
    private fun parseExtras(realm: Realm) {
        postProgress(StringIds.update_progress_extras)
        // Job offers are updated before promotions, and both receive the FORCE_UPDATE flag.
        JobOfferParser(realm).updateFromWebservice(updateModes.contains(UpdateType.FORCE_UPDATE))
        PromotionParser(realm).importPromotions(updateModes.contains(UpdateType.FORCE_UPDATE))
    }

    private fun parseNavigation(realm: Realm) {
        postProgress(StringIds.update_progress_navigation)
        // This is the only step that is also told about emergency supply mode. A false result
        // aborts both the full and the emergency flow.
        if (!NavigationContext(realm).updateNavigation(updateModes.contains(UpdateType.FORCE_UPDATE), isEmergencySupply)) {
            throw UpdateFailedException("parse navigation failed")
        }
    }

    private fun parseNews(realm: Realm, allowFailure: Boolean) {
        postProgress(StringIds.update_progress_news)

        // Reads the NewsSource rows present in the realm at this point, including whatever
        // parseNewsSources just synced inside the same transaction, so the two steps must stay in
        // that order.
        val newsSources = realm.where(NewsSource::class.java).findAll()
        for (newsSource in newsSources) {
            when (newsSource.sourceType) {
                // Native sources throw on failure regardless of allowFailure; only the RSS,
                // Twitter, Vimeo and YouTube branches consult the flag, and other source types are
                // skipped. For example, with allowFailure false a failing RSS source is logged and
                // the loop moves on, while a failing native source still aborts.
                NewsSourceType.NATIVE -> if (!NewsParser(
                        realm,
                        newsSource
                    ).updateNews(updateModes.contains(UpdateType.FORCE_UPDATE))
                ) {
                    throw UpdateFailedException("parse native news failed")
                }

                NewsSourceType.RSS -> if (!RssNewsParser.fetchNews(realm, newsSource)) {
                    if (allowFailure) {
                        throw UpdateFailedException("parse rss news failed, source: " + newsSource.id)
                    } else {
                        Log.e("UpdateTransaction", "parse rss news failed, source: " + newsSource.id)
                    }
                }

                NewsSourceType.TWITTER -> if (!TwitterNewsParser.fetchNews(realm, newsSource)) {
                    if (allowFailure) {
                        throw UpdateFailedException("parse twitter news failed, source: " + newsSource.id)
                    } else {
                        Log.e("UpdateTransaction", "parse twitter news failed, source: " + newsSource.id)
                    }
                }

                NewsSourceType.VIMEO -> if (!VimeoPlaylistParser.importVimeoPlaylist(
                        realm,
                        newsSource
                    )
                ) {
                    if (allowFailure) {
                        throw UpdateFailedException("parse vimeo news failed, source: " + newsSource.id)
                    } else {
                        Log.e("UpdateTransaction", "parse vimeo news failed, source: " + newsSource.id)
                    }
                }

                NewsSourceType.YOUTUBE -> if (!YoutubePlaylistParser.importYoutubePlaylist(
                        realm,
                        newsSource
                    )
                ) {
                    if (allowFailure) {
                        throw UpdateFailedException("parse youtube news failed, source: " + newsSource.id)
                    } else {
                        Log.e("UpdateTransaction", "parse youtube news failed, source: " + newsSource.id)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Replaces all modes with one, dropping FORCE_UPDATE or any other mode added before, so call
     * it before addUpdateMode.
     */
    fun setUpdateMode(updateMode: UpdateType) {
        updateModes = mutableSetOf(updateMode)
    }

    /**
     * Adds to the current set. For example, setUpdateMode(NEWS) followed by
     * addUpdateMode(FORCE_UPDATE) runs the news flow with forced parsers.
     */
    fun addUpdateMode(updateMode: UpdateType) {
        updateModes.add(updateMode)
    }

    /**
     * FULL or EMERGENCY_SUPPLY wins over NEWS, which wins over TOPIC_SWITCHER. With {NEWS, FULL}
     * only the full flow runs; with only FORCE_UPDATE no flow runs and just finish is called. An
     * exception from any step skips finish and reaches onError.
     */
    override fun execute(realm: Realm) {
        prepare()

        if (updateModes.contains(UpdateType.FULL) || updateModes.contains(UpdateType.EMERGENCY_SUPPLY)) {
            executeFullUpdate(realm)
        } else if (updateModes.contains(UpdateType.NEWS)) {
            executeNewsUpdate(realm)
        } else if (updateModes.contains(UpdateType.TOPIC_SWITCHER)) {
            executeGarteToUpdate(realm)
        }

        finish()
    }

    /**
     * Receives the exception thrown from execute and posts an ERROR RealmUpdateEvent carrying it.
     * No sponsor event is posted here, even if sponsors were parsed, because the write is not
     * committed.
     */
    override fun onError(error: Throwable) {
        Log.e("UpdateTransaction", "update transaction failed:", error)
        val e = RealmUpdateEvent()
        e.result = UpdateResult.ERROR
        e.error = error
        EventBus.getDefault().post(e)
    }

    /**
     * Called after the commit. It posts SUCCESS, then SponsorUpdateFinishedEvent when this run
     * stored sponsors.
     */
    override fun onSuccess() {
        val e = RealmUpdateEvent()
        e.result = UpdateResult.SUCCESS
        EventBus.getDefault().post(e)
        if (sponsorsUpdated) EventBus.getDefault().post(SponsorUpdateFinishedEvent())
    }

    /**
     * Wraps loadLocalFiles as the Function handed to the download task, which decides when to call
     * it and with which Realm.
     */
    private fun localFilesLoader() = Function<Realm, List<LocalFile>> { realm ->
        loadLocalFiles(realm)
    }

    /**
     * Runs the same query and copy as localFilesLoader; the topic switcher update uses this one.
     */
    private fun localFilesLoaderLive() = Function<Realm, List<LocalFile>> { realm ->
        loadLocalFileResults(realm)
    }

    /**
     * Reads the current thread's interrupt flag without clearing it, so it is true only when
     * checked on the thread running execute after that thread was interrupted.
     */
    private val isCancelled get() = Thread.currentThread().isInterrupted
    private val isEmergencySupply get() = updateModes.contains(UpdateType.EMERGENCY_SUPPLY)

    private fun prepare() {
    }

    /**
     * Runs at the end of every execute that did not throw. When the thread was interrupted it
     * posts a CANCELED event; the transaction still commits afterwards, so onSuccess then also
     * posts SUCCESS.
     */
    private fun finish() {
        ComponentWarmer.warmUp()
        cancelled = true
        if (isCancelled) {
            EventBus.getDefault().post(RealmUpdateEvent().apply {
                result = UpdateResult.CANCELED
            })
        }
    }

    companion object {
        @JvmStatic
        private fun loadLocalFiles(realm: Realm): List<LocalFile> {
            // Copies the query results into an ArrayList, whose size does not follow later changes
            // to the LocalFile table. The elements themselves are still the Realm's objects.
            return ArrayList(realm.where(LocalFile::class.java).findAll())
        }

        @JvmStatic
        private fun loadLocalFileResults(realm: Realm): List<LocalFile> {
            val results: RealmResults<LocalFile> = realm.where(LocalFile::class.java).findAll()
            return ArrayList(results)
        }
    }
}
