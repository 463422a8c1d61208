/*
 * Synchronizes the user's favorites and notes with a backend and exports them as a shareable CSV
 * file. A sync is first scheduled on the main looper; performSync then gathers every favorite and
 * note changed since the last stored sync time from the favorite Realm, joining with the content
 * Realm for categories and persons, and sends them in one Retrofit request. onResponse receives
 * the server's own changes, shifts their times by the device-minus-server clock offset and writes
 * them into the favorite Realm through applyRemoteChanges. Progress is reported with EventBus
 * events, and the fields scheduled and syncStartTime carry state from scheduling to the request
 * and on to its callback. Export builds CSV rows from noted favorites, registers this manager as
 * the exporter's share listener and offers the file through a chooser in shareFile.
 */
package de.elmenex.messeapp.core.favorites;

import app.di3.TopicFavoritesUrl;
import app.model2.ExhibitorItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.core.content.FileProvider;

import app.navigation.ToolbarContext;
import app.persons.Person;
import app.persons.SeriesOfTopicsUser;
import app.category2.Category;
import app.category2.EntityType2;
import app.storage.PersistedSession;
import app.storage.SessionStore;
import app.realm.model.Location2;
import app.realm.model.RealmContent;
import matchdata.MatchEntity;
import news.NewsItem;
import data.product.ProductRealm;
import app.trademark.Trademark;
import app.joboffer2.JobOffer;
import app.exhibitor.ExhibitorEntity;
import app.match.BackendHelper;
import app.content.ContentType;
import app.content.RealmUtils;
import keystore.KeystoreHelper;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.AbstractAppSettings.LoginMode;
import de.elmenex.messeapp.core.match.data.UserProfile;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.ContextualHelper;

import okhttp3.Request;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.RealmObject;

import events.FavoriteChangedEvent;
import events.FavoriteSyncFailedEvent;
import events.FavoriteSyncStartedEvent;
import events.FavoriteSyncSuccessfulEvent;
import events.NoteChangedEvent;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import favorites.FavoriteChange;
import app.data.Identifiable;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * As a singleton there is one scheduled flag and one syncStartTime per injector scope. The
 * instance is also the Retrofit callback for its own requests and the share listener of its CSV
 * exporter, so both callbacks land back here.
 */
@Singleton
public class FavoriteSyncManager implements Callback<FavoriteSyncResponse>, ContextualHelper.ShareListener {

    private static final String TAG = "r";

    /**
     * Reused for every sync: performSync sets the base URL from baseUrlProvider on each run before
     * building, so a changed URL takes effect on the next sync.
     */
    private Retrofit.Builder retrofitBuilder;
    private Provider<String> baseUrlProvider;
    /**
     * Supplies the current activity, whose Realms are used to apply remote changes and to build
     * the CSV, and the context used for failure toasts.
     */
    private ToolbarContext sessionProvider;
    ContextualHelper csvExporter;

    /**
     * True from a successful scheduleSync until the delayed performSync starts. It is cleared when
     * performSync begins rather than when the response arrives, so a new sync can be scheduled
     * while a request is still in flight.
     */
    private boolean scheduled;
    /**
     * Set when performSync runs and read later in onResponse, where it becomes the stored
     * since-value for the next sync and is passed in the success event.
     */
    private long syncStartTime;

    @Inject
    FavoriteSyncManager(Retrofit.Builder retrofitBuilder,
                        @TopicFavoritesUrl Provider<String> baseUrlProvider,
                        ToolbarContext sessionProvider,
                        ContextualHelper csvExporter) {
        this.retrofitBuilder = retrofitBuilder;
        this.baseUrlProvider = baseUrlProvider;
        this.sessionProvider = sessionProvider;
        this.csvExporter = csvExporter;
    }

    /**
     * Goes through scheduleSync, so the map-enabled, login and already-scheduled checks all apply
     * before anything is queued.
     */
    public void scheduleSyncNow() {
        scheduleSync(5);    // sync after 5 seconds
    }

    /**
     * Does nothing while isMapEnabled is false. When logged out it posts FavoriteSyncFailedEvent
     * at once instead of scheduling. The delay is converted to milliseconds in int arithmetic, so
     * 5 gives 5000; only values up to 2147483 fit.
     */
    public void scheduleSync(int delaySeconds) {
        if(!AppGlobals.getDatabase().getAppSettings().isMapEnabled()) {
            return;
        }
        if(!BackendHelper.INSTANCE.isLoggedIn()) {
            EventBus.getDefault().post(new FavoriteSyncFailedEvent());
            return;
        }
        // Only one delayed run is pending at a time; a second call before performSync starts is
        // only logged, and its delay is ignored.
        if(this.scheduled) {
            Log.d(TAG, "favorite sync already scheduled");
            return;
        }
        this.scheduled = true;
        // Posted sticky so subscribers that register after this point still learn that a sync is
        // running; onResponse and onFailure remove it again.
        EventBus.getDefault().postSticky(new FavoriteSyncStartedEvent());
        Log.d(TAG, "favorite sync scheduled");
        Handler handler = new Handler(Looper.getMainLooper());
        // The main looper runs performSync on the main thread, so the scheduled flag is read and
        // written on that thread and the Realm queries in performSync run there too.
        handler.postDelayed(this::performSync, delaySeconds * 1000);
    }

    private void performSync() {
        // Cleared before any early return below, so a sync skipped for lack of a stored profile
        // does not block later scheduling.
        this.scheduled = false;
        // Captured before the local changes are queried. Since the queries use a strict
        // greaterThan on this later-stored value, a change stamped after this moment, for example
        // while the request is in flight, is sent on the next sync.
        this.syncStartTime = System.currentTimeMillis();
        UserProfile user = AppGlobals.getDatabase().getUserProfileStore().getStoredProfile();
        if(user == null) {
            return;
        }
        SharedPreferences prefs = AppUtils.getPreferences();
        long lastSyncTime = prefs.getLong("lastFavSyncTimestamp", 0L);  // 0L -> 1970-01-01 00:00:00
        // query changed entities from database
        List<UserContentJson> changedFavorites;
        List<UserContentJson> changedNotes;
        // Try-with-resources closes both Realms once collection ends; the lists hold plain
        // UserContentJson objects built from the query results, so they stay usable after the
        // close.
        try(Realm contentRealm = AppGlobals.getDatabase().getContentRealm();
            Realm favoriteRealm = AppGlobals.getDatabase().getFavoriteRealm()) {
            changedFavorites = collectFavorites(contentRealm, favoriteRealm, lastSyncTime);
            changedNotes = collectNotes(contentRealm, favoriteRealm, lastSyncTime);
        }
        LoginMode loginMode = AppGlobals.getDatabase().getAppSettings().getLoginMode();
        FavoriteSyncRequest request = new FavoriteSyncRequest();
        request.changedFavorites = changedFavorites;
        request.changedNotes = changedNotes;
        // Both times go out in the second-precision text format of formatTimestamp, in the
        // device's default time zone.
        request.currentTime = formatTimestamp(System.currentTimeMillis());
        request.lastSyncTime = formatTimestamp(lastSyncTime);
        // The stored password is attached only in the remember-password login mode; in any other
        // mode the field is null.
        request.password = loginMode == LoginMode.USERNAME_AND_REMEMBER_PASSWORD ?
                            KeystoreHelper.instance.getValue("login_password") :
                            null;
        // A fresh Retrofit instance and service proxy are built on every sync from the shared
        // builder.
        Retrofit retrofit = this.retrofitBuilder.baseUrl(this.baseUrlProvider.get()).build();
        FavoriteSyncResource resource = retrofit.create(FavoriteSyncResource.class);
        String authHeader = KeystoreHelper.instance.getValue("jwt_app_device");
        // The device token from the keystore is passed as the auth header, and the stored
        // profile's id identifies the user in the request.
        Call<FavoriteSyncResponse> callBack = resource.syncFavorites(authHeader, user.getId(), request);
        // Runs asynchronously; the outcome arrives in onResponse or onFailure of this same
        // instance.
        callBack.enqueue(this);
    }

    /**
     * Returns JSON representations of all favorites that changed after the given time. <br/>
     * Changed favorites include deleted favorites.
     */
    private List<UserContentJson> collectFavorites(Realm contentRealm, Realm favoriteRealm, long lastModified) {
        // store changed favorites to update server-side favorite
        List<UserContentJson> changedFavorites = new ArrayList<>();
        // updates for non-entity favorites
        addFavoritesOfType(favoriteRealm, ContentType.EXHIBITOR, changedFavorites, lastModified);
        addFavoritesOfType(favoriteRealm, ContentType.PRODUCT, changedFavorites, lastModified);
        addFavoritesOfType(favoriteRealm, ContentType.TRADEMARK, changedFavorites, lastModified);
        addFavoritesOfType(favoriteRealm, ContentType.EVENT_DATE, changedFavorites, lastModified);
        addFavoritesOfType(favoriteRealm, ContentType.JOB_OFFER, changedFavorites, lastModified);
        addFavoritesOfType(favoriteRealm, ContentType.PROMOTION, changedFavorites, lastModified);
        addFavoritesOfType(favoriteRealm, ContentType.NEWS_ITEM, changedFavorites, lastModified);
        // updates for entity favorites
        addFavoritesWithEntities(contentRealm, favoriteRealm, changedFavorites, lastModified,
                ContentType.CATEGORY, Category.class, "realmId",
                c -> getEntityId(c),
                c -> this.toCategoryKind(c.getTypeValue()));
        // Category, Person and SeriesOfTopicsUser favorites go through addFavoritesWithEntities,
        // so they are sent only when a content entity with the session's remote id exists under
        // realmId. Categories are sent with their categoryId and a kind derived from the
        // category's type, so an exhibitor category goes out as "organizationcategory"; persons
        // and series users get constant kinds.
        addFavoritesWithEntities(contentRealm, favoriteRealm, changedFavorites, lastModified,
                ContentType.PERSON, Person.class, "realmId",
                Person::getId,
                FavoriteSyncManager::getPersonKind);
        addFavoritesWithEntities(contentRealm, favoriteRealm, changedFavorites, lastModified,
                ContentType.SERIES_OF_TOPICS_USER, SeriesOfTopicsUser.class, "realmId",
                SeriesOfTopicsUser::getId,
                FavoriteSyncManager::getMatchPersonKind);
        return changedFavorites;
    }

    /**
     * Returns JSON representations of all notes that changed after the given time.
     */
    private List<UserContentJson> collectNotes(Realm contentRealm, Realm favoriteRealm, long lastModified) {
        // store changed notes to update server-side notes
        List<UserContentJson> changedNotes = new ArrayList<>();
        // Notes of all nine types are read straight from the sessions with no content lookup,
        // unlike entity favorites; category notes are not collected.
        addNotesOfType(favoriteRealm, ContentType.EXHIBITOR, changedNotes, lastModified);
        addNotesOfType(favoriteRealm, ContentType.PRODUCT, changedNotes, lastModified);
        addNotesOfType(favoriteRealm, ContentType.TRADEMARK, changedNotes, lastModified);
        addNotesOfType(favoriteRealm, ContentType.EVENT_DATE, changedNotes, lastModified);
        addNotesOfType(favoriteRealm, ContentType.JOB_OFFER, changedNotes, lastModified);
        addNotesOfType(favoriteRealm, ContentType.PROMOTION, changedNotes, lastModified);
        addNotesOfType(favoriteRealm, ContentType.NEWS_ITEM, changedNotes, lastModified);
        addNotesOfType(favoriteRealm, ContentType.PERSON, changedNotes, lastModified);
        addNotesOfType(favoriteRealm, ContentType.SERIES_OF_TOPICS_USER, changedNotes, lastModified);
        return changedNotes;
    }

    /**
     * Writes the server's changes into the activity's Realms, in the favorite lists first and the
     * notes after. offset is device time minus server time in milliseconds and is added to each
     * remote timestamp. Example: device 10:00:05 and server 10:00:00 give 5000, so a remote change
     * at 09:59:00 is stored as 09:59:05 device time. Returns without writing anything when there
     * is no activity or either Realm is null.
     */
    private void applyRemoteChanges(List<UserContentJson> changedFavorites, List<UserContentJson> changedNotes, long offset) {
        BaseActivity2 activity = sessionProvider.getActivity();
        if(activity == null) {
            return;
        }
        Realm favoriteRealm = activity.getUcRealm();
        if(favoriteRealm == null) {
            return;
        }
        Realm contentRealm = activity.getRealm();
        if(contentRealm == null) {
            return;
        }
        for(UserContentJson fav: changedFavorites) {
            // get matches the kind string without regard to case and returns null for an
            // unrecognized string. toEntityType maps both null and UNKNOWN to null, so such
            // entries are logged and skipped.
            UserContentKind userKind = UserContentKind.get(fav.kind);
            ContentType type = toEntityType(userKind);
            if(type == null) {
                Log.e(TAG, "unknown favorite kind: " + fav.kind);
                continue;
            }
            // parseTimestamp signals a malformed string with -1, so any negative result skips the
            // entry without touching local data.
            long lastModified = parseTimestamp(fav.lastModified);
            if(lastModified < 0) {
                Log.e(TAG, "wrong format for last modified time of entity " + fav.id + ": " + fav.lastModified);
                continue;
            }
            // The offset converts the server-clock time into device-clock time before it is
            // stored, so later comparisons with syncStartTime use one clock.
            applyFavoriteChange(contentRealm, favoriteRealm, lastModified + offset, fav, userKind, type);
            EventBus.getDefault().post(new FavoriteChangedEvent());
        }
        for(UserContentJson note: changedNotes) {
            UserContentKind userKind = UserContentKind.get(note.kind);
            ContentType type = toEntityType(userKind);
            if(type == null) {
                Log.e(TAG, "unknown favorite kind: " + note.kind);
                continue;
            }
            long lastModified = parseTimestamp(note.lastModified);
            if(lastModified < 0) {
                Log.e(TAG, "wrong format for last modified time of entity " + note.id + ": " + note.lastModified);
                continue;
            }
            // Notes have no category handling: the remote id is used as the local id for every
            // note kind.
            applyNoteChange(favoriteRealm, note, type, lastModified + offset);
            EventBus.getDefault().post(new NoteChangedEvent());
        }
    }

    /**
     * Stores one remote favorite state in the favorite Realm. For categories, the local session id
     * is resolved from the content Realm, because the server identifies a category by its
     * categoryId plus kind rather than by the local id. For all other types the remote id is used
     * directly.
     */
    private void applyFavoriteChange(Realm contentRealm, Realm favoriteRealm,
                                     long modifiedTimestamp, UserContentJson json,
                                     UserContentKind userKind, ContentType entityType) {
        FavoriteChange change = new FavoriteChange(modifiedTimestamp, json.deleted);
        final String id;
        // Only the four category kinds map to CATEGORY in toEntityType, so toCategoryType below
        // always receives one of them and does not throw here.
        if(entityType == ContentType.CATEGORY) {
            Category category = contentRealm.where(Category.class)
                                            .equalTo("categoryId", json.id)
                                            .equalTo("categoryTypeName", toCategoryType(userKind).name())
                                            .findFirst();
            // A remote category favorite without a matching local category is dropped; no session
            // is created for it.
            if(category == null) {
                // we don't have any match
                return;
            }
            id = category.getId();
        } else {
            id = json.id;
        }
        // Each change runs in its own transaction, so one entry's lookup, creation and update are
        // committed together.
        favoriteRealm.executeTransaction((fr) -> {
            SessionStore store = SessionStore.builder().setRealm(fr).build();
            // Looks up the single session with this id whose content type matches; if there is
            // none, a new session of that type is created so remote-only favorites also appear
            // locally.
            PersistedSession session = store.findUnique(id, (s) -> matchesContentType(entityType, s));
            if(session == null) {
                session = RealmUtils.createEntity(fr, entityType, id);
            }
            // Replaces both the timestamp and the deleted flag with the remote values, so a remote
            // deletion is stored as a change with deleted set rather than by removing the session.
            session.setFavoriteChange(change);
            store.close();
        });
    }

    /**
     * Same lookup-or-create pattern as applyFavoriteChange, but within one transaction it
     * overwrites the note text and note timestamp with the remote values.
     */
    private void applyNoteChange(Realm favoriteRealm, UserContentJson json, ContentType entityType, long modifiedTimestamp) {
        String id = json.id;
        favoriteRealm.executeTransaction((fr) -> {
            SessionStore store = SessionStore.builder().setRealm(fr).build();
            PersistedSession session = store.findUnique(id, (s) -> matchesUpdateType(entityType, s));
            if(session == null) {
                session = RealmUtils.createEntity(fr, entityType, id);
            }
            session.setNoteTimestamp(modifiedTimestamp);
            session.setNote(json.text);
            store.close();
        });
    }

    /**
     * The share listener and rows are set before writeCsv, so they are already in place when the
     * exporter writes the file under CSV_FILENAME.
     */
    public void exportFavorites() {
        List<List<String>> rows = buildCsvRows();
        this.csvExporter.setShareListener(this);
        this.csvExporter.setRows(rows);
        this.csvExporter.writeCsv(CSV_FILENAME);
    }

    @Override
    public void shareFile(@NonNull File file) {
        // Without a current activity nothing is shared and no chooser is shown.
        BaseActivity2 activity = sessionProvider.getActivity();
        if(activity == null) {
            return;
        }
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        Context app = AppGlobals.getDatabase().getContextProvider().getContext();
        // A FileProvider authority must equal one declared for a provider in the app; here it is
        // the package name, a dot, the package name again and ".provider".
        String authority = app.getPackageName() + "." + app.getPackageName() + ".provider";
        final Uri uri = FileProvider.getUriForFile(app, authority, file);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.resString2(StringIds.favorites_share_subject));
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // grant read permission for all apps that match the share intent
        Intent subscribedIntent = Intent.createChooser(sharingIntent, "Share File");
        // Every activity that resolves for the chooser gets an explicit read grant on the content
        // URI, in addition to the flag on the intent itself.
        final List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(subscribedIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for(final ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            app.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(subscribedIntent);
    }

    @Override
    public void onFailure(Call<FavoriteSyncResponse> call, Throwable t) {
        // The sticky start event is removed before the failure event is posted, so late
        // subscribers do not see a sync as still running.
        EventBus.getDefault().removeStickyEvent(FavoriteSyncStartedEvent.class);
        EventBus.getDefault().post(new FavoriteSyncFailedEvent());
        Log.e(TAG, "favorite synchronization failed", t);
        Toast.makeText(sessionProvider.getContext(), StringIds.favorites_sync_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<FavoriteSyncResponse> call, Response<FavoriteSyncResponse> response) {
        // Removed first on every response path, including the error and parse-failure returns
        // below.
        EventBus.getDefault().removeStickyEvent(FavoriteSyncStartedEvent.class);
        // A non-2xx reply is treated as a failure: no timestamp is stored and nothing is applied,
        // so the same local changes are sent again next time.
        if(!response.isSuccessful()) {
            EventBus.getDefault().post(new FavoriteSyncFailedEvent());
            Request req = call.request();
            // headers and body are left out as they carry the auth token and the password
            Log.e(TAG, "favorite synchronization failed: " +
                            response.code() + " " + response.message() +
                            " : " + req);
            Toast.makeText(sessionProvider.getContext(), StringIds.favorites_sync_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        FavoriteSyncResponse data = response.body();
        String currentTimeStr = data.currentTime;
        // Device time is read on arrival of the response and paired with the server's reported
        // time to derive the clock offset.
        long currentTime = System.currentTimeMillis();
        long serverTime = parseTimestamp(currentTimeStr);
        // With an unreadable server time neither the sync timestamp nor any remote change is
        // stored.
        if(serverTime < 0) {    // error parsing server time
            Log.e(TAG, "wrong format for backend current time: " + currentTimeStr);
            return;
        }
        // store device time for next sync ("since" value for next sync request)
        SharedPreferences prefs = AppUtils.getPreferences();
        // The device time from the start of performSync becomes the since-value, not the server
        // time, because local change timestamps are in device time.
        prefs.edit().putLong("lastFavSyncTimestamp", syncStartTime).apply();
        // currentTime minus serverTime is positive when the device clock runs ahead of the server.
        applyRemoteChanges(data.favorites, data.notes, currentTime - serverTime);
        // Subscribers receive the same start time that was just stored as the since-value.
        EventBus.getDefault().post(new FavoriteSyncSuccessfulEvent(syncStartTime));
        Log.i(TAG, "favorite synchronization successful");
    }

    @Override
    public void onError(@Nullable Exception e) {}

    /**
     * Maps a category's entity type to its wire kind. Any type outside the four handled ones
     * becomes UNKNOWN, which is sent as "unknown".
     */
    private UserContentKind toCategoryKind(EntityType2 type) {
        switch(type) {
            case EXHIBITOR:
                return UserContentKind.EXHIBITOR_CATEGORY;
            case PRODUCT:
                return UserContentKind.PRODUCT_CATEGORY;
            case JOBOFFER:
                return UserContentKind.JOB_OFFER_CATEGORY;
            case NEWS:
                return UserContentKind.NEWS_CATEGORY;
            default:
                return UserContentKind.UNKNOWN;
        }
    }

    /**
     * Used for types whose sessions are sent as they are. CATEGORY yields UNKNOWN because
     * categories get their kind from toCategoryKind instead.
     */
    private UserContentKind toUserContentKind(ContentType type) {
        switch(type) {
            case EXHIBITOR:
                return UserContentKind.EXHIBITOR;
            case EVENT_DATE:
                return UserContentKind.EVENT_DATE;
            case PERSON:
                return UserContentKind.PERSON;
            case SERIES_OF_TOPICS_USER:
                return UserContentKind.MATCH_PERSON;
            case NEWS_ITEM:
                return UserContentKind.NEWS;
            case PRODUCT:
                return UserContentKind.PRODUCT;
            case TRADEMARK:
                return UserContentKind.TRADEMARK;
            case JOB_OFFER:
                return UserContentKind.JOB_OFFER;
            case PROMOTION:
                return UserContentKind.PROMOTION;
            case CATEGORY:
            default:
                return UserContentKind.UNKNOWN;
        }
    }

    /**
     * The inverse of toCategoryKind for the four category kinds. Any other kind throws
     * IllegalArgumentException, so callers must pass a category kind.
     */
    private EntityType2 toCategoryType(UserContentKind kind) {
        switch(kind) {
            case EXHIBITOR_CATEGORY:
                return EntityType2.EXHIBITOR;
            case PRODUCT_CATEGORY:
                return EntityType2.PRODUCT;
            case JOB_OFFER_CATEGORY:
                return EntityType2.JOBOFFER;
            case NEWS_CATEGORY:
                return EntityType2.NEWS;
            default:
                throw new IllegalArgumentException("No matching CategoryType for userContentKind: " + kind);
        }
    }

    /**
     * Maps an incoming kind to the local content type used for storage.
     */
    private ContentType toEntityType(UserContentKind userKind) {
        // kinds unknown to the app are looked up as null
        if(userKind == null) {
            return null;
        }
        switch(userKind) {
            case EXHIBITOR:
                return ContentType.EXHIBITOR;
            case EVENT_DATE:
                return ContentType.EVENT_DATE;
            case PRODUCT:
                return ContentType.PRODUCT;
            case TRADEMARK:
                return ContentType.TRADEMARK;
            case NEWS:
                return ContentType.NEWS_ITEM;
            case JOB_OFFER:
                return ContentType.JOB_OFFER;
            case PROMOTION:
                return ContentType.PROMOTION;
            case PERSON:
            // Both person kinds are stored as PERSON, so an incoming "sotuser" entry is kept as a
            // PERSON session, while outgoing SERIES_OF_TOPICS_USER sessions are sent as "sotuser".
            case MATCH_PERSON:
                return ContentType.PERSON;
            case EXHIBITOR_CATEGORY:
            case PRODUCT_CATEGORY:
            case JOB_OFFER_CATEGORY:
            case NEWS_CATEGORY:
                return ContentType.CATEGORY;
            case UNKNOWN:
            default:
                return null;
        }
    }

    /**
     * Adds JSON representations of all changed favorites of the given type to
     * changedFavorites.
     */
    private void addFavoritesOfType(Realm favoriteRealm, ContentType type, List<UserContentJson> changedFavorites, long lastModified) {
        // The strict greaterThan leaves out sessions stamped exactly at the last sync time. With
        // the initial since-value of 0, every session with a positive favorite timestamp is
        // included.
        RealmResults<PersistedSession> favorites = favoriteRealm.where(PersistedSession.class)
                                                                .equalTo("typeString", type.name())
                                                                .greaterThan("favoriteTimestamp", lastModified)
                                                                .findAll();
        for(PersistedSession sess: favorites) {
            UserContentJson json = new UserContentJson();
            json.id = sess.getRemoteId();
            // For every type passed by collectFavorites, the kind is one of the specific wire
            // kinds, such as "organization" for EXHIBITOR.
            json.kind = this.toUserContentKind(type).getStringRep();
            FavoriteChange status = sess.getFavoriteChange();
            // Formatting drops milliseconds, so a change at 12:00:00.900 is sent as 12:00:00.
            json.lastModified = formatTimestamp(status.timestamp);
            json.deleted = status.deleted;
            changedFavorites.add(json);
        }
    }

    /**
     * Queries favorite sessions and their favorite entities by type and return
     * a Map with entry for each favorite session and entity in database.
     */
    private <T extends RealmObject & Identifiable> Map<PersistedSession, T> queryFavoriteEntities(
                                                                                                    Realm contentRealm, Realm favoriteRealm,
                                                                                                    String timestampField, long lastModified,
                                                                                                    ContentType type, Class<T> entityClass, String idField) {
        // query favorites accordingly (by typeName) with lastModified timestamp
        RealmResults<PersistedSession> favSessions = favoriteRealm.where(PersistedSession.class)
                                                                  .equalTo("typeString", type.name())
                                                                  .greaterThan(timestampField, lastModified)
                                                                  .findAll();
        // query content entities by the ids of the favorites
        List<String> ids = Observable.fromIterable(favSessions).map(PersistedSession::getRemoteId).toList().blockingGet();
        // The ids are gathered with RxJava's blockingGet so all content entities can be fetched in
        // one in() query before the per-session join.
        RealmResults<T> entities = contentRealm.where(entityClass).in(idField, ids.toArray(new String[0])).findAll();
        // join favoriteSessions with content entities by id
        Map<PersistedSession, T> joined = new HashMap<>();
        for(PersistedSession s: favSessions) {
            // The join searches within the already-fetched entities. Sessions with no matching
            // entity are left out of the map, so their changes are not sent, and the HashMap gives
            // no fixed order.
            T entity = entities.where().equalTo(idField, s.getRemoteId()).findFirst();
            if(entity != null) {
                joined.put(s, entity);
            }
        }
        return joined;
    }

    /**
     * Adds JSON representations of all changed favorites of the given type and
     * their matching entities in the contentDb to changedFavorites.
     */
    private <T extends RealmObject & Identifiable> void addFavoritesWithEntities(Realm contentRealm,
                                                                                               Realm favoriteRealm,
                                                                                               List<UserContentJson> changedFavorites,
                                                                                               long lastModified,
                                                                                               ContentType type,
                                                                                               Class<T> entityClass,
                                                                                               String idField,
                                                                                               Function<T, String> getId,
                                                                                               Function<T, UserContentKind> getKind) {
        // Only the favorite timestamp field is queried here, so this path covers favorite changes;
        // entity notes are collected separately by addNotesOfType.
        Map<PersistedSession, T> favorites = queryFavoriteEntities(contentRealm, favoriteRealm, "favoriteTimestamp",
                                                                   lastModified, type, entityClass, idField);
        // for all favorite entities in favorites
        for(Map.Entry<PersistedSession, T> entry: favorites.entrySet()) {
            PersistedSession session = entry.getKey();
            T entity = entry.getValue();
            UserContentKind kind = getKind.apply(entity);
            UserContentJson json = new UserContentJson();
            // The id and kind come from the entity through the supplied functions rather than from
            // the session, which is how categories are sent with their categoryId.
            json.id = getId.apply(entity);
            json.kind = kind.getStringRep();
            FavoriteChange favChange = session.getFavoriteChange();
            json.lastModified = formatTimestamp(favChange.timestamp);
            json.deleted = favChange.deleted;
            changedFavorites.add(json);
        }
    }

    /**
     * Adds JSON representations of all changed notes of the given type to
     * changedNotes.
     */
    private void addNotesOfType(Realm favoriteRealm, ContentType type, List<UserContentJson> changedNotes, long lastModified) {
        // query all notes of the given type with lastModified timestamp
        RealmResults<PersistedSession> notes = favoriteRealm.where(PersistedSession.class)
                                                            .equalTo("typeString", type.name())
                                                            .greaterThan("noteTimestamp", lastModified)
                                                            .findAll();
        // Notes are sent with their text and note timestamp, with no deleted flag, unlike
        // favorites.
        for(PersistedSession note: notes) {
            UserContentJson json = new UserContentJson();
            json.id = note.getRemoteId();
            json.kind = this.toUserContentKind(type).getStringRep();
            // Uses the note timestamp, which is separate from the favorite timestamp, so a note
            // and a favorite flag on the same session are synced on their own schedules.
            json.lastModified = formatTimestamp(note.getNoteTimestamp());
            json.text = note.getNote();
            changedNotes.add(json);
        }
    }

    /**
     * Returns the category's categoryId, which the server uses together with the kind, as opposed
     * to the local id used to join sessions.
     */
    private static String getEntityId(Category category) {
        return category.getCategoryId();
    }

    /**
     * Returns a constant kind regardless of the entity; the parameter exists only to fit the
     * Function signature.
     */
    private static UserContentKind getPersonKind(Person p) {
        return UserContentKind.PERSON;
    }

    /**
     * Returns a constant kind for every series user, so those favorites go out as "sotuser".
     */
    private static UserContentKind getMatchPersonKind(SeriesOfTopicsUser p) {
        return UserContentKind.MATCH_PERSON;
    }

    private static int compareByRealmId(PersistedSession s1, PersistedSession s2) {
        String realmId1 = s1.getRealmId();
        String realmId2 = s2.getRealmId();
        return realmId1.compareTo(realmId2);
    }

    private static int compareById(RealmObject e1, RealmObject e2) {
        String id1 = ((Identifiable) e1).getId();
        String id2 = ((Identifiable) e2).getId();
        return id1.compareTo(id2);
    }

    private static PersistedSession getPairFirst(Pair pair) throws Exception {
        return (PersistedSession) pair.first;
    }

    private static RealmObject getPairSecond(Pair pair) throws Exception {
        return (RealmObject) pair.second;
    }

    /**
     * A new SimpleDateFormat is created on every call, so nothing is shared between threads. It
     * uses the device's default time zone and second precision, so 1000 ms and 1999 ms format to
     * the same string.
     */
    private String formatTimestamp(long timeMillis) {
        @SuppressLint("SimpleDateFormat") DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return format.format(new Date(timeMillis));
    }

    /**
     * Returns milliseconds since the epoch, read in the device's default time zone, or -1 when the
     * text cannot be parsed; callers treat any negative value as failure.
     */
    private long parseTimestamp(String timestamp) {
        try {
            @SuppressLint("SimpleDateFormat") DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = format.parse(timestamp);
            return date.getTime();
        } catch(ParseException e) {
            return -1;
        }
    }

    /**
     * The header row comes first, then one block per content type in this fixed order. Categories
     * are not exported.
     */
    private List<List<String>> buildCsvRows() {
        BaseActivity2 activity = sessionProvider.getActivity();
        Realm contentRealm = activity.getRealm();
        Realm favoriteRealm = activity.getUcRealm();
        List<List<String>> csvRows = new LinkedList<>();
        csvRows.add(this.csvHeader());
        appendCsvRows(contentRealm, favoriteRealm, ContentType.EXHIBITOR, csvRows);
        appendCsvRows(contentRealm, favoriteRealm, ContentType.EVENT_DATE, csvRows);
        appendCsvRows(contentRealm, favoriteRealm, ContentType.PERSON, csvRows);
        appendCsvRows(contentRealm, favoriteRealm, ContentType.NEWS_ITEM, csvRows);
        appendCsvRows(contentRealm, favoriteRealm, ContentType.PRODUCT, csvRows);
        appendCsvRows(contentRealm, favoriteRealm, ContentType.TRADEMARK, csvRows);
        appendCsvRows(contentRealm, favoriteRealm, ContentType.JOB_OFFER, csvRows);
        appendCsvRows(contentRealm, favoriteRealm, ContentType.PROMOTION, csvRows);
        appendCsvRows(contentRealm, favoriteRealm, ContentType.SERIES_OF_TOPICS_USER, csvRows);
        return csvRows;
    }

    /**
     * Column order must match the order of values added in appendCsvRows: type, name, note,
     * favorite flag, description, labels.
     */
    private List<String> csvHeader() {
        return Arrays.asList(AppUtils.resString2(StringIds.favorites_csv_type),
                             AppUtils.resString2(StringIds.favorites_csv_name),
                             AppUtils.resString2(StringIds.favorites_csv_note),
                             AppUtils.resString2(StringIds.favorites_csv_favorite),
                             AppUtils.resString2(StringIds.favorites_csv_description),
                             AppUtils.resString2(StringIds.favorites_csv_labels));
    }

    /**
     * Each noted or favorited session becomes one row. Sessions whose entity is missing from the
     * content Realm are skipped, a null note becomes an empty cell, and favorites get "X" in their
     * column.
     */
    private void appendCsvRows(Realm contentRealm, Realm favoriteRealm, ContentType type, List<List<String>> rows) {
        RealmResults<PersistedSession> results = RealmUtils.queryNotedFavorites(favoriteRealm, type);
        String typeLabel = this.getTypeLabel(type);
        for(PersistedSession s: results) {
            Identifiable entity = this.findEntityById(contentRealm, type, s.getRemoteId());
            if(entity == null) {
                continue;
            }
            List<String> row = new LinkedList<>();
            row.add(typeLabel);
            row.add(this.getEntityName(entity));
            String note = s.getNote();
            row.add((note == null)? "" : s.getNote());
            row.add(s.isFavorite() ? "X" : "");
            row.add(this.getEntityDescription(entity));
            row.add(this.getEntityLabels(entity));
            rows.add(row);
        }
    }

    /**
     * The first matching instanceof check decides which getter is used, so the order of checks
     * matters for a class that fits more than one. Any other type throws IllegalArgumentException.
     */
    private String getEntityName(Identifiable entity) {
        if(entity instanceof MatchEntity) {
            return ((MatchEntity) entity).getName();
        }
        if(entity instanceof RealmContent) {
            return ((RealmContent) entity).getName();
        }
        if(entity instanceof Person) {
            return ((Person) entity).getDisplayName();
        }
        if(entity instanceof SeriesOfTopicsUser) {
            return ((SeriesOfTopicsUser) entity).getDisplayName();
        }
        if(entity instanceof NewsItem) {
            return ((NewsItem) entity).getNote();
        }
        if(entity instanceof ProductRealm) {
            return ((ProductRealm) entity).getTitle();
        }
        if(entity instanceof Trademark) {
            return ((Trademark) entity).getLocale();
        }
        if(entity instanceof JobOffer) {
            return ((JobOffer) entity).getTitle();
        }
        if(entity instanceof ExhibitorEntity) {
            return ((ExhibitorEntity) entity).getTitle();
        }
        if(entity instanceof Category) {
            return ((Category) entity).getName();
        }
        throw new IllegalArgumentException("unknown entity type: " + entity.getClass().getCanonicalName());
    }

    /**
     * Both person content types share one label. A type with no case here throws
     * IllegalArgumentException.
     */
    private String getTypeLabel(ContentType type) {
        switch(type) {
            case EXHIBITOR:
                return AppUtils.resString2(StringIds.favorites_type_exhibitor);
            case EVENT_DATE:
                return AppUtils.resString2(StringIds.favorites_type_event_date);
            case PERSON:
            case SERIES_OF_TOPICS_USER:
                return AppUtils.resString2(StringIds.favorites_type_person);
            case NEWS_ITEM:
                return AppUtils.resString2(StringIds.favorites_type_news);
            case PRODUCT:
                return AppUtils.resString2(StringIds.favorites_type_product);
            case TRADEMARK:
                return AppUtils.resString2(StringIds.favorites_type_trademark);
            case CATEGORY:
                return AppUtils.resString2(StringIds.favorites_type_category);
            case JOB_OFFER:
                return AppUtils.resString2(StringIds.favorites_type_job_offer);
            case PROMOTION:
                return AppUtils.resString2(StringIds.favorites_type_promotion);
        }
        throw new IllegalArgumentException("unknown user content type: " + type.name());
    }

    /**
     * Only MatchEntity, RealmContent and NewsItem supply a value; all other types, and a null
     * value, give an empty cell.
     */
    private String getEntityDescription(Identifiable entity) {
        String desc = null;
        if(entity instanceof MatchEntity) {
            desc = ((MatchEntity)entity).getDescription();
        } else if(entity instanceof RealmContent) {
            desc = ((RealmContent) entity).getDescription();
        } else if(entity instanceof Person) {
        } else if(entity instanceof NewsItem) {
            desc = ((NewsItem)entity).getColor();
        } else if(entity instanceof ProductRealm) {
        } else if(entity instanceof Trademark) {
        } else if(entity instanceof JobOffer) {
        } else if(entity instanceof ExhibitorEntity) {
        }
        return desc == null ? "" : desc;
    }

    /**
     * For a MatchEntity the labels are the display names of its stand bindings' exhibitors, joined
     * with commas. For a RealmContent it is its location's name; all other types give an empty
     * cell.
     */
    private String getEntityLabels(Identifiable entity) {
        String labels = null;
        if(entity instanceof MatchEntity) {
            MatchEntity matchEntity = (MatchEntity) entity;
            int size = matchEntity.getStandBindings().size();
            // No stand bindings gives an empty cell at once, without building a string.
            if(size == 0) {
                return "";
            }
            labels = "";
            int i = 0;
            for(ExhibitorItem item: matchEntity.getStandBindings()) {
                i++;
                labels += item.getExhibitor().getDisplayName();
                // The separator goes only between names, so three bindings named A, B and C give
                // "A, B, C".
                if(i != size) {
                    labels += ", ";
                }
            }
        } else if(entity instanceof RealmContent) {
            Location2 loc = ((RealmContent) entity).getLocation();
            labels = loc == null ? "" : loc.getName();
        } else if(entity instanceof Person) {
        } else if(entity instanceof NewsItem) {
        } else if(entity instanceof ProductRealm) {
        } else if(entity instanceof Trademark) {
        } else if(entity instanceof JobOffer) {
        } else if(entity instanceof ExhibitorEntity) {
        }
        return labels == null ? "" : labels;
    }

    /**
     * The entity class comes from the content type, and the cast to T is unchecked. Entities are
     * looked up by their realmId field.
     */
    private <T extends RealmObject & Identifiable> T findEntityById(Realm realm, ContentType type, String id) {
        Class<T> clazz = (Class<T>) RealmUtils.getEntityClass(type);
        return realm.where(clazz).equalTo("realmId", id).findFirst();
    }

    /**
     * Passed to findUnique so a session with the same id but a different content type is not
     * treated as a match.
     */
    private static boolean matchesContentType(ContentType type, PersistedSession s) throws Exception {
        return s.getContentType() == type;
    }

    /**
     * Uses the same test as matchesContentType: the session's content type must equal the
     * requested type.
     */
    private static boolean matchesUpdateType(ContentType type, PersistedSession s) throws Exception {
        return s.getContentType() == type;
    }

    /**
     * Kind of user content with its string representation used in sync requests and responses.
     * */
    private enum UserContentKind {
        /**
         * The strings are the kind values used in sync requests and responses; exhibitors travel
         * as "organization".
         */
        EXHIBITOR("organization"),
        PRODUCT("product"),
        TRADEMARK("trademark"),
        EVENT_DATE("eventdate"),
        NEWS("news"),
        JOB_OFFER("joboffer"),
        PROMOTION("promotion"),
        EXHIBITOR_CATEGORY("organizationcategory"),
        PRODUCT_CATEGORY("productcategory"),
        JOB_OFFER_CATEGORY("joboffercategory"),
        NEWS_CATEGORY("newscategory"),
        PERSON("person"),
        MATCH_PERSON("sotuser"),
        UNKNOWN("unknown");
        private String stringRep;
        UserContentKind(String stringRep) {
            this.stringRep = stringRep;
        }
        /**
         * Compares without regard to case, so "Organization" also yields EXHIBITOR. A null or
         * unmatched name returns null, never UNKNOWN.
         */
        public static UserContentKind get(String name) {
            for(UserContentKind k: UserContentKind.values()) {
                if(k.stringRep.equalsIgnoreCase(name)) {
                    return k;
                }
            }
            return null;
        }
        public String getStringRep() {
            return this.stringRep;
        }
    }

    /**
     * The file name given to writeCsv for the export.
     */
    private static final String CSV_FILENAME = "favoritesAndNotes.csv";

}
