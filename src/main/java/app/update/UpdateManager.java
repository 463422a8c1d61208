/*
 * Decides whether local data must be refreshed, starts refreshes either in-process or through a
 * background service, and turns their callbacks and events into one final result. Known problems
 * are kept in an EnumSet that is mirrored to the "pendingUpdateStatus" preference, so they survive
 * restarts. An in-process update runs a download task first, and that task calls back into this
 * object. onSuccess(Map) then opens a Realm and runs an UpdateTransaction, whose result comes back
 * as a RealmUpdateEvent. finishUpdate runs only once both the file-download outcome (lastOutcome)
 * and the Realm result (lastResult) are known. Whichever callback arrives second triggers it, and
 * it then clears all per-run state.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.activities.LoadingScreenActivity;
import de.elmenex.messeapp.core.AbstractAppSettings.PlanningAccess;
import de.elmenex.messeapp.core.datamigration.DataMigrationManager;
import de.elmenex.messeapp.core.datamigration.DataMigrationTask.DataMigrationMode;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DevMenuClickListener;
import de.elmenex.messeapp.core.tools.SettingsStore;
import de.elmenex.messeapp.core.update.DataUpdateService;
import de.elmenex.messeapp.core.update.UpdateInfo;
import de.elmenex.messeapp.core.update.json.JsonS3Webservice;
import de.elmenex.messeapp.core.update.json.JsonWebservice;
import de.elmenex.messeapp.core.update.json.NavigationFileGroupJson;
import de.elmenex.messeapp.core.update.json.NavigationFileJson;
import de.elmenex.messeapp.core.update.json.NavigationWebserviceResponse;
import de.elmenex.messeapp.core.update.xml.XmlWebservice;

import app.extensions.NetworkUtilsKt;
import app.files.LocalFile;
import app.files.LocalFileManager;
import app.geofence.GeoFenceConfigsHolder;
import app.navigation.ToolbarContext;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;


import events.ProgressEvent;
import events.RealmUpdateEvent;
import events.ResultSummaryEvent;

import exceptions.WebserviceException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import app.download.MultiFileDownloadTask;
import app.download.WebserviceDescriptor;
import app.download.WebserviceDownloadTask;
import app.download.WebserviceId;

import sponsor2.SponsorGraphic;
import sponsor2.SponsorGraphicsResult;

@Singleton
public class UpdateManager implements WebserviceDownloadTask.WebserviceCallback, MultiFileDownloadTask.MultiTaskCallback {
    private static final String TAG = "k";
    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    public GeoFenceConfigsHolder dependencies;
    private ToolbarContext contextProvider;
    private Provider<Realm> realmProvider;
    private TopicManager appConfig;
    private Provider<WebserviceDownloadTask> downloaderProvider;
    private Provider<UpdateTransaction> taskProvider;
    private Provider<JsonWebservice> jsonProvider;
    private Provider<JsonS3Webservice> s3Provider;
    private Provider<XmlWebservice> xmlProvider;
    private SettingsStore keyValueStore;
    /**
     * Loaded once in the constructor, and persisted by name after every change through
     * persistPendingStatus.
     */
    private EnumSet<Problem> problems;

    /**
     * The same instance is mutated and re-posted each time, so every LiveData observer receives
     * this one object, never a copy.
     */
    public UpdateState state = new UpdateState();
    public MutableLiveData<UpdateState> stateLiveData = new MutableLiveData<>(state);
    /**
     * Holds the text of the last progress event that was not an append, so appended fragments
     * build on it.
     */
    private String lastProgressText;

    /**
     * When true, no loading screen is launched and the UpdateTransaction is run as a clean build.
     */
    private boolean silentMode;
    private boolean showNotification;
    /**
     * Allows exactly one automatic retry per failure chain. It is set back to false only after a
     * successful Realm update, not by resetState.
     */
    private boolean retrying;

    /**
     * Records the file-download phase and is set by onStart and the MultiTaskCallback results.
     * Null means that phase never reported anything.
     */
    private Outcome lastOutcome;
    /**
     * Records the Realm update result. finishUpdate is only reachable once this is non-null.
     */
    private UpdateResult lastResult;
    private UpdateType requestType;

    /**
     * running covers an in-process update started by startUpdate, and serviceRunning covers one
     * delegated to DataUpdateService. isRunning reports either.
     */
    private boolean running;
    private boolean serviceRunning;

    private UpdateTransaction webserviceTask;
    private WebserviceDownloadTask downloader;
    private WeakReference<AlertDialog> dialogRef;
    private Realm realm;
    private RealmAsyncTask realmTask;

    @Inject
    UpdateManager(ToolbarContext contextProvider, Provider<Realm> realmProvider,
            TopicManager appConfig,
            Provider<WebserviceDownloadTask> downloaderProvider,
            Provider<UpdateTransaction> taskProvider,
            Provider<JsonWebservice> jsonProvider,
            Provider<JsonS3Webservice> s3Provider,
            Provider<XmlWebservice> xmlProvider,
            SettingsStore keyValueStore) {
        this.contextProvider = contextProvider;
        this.realmProvider = realmProvider;
        this.appConfig = appConfig;
        this.downloaderProvider = downloaderProvider;
        this.taskProvider = taskProvider;
        this.jsonProvider = jsonProvider;
        this.s3Provider = s3Provider;
        this.xmlProvider = xmlProvider;
        this.keyValueStore = keyValueStore;
        problems = loadProblems();

        EventBus.getDefault().register(this);
    }

    /**
     * onResult(false) means the user confirmed and a full update service was requested.
     * onResult(true) means the user dismissed the dialog.
     */
    public interface UpdateCallback {
        void onResult(boolean wasCanceled);
    }

    /**
     * Tracks the multi-file download phase separately from the Realm result. STARTED is the one
     * value that makes the result handler wait instead of finishing.
     */
    private enum Outcome {
        STARTED,
        SUCCESS,
        ERROR,
        CANCELED
    }

    /**
     * FORCE_UPDATE is only ever added as an extra mode in startWebservices. EMERGENCY_SUPPLY is
     * switched to after a repeated error on a topic that never loaded.
     */
    public enum UpdateType {
        FULL,
        NEWS,
        FORCE_UPDATE,
        EMERGENCY_SUPPLY,
        TOPIC_SWITCHER
    }

    public static class UpdateState {
        /**
         * DONE initially and after resetState, RUNNING once the start screen is scheduled, and
         * INCOMPLETE while the first retry after a webservice failure runs.
         */
        public enum Stage {RUNNING, INCOMPLETE, DONE}

        public Stage stage = Stage.DONE;
        public String message = null;
    }

    /**
     * NO_DATA marks that nothing has been loaded yet. The two invalid flags make clearStaleData
     * wipe data, and they are what hasProblems checks.
     */
    public enum Problem {
        ENVIRONMENT_INVALID,
        LANGUAGE_INVALID,
        NO_DATA;
    }

    /**
     * Does nothing unless LANGUAGE_INVALID or ENVIRONMENT_INVALID is set. Otherwise it empties the
     * main Realm, then walks every sibling of the files directory under its parent. The app's own
     * directory keeps both sets of Realm files, and the other directories keep only user_content
     * Realm files (LANGUAGE_INVALID) or nothing (ENVIRONMENT_INVALID). A directory that still
     * holds kept Realm files cannot be deleted itself, which only produces a warning in
     * deleteFileTree. Everything runs on the calling thread.
     */
    private void clearStaleData() {
        Set<String> realmFiles = new HashSet<>(Arrays.asList(new String[] {
                "default.realm", "default.realm.lock", "default.realm.management"
        }));

        Set<String> userContentRealmFiles = new HashSet<>(Arrays.asList(new String[] {
                "user_content.realm", "user_content.realm.lock", "user_content.realm.management"
        }));

        if (problems.contains(Problem.LANGUAGE_INVALID) || problems.contains(Problem.ENVIRONMENT_INVALID)) {
            try (final Realm localRealm = realmProvider.get()) {
                // The main Realm's contents are deleted in a transaction rather than by removing
                // the file, because its files are protected from deletion below.
                localRealm.executeTransaction(realm -> clearRealm(realm));

                File filesDir = new File(AppUtils.getFilesPath());
                for (File file : filesDir.getParentFile().listFiles()) {
                    // Differentiate between dev & prod here:
                    if (AppGlobals.getDatabase().getConfig().isDevelopment() && file.getAbsolutePath()
                            .endsWith("app")) {
                        // Don't delete production app data in development
                        continue;
                    }
                    // Matches the directory whose name equals the current files directory's name,
                    // meaning the environment in use now.
                    if (file.getAbsolutePath()
                            .endsWith(new File(AppUtils.getFilesPath()).getName())) {
                        // Environment of our app is the same: keep its realm files, delete everything else
                        Set<String> allRealmFiles = new HashSet<>();
                        allRealmFiles.addAll(realmFiles);
                        allRealmFiles.addAll(userContentRealmFiles);
                        deleteFileTree(file, allRealmFiles);
                    } else {
                        if (problems.contains(Problem.ENVIRONMENT_INVALID)) {
                            deleteFileTree(file, Collections.emptySet());
                        } else {
                            deleteFileTree(file, userContentRealmFiles);
                        }
                    }
                }
                // Aktualisiere filesPath Feld
                AppUtils.updateFilesPath();
            }

            // LoadedTopics am besten auch loeschen
            // IsLoggedIn auch loeschen
            AppUtils.getPreferences().edit()
                    .remove("loadedTopics")
                    .remove("IsLoggedIn")
                    .apply();
            keyValueStore.put(SettingsStore.SettingKey.LAST_GEOFENCE_UPDATE_TIME, "");
            // Any failure here is ignored, so the user-content cleanup and the problem reset below
            // still run.
            try {
                AppGlobals.getDatabase().userProfileHelper().resetMatchProfile(false);
            } catch (Exception e) {
            }

            // Bei ENVIRONMENT_INVALID: User_Content Realm loeschen
            if (problems.contains(Problem.ENVIRONMENT_INVALID)) {
                try (final Realm realm = AppGlobals.getDatabase().getUserContentRealm()) {
                    realm.executeTransaction(userRealm -> clearUserRealm(userRealm));
                }
            }
            // Replaces both invalid flags with NO_DATA and persists that, so this cleanup does not
            // repeat on the next start while the data still counts as not loaded.
            resetProblems(Problem.NO_DATA);
        }
    }

    /**
     * Executes the call synchronously and returns how many bytes a download would cost, appending
     * that response's ETag to etags when it does. A 403 response counts as up to date and returns
     * 0, as does a successful response whose ETag is unchanged. Any other unsuccessful status
     * throws WebserviceException, which aborts the whole buildUpdateInfo run. Example: a 200
     * response with a modified ETag and Content-Length 2048 returns 2048 and adds one ETag.
     */
    private long webserviceDownloadSize(Call<?> call, List<String> etags,
            String webservice) throws IOException, WebserviceException {
        Response<?> response = call.execute();

        // Wenn Webservice nicht verfuegbar dann so tun als waere Daten "up-to-date"
        if (AppUtils.getStatusCodeOf(response.raw()) == HttpURLConnection.HTTP_FORBIDDEN) {
            return 0;
        }

        if (response.isSuccessful()) {
            if (NetworkUtilsKt.hasModifiedEtag(response.raw())) {
                long size = NetworkUtilsKt.getContentLength(response.raw());
                etags.add(NetworkUtilsKt.getEtag(response.raw()));
                Log.d(TAG, "webservice download needed: " + webservice + ", size: " + size);
                return size;
            } else {
                Log.d(TAG, "webservice up to date: " + webservice);
            }
        } else {
            throw new WebserviceException(
                    "failed to read " + webservice + " webservice: HTTP "
                            + AppUtils.getStatusCodeOf(response.raw()));
        }

        return 0;
    }

    /**
     * Uses a string resource when messageRes is positive, and otherwise the literal message. An
     * append event is joined to the stored base text without replacing it. Example: "Loading"
     * followed by appends " 1/3" and " 2/3" shows "Loading 1/3", then "Loading 2/3", not "Loading
     * 1/3 2/3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressUpdateEvent(ProgressEvent event) {
        String message;
        if (event.messageRes > 0) {
            message = AppUtils.resStringWithReferences(event.messageRes);
        } else {
            message = event.message;
        }
        if (event.append) {
            message = lastProgressText + message;
        } else {
            lastProgressText = message;
        }
        postStatusMessage(message);
    }

    /**
     * Persists whether this run failed, and startWebservices reads that flag. On an ERROR with a
     * selected topic, the first error sets retrying and re-runs the previous transaction's tasks.
     * Because lastUpdateFailed was just stored as true, that rerun adds FORCE_UPDATE and skips
     * filterModified. A later error on a topic that never loaded switches to EMERGENCY_SUPPLY and
     * runs with no requests. Any other case closes the Realm, stores the result, runs migrations
     * or shows a toast, and finishes unless files are still downloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealmUpdateFinishedEvent(RealmUpdateEvent event) {
        AppUtils.getPreferences().edit()
                .putBoolean("lastUpdateFailed", (event.result != UpdateResult.SUCCESS))
                .apply();

        Topic topic = appConfig.getSelectedTopic();
        Context context = contextProvider.getContext();

        if (event.result == UpdateResult.ERROR && topic != null) {
            if (!retrying) {
                // bei einem Fehler direkt noch einmal probieren
                retrying = true;
                Log.i(TAG, "update error, retry");
                if (context instanceof Activity) {
                    // The loading screen is posted again, because the retry runs while the user
                    // may have left it.
                    scheduleLaunch((Activity) context, silentMode);
                }
                startWebservices(webserviceTask.getTasks());
                return;
            } else if (!topic.isLoaded() && requestType != UpdateType.EMERGENCY_SUPPLY) {
                // Wenn Update fuer das erste mal gebootstrappt wird...
                Log.i(TAG, "update error, emergency supply");
                requestType = UpdateType.EMERGENCY_SUPPLY;
                if (context instanceof Activity) {
                    scheduleLaunch((Activity) context, silentMode);
                }
                startWebservices(Collections.<WebserviceId, WebserviceDescriptor>emptyMap());
                return;
            }
        }

        if (realm != null) {
            realm.close();
        }
        // Must be set before the switch and before finishUpdate, which builds its result set from
        // this field.
        lastResult = event.result;

        switch (lastResult) {
            case SUCCESS:
                if (requestType == UpdateType.NEWS) {
                    runAfterUpdateMigrations();
                } else if (requestType == UpdateType.FULL) {
                    DataMigrationManager.peekInstance().runTasksForMode(DataMigrationMode.AFTER_FULL_UPDATE);
                }
                retrying = false;
                break;
            case OFFLINE:
                Toast.makeText(context, StringIds.update_offline, Toast.LENGTH_LONG).show();
                break;
            case CANCELED:
                Toast.makeText(context, StringIds.update_canceled, Toast.LENGTH_LONG).show();
                break;
            case ERROR:
                Log.e(TAG, "update error", event.error);
                Toast.makeText(context, StringIds.update_error, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }

        // A null, SUCCESS, ERROR or CANCELED outcome finishes here. With STARTED, the pending
        // download callback calls finishUpdate itself once it sees lastResult set.
        if (lastOutcome != Outcome.STARTED) {
            // Warte nicht darauf, dass der Task onSuccess/ onFailure ausfuehrt
            // Z.B. Fehler bei Servertask & Fehler bei File-Download
            finishUpdate();
        }
    }

    /**
     * Adding a problem that is already present leaves the EnumSet unchanged, but the set is still
     * written to preferences again.
     */
    public void addProblem(Problem problem) {
        problems.add(problem);
        persistPendingStatus();

    }

    /** The name the database migration calls for {@link #addProblem}. */
    public void setProblem(Problem problem) {
        addProblem(problem);
    }

    /**
     * Runs blocking network calls and sums the bytes still to download for navigation, sponsors,
     * other webservice files and news. Every changed resource adds a tag to etags. Any exception
     * is logged and reported as size 0 with no tags. Example: navigation HEAD 1000 bytes plus 500
     * bytes of outdated files, sponsors unchanged, graphics 0 and news 200 gives 1700.
     */
    public UpdateInfo buildUpdateInfo() {
        JsonWebservice webservice = jsonProvider.get();
        try {
            long size = 0;
            List<String> etags = new ArrayList<>();
            Response<Void> response = webservice.navigationHead().execute();
            if (NetworkUtilsKt.hasModifiedEtag(response.raw())) {
                size += NetworkUtilsKt.getContentLength(response.raw());
                etags.add(NetworkUtilsKt.getEtag(response.raw()));
                Log.d(TAG, "navigation webservice download needed, size: " + size);
                // The navigation files themselves are only checked when the navigation document
                // changed, so an unchanged document adds nothing for its files.
                long navigationSize = checkNavigationDownload(webservice, etags);
                size += navigationSize;
            } else {
                Log.d(TAG, "navigation webservice up to date");
            }

            XmlWebservice xmlWebservice = xmlProvider.get();
            Response<Void> sponsorResponse = xmlWebservice.sponsorsHead().execute();
            if (NetworkUtilsKt.hasModifiedEtag(sponsorResponse.raw())) {
                size += NetworkUtilsKt.getContentLength(sponsorResponse.raw());
                etags.add(NetworkUtilsKt.getEtag(sponsorResponse.raw()));
                Log.d(TAG, "sponsor webservice download needed, size: " + size);
                // Same pattern as navigation: sponsor graphics are counted only when the sponsor
                // document's ETag changed.
                long sponsorSize = checkSponsorDownload(xmlWebservice, etags);
                size += sponsorSize;
            } else {
                Log.d(TAG, "sponsor webservice up to date");
            }

            long graphicSize = checkGraphicDownload(etags);
            size += graphicSize;

            long newsDownloadSize = checkNewsDownload(etags);
            size += newsDownloadSize;

            // sort etags before concatenating them
            Collections.sort(etags);
            String summedEtags = Observable.fromIterable(etags).reduce("", (e1, e2) -> concatStrings(e1, e2)).blockingGet();

            return new UpdateInfo(size, summedEtags);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return new UpdateInfo(0, "");
        }
    }

    /**
     * Writing an empty set keeps the preference key present, so loadProblems later reads "no
     * problems" instead of assuming NO_DATA.
     */
    public void clearProblemsAndSave() {
        problems.clear();
        persistPendingStatus();
    }

    /**
     * Fetches the navigation document and visits every file of every group. A file counts as
     * outdated when no confirmed local copy exists or its stored count differs from the remote
     * version. In that case its size is added and its version, as a string, is appended to etags.
     * A failed response or a missing body throws WebserviceException. The LocalFileManager is
     * closed by try-with-resources, even when an exception is thrown.
     */
    private long checkNavigationDownload(JsonWebservice webservice, List<String> etags) throws IOException, WebserviceException {
        Response<NavigationWebserviceResponse> webserviceResponse = webservice.navigation().execute();
        NavigationWebserviceResponse map = webserviceResponse.body();
        if (webserviceResponse.isSuccessful() && map != null) {
            long size = 0;
            try (final LocalFileManager localFileManager = LocalFileManager.builder().build()) {
                for (NavigationFileGroupJson group : map.getContent().getFileGroups()) {
                    for (NavigationFileJson file : group.getFiles()) {
                        LocalFile localFile = localFileManager.findAndConfirm(file.getId());
                        if (localFile != null && localFile.getCount() == file.getVersion()) {
                            Log.d(TAG, "file up to date: " + file.getId());
                        } else {
                            size += file.getSize();
                            etags.add(String.valueOf(file.getVersion()));
                            Log.d(TAG, "download needed: " + file.getId() + ", size: " + file
                                    .getSize());
                        }
                    }
                }
            }
            return size;
        } else {
            throw new WebserviceException("failed to read navigation webservice: HTTP " + AppUtils.getStatusCodeOf(
                    webserviceResponse.raw()));
        }
    }

    /**
     * Always checks four news-related HEAD calls. The routing HEAD is added only when planning
     * access is anything other than NONE.
     */
    private long checkNewsDownload(List<String> etags)
            throws IOException, WebserviceException {
        final JsonS3Webservice s3Webservice = s3Provider.get();
        long newsSize = webserviceDownloadSize(s3Webservice.newsHead(), etags, "news");
        newsSize += webserviceDownloadSize(s3Webservice.newsSourcesHead(), etags, "news sources");
        newsSize += webserviceDownloadSize(s3Webservice.jobOffersHead(), etags, "jobOffers");
        newsSize += webserviceDownloadSize(s3Webservice.promotionsHead(), etags, "promotions");

        if (AppGlobals.getDatabase().getConfig().getPlanningAccess() != PlanningAccess.NONE) {
            newsSize += webserviceDownloadSize(s3Webservice.routingHead(), etags, "routing");
        }
        return newsSize;
    }

    /**
     * A sponsor graphic counts as present only when a LocalFile row matches both its image URL as
     * filename and its version number. Otherwise its byte size is added and its version is
     * appended to etags. A failed response or a missing body throws WebserviceException.
     */
    private long checkSponsorDownload(XmlWebservice webservice, List<String> etags) throws IOException, WebserviceException {
        Response<SponsorGraphicsResult> webserviceResponse = webservice.sponsors().execute();
        SponsorGraphicsResult sponsors = webserviceResponse.body();
        if (webserviceResponse.isSuccessful() && sponsors != null) {
            long size = 0;
            try (Realm realm = AppGlobals.getDatabase().getRealm()) {
                for (SponsorGraphic sponsor : sponsors.sponsorGraphics) {
                    LocalFile localFile = realm.where(LocalFile.class)
                            .equalTo("localFilename", sponsor.imageUrl)
                            .equalTo("localVersion", sponsor.versionNumber)
                            .findFirst();
                    if (localFile == null) {
                        size += sponsor.sizeBytes;
                        etags.add(String.valueOf(sponsor.versionNumber));
                        Log.d(TAG, "sponsor graphic download needed: " + sponsor.graphicId + ", size: " + sponsor.sizeBytes);
                    } else {
                        Log.d(TAG, "sponsor graphic up to date: " + sponsor.graphicId);
                    }
                }
            }
            return size;
        } else {
            throw new WebserviceException("failed to read sponsor webservice: HTTP " + AppUtils.getStatusCodeOf(
                    webserviceResponse.raw()));
        }
    }

    /**
     * Runs every FULL-update webservice synchronously in head-only mode. Sponsors are excluded
     * because checkSponsorDownload already counts them, which keeps them from being counted twice.
     * Each modified descriptor contributes its response's Content-Length and ETag.
     */
    private long checkGraphicDownload(List<String> etags) throws IOException {
        WebserviceDownloadTask downloadTask = downloaderProvider.get();
        downloadTask.setHeadOnly(true);
        downloadTask.excludeTypes(WebserviceId.SPONSORS);

        long size = 0;
        Map<WebserviceId, WebserviceDescriptor> map = downloadTask.downloadSync(UpdateType.FULL);
        for (Map.Entry<WebserviceId, WebserviceDescriptor> entry : map.entrySet()) {
            final WebserviceDescriptor descr = entry.getValue();
            if (!descr.modified) {
                Log.d(TAG, "webservice file up to date: " + entry.getKey());
            } else {
                okhttp3.Response response = descr.downloadResult.httpResponse;
                final long length = NetworkUtilsKt.getContentLength(response);
                size += length;
                etags.add(NetworkUtilsKt.getEtag(response));
                Log.d(TAG, "webservice download needed: " + entry.getKey() + ", size: " + length);
            }
        }
        return size;
    }

    /**
     * A missing stored language also counts as a change, so the very first check always flags
     * LANGUAGE_INVALID. The comparison ignores case, and the current language is stored before the
     * problem is added. Example: stored "de" with current "en" stores "en" and adds
     * LANGUAGE_INVALID.
     */
    private void checkDeviceLanguage(SharedPreferences preferences) {
        String lastLanguage = preferences.getString("lastDeviceLanguage", null);
        String currentLanguage = AppUtils.getCurrentLanguage();

        if (lastLanguage == null || !lastLanguage.equalsIgnoreCase(currentLanguage)) {
            preferences.edit().putString("lastDeviceLanguage", currentLanguage).apply();
            addProblem(Problem.LANGUAGE_INVALID);
        }
    }

    /**
     * Any file or directory whose name is in realmFiles is skipped together with its whole
     * subtree, at any depth. Children are deleted before their parent, because a directory can
     * only be removed once it is empty.
     */
    private void deleteFileTree(File fileOrDirectory, Set<String> realmFiles) {
        final String name = fileOrDirectory.getName();
        if (realmFiles.contains(name)) {
            // No file deletion for realm files please.
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteFileTree(child, realmFiles);
            }
        }
        if (!fileOrDirectory.delete()) {
            Log.w(TAG, "File konnte nicht gelöscht werden: " + fileOrDirectory.getName());
        }
    }

    /**
     * Only builds the set while the field is null, so later calls return the same instance. With
     * no stored key, it starts as NO_DATA, and resetProblems writes that immediately, so the key
     * exists from then on. Otherwise every stored name is turned back into a constant with
     * Problem.valueOf.
     */
    public EnumSet<Problem> loadProblems() {
        if (problems == null) {
            problems = EnumSet.noneOf(Problem.class);
            // no pending status in preferences => no data has been loaded yet
            if (!AppUtils.getPreferences().contains("pendingUpdateStatus")) {
                resetProblems(Problem.NO_DATA);
            } else {
                Observable.fromIterable(AppUtils.getPreferences().getStringSet("pendingUpdateStatus",
                        new HashSet<>())).forEach(this::addProblemByName);
            }
        }
        return problems;
    }

    /**
     * Returns true when no problem is recorded at all. With a selected topic, it is also true when
     * the topic runs on emergency supply and neither invalid flag is set. Example: problems
     * {NO_DATA} on an emergency-supply topic gives false || (true && true), which is true.
     */
    public boolean isUpdateNeeded() {
        Topic selectedTopic = AppGlobals.getDatabase().getTopicManager().getSelectedTopic();
        if (selectedTopic != null) {
            return hasNoProblems() || (selectedTopic.isEmergencySupply() && !hasProblems());
        } else {
            return hasNoProblems();
        }
    }

    /**
     * Checks the device language first, because that can add LANGUAGE_INVALID and so change what
     * isUpdateNeeded returns. If isUpdateNeeded is false, the method returns true. Otherwise it
     * returns false without a topic. With a topic, it returns true only when the topic is neither
     * loaded nor on emergency supply, or when the stored app version code is below the required
     * one. Example: a loaded topic with stored 12 and required 10 returns false.
     */
    public boolean isDataCurrent() {
        SharedPreferences preferences = AppUtils.getPreferences();
        checkDeviceLanguage(preferences);

        if (!isUpdateNeeded()) {
            return true;
        }

        Topic topic = AppGlobals.getDatabase().getTopicManager().getSelectedTopic();
        if (topic == null) {
            return false;
        }

        boolean topicNotLoaded = !topic.isLoaded() && !topic.isEmergencySupply();
        int versionCode = preferences.getInt("appVersionCode", 0);

        return topicNotLoaded || versionCode < AppGlobals.getDatabase().getConfig().getRequiredVersionCode();
    }

    public boolean isRunning() {
        return serviceRunning || running;
    }

    /**
     * Clears stale data synchronously before starting. showDialog is passed on as the silent flag,
     * so true suppresses the loading screen and requests a clean build.
     */
    public boolean startFullUpdate(boolean showDialog) {
        clearStaleData();
        return startUpdate(contextProvider.getContext(), UpdateType.FULL, showDialog);
    }

    /**
     * Skips clearStaleData and always runs non-silent, so the loading screen is launched when the
     * context is an activity.
     */
    public boolean startFullUpdateQuietly() {
        return startUpdate(contextProvider.getContext(), UpdateType.FULL, false);
    }

    public boolean startFullUpdateService() {
        return startUpdateService(contextProvider.getContext(), UpdateType.FULL, false);
    }

    public boolean startNewsUpdate(boolean silent) {
        return startUpdate(contextProvider.getContext(), UpdateType.NEWS, silent);
    }

    public boolean startNewsService() {
        return startUpdateService(contextProvider.getContext(), UpdateType.NEWS, false);
    }

    public boolean startNewsServiceWithMode(boolean silent) {
        return startUpdateService(contextProvider.getContext(), UpdateType.NEWS, silent);
    }

    /**
     * Finishes only if the Realm result has already arrived. Otherwise onRealmUpdateFinishedEvent
     * finishes later, because the outcome is no longer STARTED.
     */
    @Override
    public void onSuccess() {
        lastOutcome = Outcome.SUCCESS;
        if (lastResult != null) {
            finishUpdate();
        }
    }

    /**
     * The first failure marks the state INCOMPLETE, clears running so that startUpdate accepts a
     * restart, stores lastUpdateFailed and restarts with the same type and silent flag. A second
     * failure posts ERROR instead, which reaches onRealmUpdateFinishedEvent with retrying already
     * true.
     */
    @Override
    public void onFailure() {
        if (retrying) {
            postResult(UpdateResult.ERROR);
        } else {
            retrying = true;
            state.stage = UpdateState.Stage.INCOMPLETE;
            stateLiveData.postValue(state);

            running = false;
            AppUtils.getPreferences().edit().putBoolean("lastUpdateFailed", true).apply();

            Log.i(TAG, "webservice loading error, retry");
            startUpdate(contextProvider.getContext(), requestType, silentMode);
        }
    }

    /**
     * A toast tells connection errors apart from file errors. The ERROR outcome later makes
     * finishUpdate report FILE_ERROR in place of SUCCESS.
     */
    @Override
    public void onFailure(boolean isConnectionError) {
        final Context context = contextProvider.getContext();
        if (isConnectionError) {
            Toast.makeText(context, StringIds.update_connection_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, StringIds.update_file_error, Toast.LENGTH_LONG).show();
        }

        lastOutcome = Outcome.ERROR;
        if (lastResult != null) {
            finishUpdate();
        }
    }

    @Override
    public void onTaskCancelled() {
        lastOutcome = Outcome.CANCELED;
        if (lastResult != null) {
            finishUpdate();
        }
    }

    /**
     * No Realm transaction ran, so a CANCELED result is posted directly. postResult also fills in
     * a missing outcome, so the handler finishes at once.
     */
    @Override
    public void onWebserviceTaskCancelled() {
        postResult(UpdateResult.CANCELED);
    }

    /**
     * While this stays STARTED, a Realm result is stored but finishing waits for the download's
     * own success, failure or cancel callback.
     */
    @Override
    public void onStart() {
        lastOutcome = Outcome.STARTED;
    }

    /**
     * Opens the Realm that startWebservices runs its transaction on. onRealmUpdateFinishedEvent
     * closes it.
     */
    @Override
    public void onSuccess(Map<WebserviceId, WebserviceDescriptor> map) {
        realm = realmProvider.get();
        startWebservices(map);
    }

    /**
     * Clears and adds before one persist, so the stored set ends up holding exactly this one
     * problem.
     */
    public void resetProblems(Problem problem) {
        problems.clear();
        addProblem(problem);
    }

    public void showUpdateDialogDefault() {
        showUpdateDialog(null);
    }

    public void showUpdateDialog(UpdateCallback callback) {
        showConfirmDialog(AppGlobals.getDatabase().getConfig().isUpdateDialogCancelable(), callback);
    }

    /**
     * Returns without doing anything while an earlier dialog is still showing. The weak reference
     * does not keep a dismissed dialog or its activity alive. The title is set only when its
     * resource resolves to non-empty text. The negative button and closing by tapping outside
     * exist only when the dialog is cancelable.
     */
    public void showConfirmDialog(boolean isCancelable, UpdateCallback callback) {
        AlertDialog dialog = null;
        if (dialogRef != null) {
            dialog = dialogRef.get();
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        Context context = contextProvider.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(isCancelable);

        View view = LayoutInflater.from(context).inflate(LayoutIds.update_dialog, null);
        builder.setView(view);

        int title = StringIds.update_dialog_title;
        if (!AppUtils.isEmpty(AppUtils.resString2(title))) {
            builder.setTitle(title);
        }

        TextView text = view.findViewById(ViewIds.update_dialog_text);

        text.setText(StringIds.update_dialog_message);
        text.setOnClickListener(new DevMenuClickListener(false));

        builder.setPositiveButton(AppUtils.resString2(StringIds.update_dialog_confirm),
                (dialog1, which) -> onPositiveDialogClick(callback, dialog1, which));

        if (isCancelable) {
            builder.setNegativeButton(AppUtils.resString2(StringIds.update_dialog_cancel),
                    (dialog12, which) -> onNegativeDialogClick(callback, dialog12, which));
        }

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.show();
        dialogRef = new WeakReference<>(dialog);
    }

    /**
     * Confirming always requests the update service and reports false to the callback, even if
     * startUpdateService refuses because an update is already running.
     */
    private void onPositiveDialogClick(UpdateCallback callback, DialogInterface dialog,
            int which) {
        dialog.cancel();
        startFullUpdateService();
        if (callback != null) {
            callback.onResult(false);
        }
    }

    private static void onNegativeDialogClick(UpdateCallback callback, DialogInterface dialog,
            int which) {
        dialog.cancel();
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * NO_DATA is deliberately not part of this check. Only the two invalid flags count.
     */
    private boolean hasProblems() {
        return problems.contains(Problem.LANGUAGE_INVALID)
                || problems.contains(Problem.ENVIRONMENT_INVALID);
    }

    public boolean hasNoProblems() {
        return problems.isEmpty();
    }

    /**
     * Keeps only descriptors flagged as modified. Example: {A modified, B unmodified} returns {A},
     * and B is logged as skipped.
     */
    private Map<WebserviceId, WebserviceDescriptor> filterModified(
            Map<WebserviceId, WebserviceDescriptor> source) {
        Map<WebserviceId, WebserviceDescriptor> destination = new HashMap<>();
        for (WebserviceId webservice : source.keySet()) {
            WebserviceDescriptor descriptor = source.get(webservice);

            if (descriptor.modified) {
                destination.put(webservice, descriptor);
            } else {
                Log.i(TAG, "skip unmodified webservice: " + descriptor.name);
            }
        }
        return destination;
    }

    /**
     * Writes the problem names, not the enum values, to a string-set preference. loadProblems
     * reads them back with valueOf.
     */
    private void persistPendingStatus() {
        final Set<String> names = new HashSet<>();
        Observable.fromIterable(problems).forEach(name -> collectProblemName(names, name));
        AppUtils.getPreferences().edit().putStringSet("pendingUpdateStatus", names).apply();
    }

    /**
     * postValue may be called from any thread. If it is posted several times before the main
     * thread runs, observers see only the latest value.
     */
    private void postStatusMessage(String value) {
        state.message = value;
        stateLiveData.postValue(state);
    }

    /**
     * Clears every per-run field, so the next startUpdate or startUpdateService is accepted.
     * retrying and the problem set are left untouched.
     */
    private void resetState() {
        running = false;
        serviceRunning = false;
        requestType = null;
        lastResult = null;
        lastOutcome = null;
        dialogRef = null;
        realmTask = null;
        realm = null;
        silentMode = false;
        showNotification = false;
        webserviceTask = null;
        downloader = null;

        state.stage = UpdateState.Stage.DONE;
        state.message = null;
        stateLiveData.postValue(state);
    }

    /**
     * Runs only after a successful NEWS update. A FULL update runs the AFTER_FULL_UPDATE mode
     * instead.
     */
    private void runAfterUpdateMigrations() {
        DataMigrationManager.peekInstance().runTasksForMode(DataMigrationMode.AFTER_YOUTUBE_UPDATE);
        DataMigrationManager.peekInstance().runTasksForMode(DataMigrationMode.AFTER_RSS_NEWS_UPDATE);
    }

    /**
     * Returns false only when an in-process update is already running. Without a network
     * connection it posts OFFLINE, which goes through onRealmUpdateFinishedEvent to a toast and
     * finishUpdate, and it still returns true. The screen is kept on here unless a service start
     * has already switched it on.
     */
    private boolean startUpdate(Context context, UpdateType type, boolean silent) {
        if (running) {
            // already in progress, don't start again
            return false;
        } else if (!AppUtils.isNetworkConnected()) {
            // don't start without network, report offline instead
            postResult(UpdateResult.OFFLINE);
            return true;
        }

        running = true;
        silentMode = silent;
        requestType = type;
        if (!serviceRunning) {
            AppUtils.setKeepScreenOn(true);
        }

        if (context instanceof Activity) {
            scheduleLaunch((Activity) context, silent);
        }

        downloader = downloaderProvider.get();
        downloader.start(type, this);

        return true;
    }

    /**
     * Refuses while either kind of update is running. The service receives the update type as the
     * "newsUpdate" boolean, together with the silent and notification flags.
     */
    private boolean startUpdateService(Context context, UpdateType type, boolean silentMode) {
        if (serviceRunning || running) {
            return false;
        }

        serviceRunning = true;
        AppUtils.setKeepScreenOn(true);

        Intent i = new Intent(context, DataUpdateService.class);
        i.putExtra("newsUpdate", type == UpdateType.NEWS);
        i.putExtra("silentMode", silentMode);
        i.putExtra("showNotification", showNotification);
        context.startService(i);

        return true;
    }

    /**
     * Fills in an outcome when none was reported, so finishUpdate sees CANCELED, which neither
     * clears problems nor adds FILE_ERROR. The event is handled by onRealmUpdateFinishedEvent in
     * this class.
     */
    private void postResult(UpdateResult result) {
        RealmUpdateEvent event = new RealmUpdateEvent();
        event.result = result;
        if (lastOutcome == null) {
            // no download outcome reported yet: treat it as canceled
            lastOutcome = Outcome.CANCELED;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Takes a fresh transaction on every call, including retries, and opens a Realm only if
     * onSuccess(Map) has not already done so. Any recorded problem or a previous failure forces a
     * full rebuild over all requests. Otherwise only modified webservices are processed. The same
     * object is passed as the transaction and as both of its callbacks.
     */
    private void startWebservices(Map<WebserviceId, WebserviceDescriptor> requests) {
        webserviceTask = taskProvider.get();

        if (realm == null) {
            realm = realmProvider.get();
        }

        webserviceTask.setUpdateMode(requestType);
        if (!hasNoProblems() || AppUtils.getPreferences().getBoolean("lastUpdateFailed", false)) {
            webserviceTask.addUpdateMode(UpdateType.FORCE_UPDATE);
            webserviceTask.setTasks(requests);
        } else {
            webserviceTask.setTasks(filterModified(requests));
        }
        webserviceTask.setCleanBuild(silentMode);
        realmTask = realm.executeTransactionAsync(webserviceTask, webserviceTask, webserviceTask);
    }

    /**
     * Sets RUNNING even in silent mode, so observers still see progress. The loading activity is
     * started only when the run is not silent and the current activity is not already a loading
     * screen. BaseActivity2 starts it through its own launcher.
     */
    private void launchStartScreen(Activity activity, boolean silentMode) {
        if (!activity.isFinishing()) {
            state.stage = UpdateState.Stage.RUNNING;
            postStatusMessage(AppUtils.resString2(StringIds.update_running));
            if (!silentMode && !(activity instanceof LoadingScreenActivity)) {
                Intent intent = new Intent(activity, AppGlobals.instance.getLoadingActivityClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                if (activity instanceof BaseActivity2) {
                    ((BaseActivity2) activity).launcher.launch(intent);
                } else {
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Needs a non-null lastResult, because EnumSet.of rejects null. Problems are cleared and the
     * topic is marked loaded only when the download and the Realm update both succeeded. The
     * emergency check runs afterwards, so a successful emergency run ends with the flag set.
     * Example: outcome ERROR with result SUCCESS reports {FILE_ERROR}. The summary event is posted
     * after resetState, so subscribers already see the DONE state.
     */
    private void finishUpdate() {
        final EnumSet<UpdateResult> result = EnumSet.of(lastResult);
        final Topic topic = appConfig.getSelectedTopic();

        if (lastOutcome == Outcome.SUCCESS && lastResult == UpdateResult.SUCCESS) {
            clearProblemsAndSave();
            if (topic != null) {
                topic.setLoaded(true);
                topic.setEmergencySupply(false);
            }
        }

        if (requestType == UpdateType.EMERGENCY_SUPPLY && lastResult == UpdateResult.SUCCESS) {
            if (topic != null) {
                topic.setEmergencySupply(true);
            }
            result.add(UpdateResult.EMERGENCY_SUPPLY);
        }

        if (lastOutcome == Outcome.ERROR) {
            result.add(UpdateResult.FILE_ERROR);
            result.remove(UpdateResult.SUCCESS);
        }

        resetState();
        AppUtils.setKeepScreenOn(false);
        AppUtils.getPreferences().edit()
                .putInt("appVersionCode", AppUtils.getVersionCode())
                .apply();

        EventBus.getDefault().post(new ResultSummaryEvent(new StatusSet(result)));
    }

    /**
     * Posting to the main looper runs the launch on the UI thread whatever thread calls this,
     * after the current main-thread work has finished.
     */
    private void scheduleLaunch(final Activity activity, final boolean silentMode) {
        new Handler(Looper.getMainLooper())
                .post(() -> launchStartScreen(activity, silentMode));
    }

    /**
     * Reducer for buildUpdateInfo. Its throws clause matches the RxJava function interface.
     */
    private static String concatStrings(String a, String b)
            throws Exception {
        return a + b;
    }

    /**
     * deleteAll has to run inside a write transaction, which is why it is only called from
     * executeTransaction.
     */
    private static void clearRealm(Realm localRealm) {
        localRealm.deleteAll();
    }

    private static void clearUserRealm(Realm userRealm) {
        userRealm.deleteAll();
    }

    /**
     * Called only while loading, so it does not persist again. An unknown name makes
     * Problem.valueOf throw IllegalArgumentException.
     */
    private void addProblemByName(String problemName)
            throws Exception {
        problems.add(Problem.valueOf(problemName));
    }

    /**
     * Collects each problem's constant name for the string-set preference.
     */
    private static void collectProblemName(Set<String> a, Problem problem) throws Exception {
        a.add(problem.name());
    }
}
