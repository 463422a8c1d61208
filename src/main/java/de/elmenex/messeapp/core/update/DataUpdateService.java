/*
 * Runs a data update in the background and can notify about news items that arrived with it.
 * onStartCommand stores the start flags and posts a message to a handler on a background thread.
 * The handler snapshots the existing news IDs when notifications are wanted, then asks the
 * injected UpdateManager to start a news or full update. The finish arrives as a
 * ResultSummaryEvent on the main thread through EventBus, where a successful update may post a
 * notification before the service stops itself. onDestroy releases the thread, the subscription
 * and the injected Realms.
 */
package de.elmenex.messeapp.core.update;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import news.NewsItem;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.content.ContentType;
import app.content.RealmUtils;

import events.ResultSummaryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;

import app.update.UpdateManager;


public class DataUpdateService extends InjectableService {
    private static final String TAG = "DataUpdateService";

    /**
     * Start flags are written by onStartCommand on the main thread and read on the handler thread
     * and in the event handler. Each start command overwrites them.
     */
    private boolean showNotification;
    private boolean newsUpdate;
    private boolean silentMode;

    /**
     * IDs of the news items present before the update began. loadKnownIds fills this set only when
     * showNotification is set, and isUnseen uses it to tell new items from old ones.
     */
    private Set<String> knownIds;
    private UpdateHandler handler;

    @Inject
    public UpdateManager updateManager;

    @Inject
    public Realm itemRealm;

    @Inject
    public Realm newsRealm;

    private class UpdateHandler extends Handler {

        private UpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (showNotification) {
                loadKnownIds();
            }

            if (newsUpdate) {
                // A false result from the manager stops the service right away instead of waiting
                // for a finish event.
                if (!updateManager.startNewsUpdate(silentMode)) {
                    stopSelf();
                }
            } else {
                Log.i(TAG, "update all");
                if (!updateManager.startFullUpdate(DataUpdateService.this.silentMode)) {
                    stopSelf();
                }
            }
        }
    }

    /**
     * Keeps news items that are neither listed as viewed in the news Realm nor present in the
     * snapshot taken before the update; a notification is posted only if any remain.
     */
    private void notifyUnseenItems() {
        List<String> updItems = RealmUtils.getViewedIds(newsRealm, ContentType.NEWS_ITEM);
        String[] updIds = updItems.toArray(new String[0]);

        // news items whose ids are not among the viewed ones
        List<NewsItem> items = Observable.fromIterable(itemRealm.where(NewsItem.class)
                .not()
                .in("realmId", updIds)
                .findAll())
                .filter(this::isUnseen).toList().blockingGet();

        if (!items.isEmpty()) {
            postNotification(items);
        }
    }

    /**
     * Runs on the handler thread. Realm instances are tied to the thread that opened them, so this
     * method opens its own instance and closes it in the finally block.
     */
    private void loadKnownIds() {
        Realm realm = AppGlobals.getDatabase().openRealm();
        try {
            RealmResults<NewsItem> items = realm.where(NewsItem.class).findAll();
            knownIds = new HashSet<>(Observable.fromIterable(items).map(DataUpdateService::idOf).toList().blockingGet());
        } finally {
            if (realm != null) realm.close();
        }
    }

    private void postNotification(Collection<NewsItem> items) {
        String title = AppUtils.resString2(StringIds.newsNotificationTitle);
        String tag = AppGlobals.getDatabase().getTopicManager().ensureSelectedTopic().getTopicId();
        // A single item shows its own note; two or more show their count through the localized
        // format string.
        String message = items.size() == 1 ? items.iterator().next().getNote() : String.format(AppUtils.resString2(StringIds.newsNotificationCountFormat), items.size());

        AppGlobals.getDatabase().getNotificationHelper().showNotification(title, message, tag, null, null, false, "DefaultAppNotificationChannel");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "service created");

        // The background thread lives as long as the service; onDestroy quits its looper.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        handler = new UpdateHandler(thread.getLooper());

        // Registering here, before any start command posts work, lets the service receive the
        // finish event; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "service destroyed");

        EventBus.getDefault().unregister(this);
        handler.getLooper().quit();

        this.itemRealm.close();
        this.newsRealm.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFinishedEvent(ResultSummaryEvent result) {
        // The service stops after every finish event, successful or not; a notification is posted
        // only on success with showNotification set.
        if (result.getSummary().isSuccessful() && showNotification) {
            notifyUnseenItems();
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Missing extras default to false, which means a full update without notification and with
        // silentMode off.
        showNotification = intent.getBooleanExtra("showNotification", false);
        newsUpdate = intent.getBooleanExtra("newsUpdate", false);
        silentMode = intent.getBooleanExtra("silentMode", false);

        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        handler.sendMessage(msg);

        return START_NOT_STICKY;
    }

    private boolean isUnseen(NewsItem item) throws Exception {
        return !knownIds.contains(item.getId());
    }

    private static String idOf(NewsItem item) throws Exception {
        return item.getId();
    }

}
