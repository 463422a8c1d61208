/*
 * Posts a reminder notification for the subevent named by the start intent's "subeventId" extra.
 * onCreate fetches the text provider first. onStartCommand then passes the id to a new thread,
 * which looks the subevent up and notifies only when it exists and its event date record is
 * confirmed. Tapping the notification opens the main activity with the same id. START_NOT_STICKY
 * means the system does not recreate the service if its process is killed.
 */
package de.elmenex.messeapp.core.favorites;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.realm.model.EventDateManager;
import app.realm.model.RealmContent;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.CoreApplication;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.tools.AppUtils;

public class SubeventReminderService extends Service {

	private static final String TAG = "SubeventReminderService";

	private SubeventTextProvider textProvider;


	private void showNotification(RealmContent subevent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setSmallIcon(ResourceIdsMain.notificationIcon);

		builder.setContentTitle(textProvider.getTitle(subevent));
		builder.setContentText(textProvider.getText(subevent));
		builder.setSubText(textProvider.getSubText(subevent));

		NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
		style.setBigContentTitle(textProvider.getBigTitle(subevent));
		style.bigText(textProvider.getBigText(subevent));
		style.setSummaryText(textProvider.getSummary(subevent));
		builder.setStyle(style);

		builder.setColor(AppUtils.resColor(ColorIds.notificationColor));

		// tapping the notification opens the app's activity with the subevent id:
		Intent target = new Intent(this, ((CoreApplication) getApplication()).getMainActivityClass());
		target.putExtra("subeventId", subevent.getId());
		target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The current time cast to int is the request code, so each reminder gets its own
		// PendingIntent rather than reusing an earlier one that carries a different extra.
		PendingIntent pExecuteIntent = PendingIntent.getActivity(
			this, (int) System.currentTimeMillis(), target, PendingIntent.FLAG_IMMUTABLE
		);
		builder.setContentIntent(pExecuteIntent);

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The notification id also comes from the current time, so a new reminder is added beside
		// earlier ones instead of replacing them.
		manager.notify((int) System.currentTimeMillis(), notification);
	}


	private @Nullable RealmContent findSubevent(String subeventId) {
		try (EventDateManager eventDateManager = EventDateManager.builder().build()) {
			RealmContent entry = eventDateManager.findByRealmId(subeventId);
			if (entry == null) return null;
			// An entry found by id is still skipped unless the record returned by getOrCreate is
			// confirmed. try-with-resources closes the manager on every return.
			if (!eventDateManager.getOrCreate(entry).isConfirmed()) return null;
			return entry;
		}
	}

	private void notifySubevent(String subeventId) {
		RealmContent subevent = findSubevent(subeventId);
		if (subevent != null) showNotification(subevent);
	}


	@Override
	public void onCreate() {
		Log.i(TAG, "service created");
		textProvider = AppGlobals.getDatabase().getSubeventTextProvider();
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String subeventId = intent.getStringExtra("subeventId");
		// The lookup runs on its own thread, off the thread that calls onStartCommand. intent is
		// used without a null check, so it must not be null here.
		new Thread(() -> notifySubevent(subeventId)).start();
		return START_NOT_STICKY;
	}


	@Override
	public @Nullable IBinder onBind(Intent intent) {
		return null;
	}


	/**
	 * Supplies the texts shown in a subevent reminder notification.
	 */
	public interface SubeventTextProvider {

		String getTitle(RealmContent entry);

		String getText(RealmContent entry);

		String getSubText(RealmContent entry);

		String getBigTitle(RealmContent entry);

		String getBigText(RealmContent entry);

		String getSummary(RealmContent entry);

	}

}
