package de.elmenex.messeapp.core.favorites;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.content.ContentType;
import app.content.RealmUtils;
import app.storage.PersistedSession;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.NetworkStreams;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import favorites.FavoriteChange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads a JSON favorites list and replaces the stored favorites of one topic with it. A
 * progress dialog is shown during the import and a result dialog afterwards.
 */
public class FavoritesImporter {

	private static final String TAG = "FavoritesImporter";


	public enum ImportResult {
		OK,
		CONNECTION_TIMEOUT,
		INTERNAL_ERROR
	}


	/**
	 * Every return path of doInBackground sets result. eventName is set only when the topic was
	 * found in the database instead of through TopicManager.
	 */
	private static class ImportOutcome {
		public ImportResult result;
		int importedCount;
		String eventName;
	}


	private static class ImportTask extends AsyncTask<Void, Void, ImportOutcome> {

		/**
		 * Held weakly so the task does not keep a finished activity alive. The UI steps are
		 * skipped once the activity has been collected.
		 */
		final WeakReference<Activity> activityRef;
		final ProgressDialog progressDialog;

		private final String url;
		private final String realmId;

		private final Runnable callback;


		ImportTask(Activity activity, String url, String realmId, Runnable callback) {
			activityRef = new WeakReference<>(activity);
			progressDialog = new ProgressDialog(activity);
			this.url = url;
			this.realmId = realmId;
			this.callback = callback;
		}


		@Override
		protected ImportOutcome doInBackground(Void... voids) {
			ImportOutcome importOutcome = new ImportOutcome();

			// Only a null url is rejected here. An empty url yields an empty map, and the import
			// then still clears the existing favorites and reports 0.
			if (url == null) {
				importOutcome.result = ImportResult.INTERNAL_ERROR;
				return importOutcome;
			}

			TopicManager topicManager = AppGlobals.getDatabase().getTopicManager();
			Topic topic = topicManager.getTopic(realmId, false);
			Topic restoredTopic = topicManager.getSelectedTopic();
			if (topic == null) {
				// The corresponding topic is not present...
				try (Realm realm = AppGlobals.getDatabase().getRealm()) {
					topic.Topic eventTopic = realm.where(topic.Topic.class).equalTo("realmId", realmId).findFirst();
					if (eventTopic != null) {
						// ...but exists in the database:
						importOutcome.eventName = eventTopic.title;
						topic = new Topic(realmId);
					}
				}
			}
			// If the topic can't be found anywhere, this reports OK with a count of 0 and changes
			// nothing.
			if (topic == null) {
				// If we were not able to create or get this topic, we need to leave:
				importOutcome.result = ImportResult.OK;
				return importOutcome;
			}

			// Switch to the topic the favorites are imported for:
			topicManager.switchTopic(topic, false);

			// JSON parsing finishes before the transaction starts. A malformed response therefore
			// leaves the old favorites untouched.
			try (Realm realm = AppGlobals.getDatabase().getWriteRealm()) {

				Map<String, Set<String>> favoritesMap = downloadFavorites(url);
				// Clearing and inserting share one transaction, so an exception inside
				// importFavorites rolls back both.
				realm.executeTransaction(transactionRealm ->
					importOutcome.importedCount = importFavorites(transactionRealm, favoritesMap)
				);
				importOutcome.result = ImportResult.OK;

			} catch (IOException e) {
				Log.e(TAG, "favorite import failed", e);
				importOutcome.result = ImportResult.CONNECTION_TIMEOUT;
			} catch (JSONException e) {
				Log.e(TAG, "favorite import failed", e);
				importOutcome.result = ImportResult.INTERNAL_ERROR;
			} finally {
				// restore the previous topic:
				topicManager.switchTopic(restoredTopic, false);
			}

			return importOutcome;
		}


		@Override
		protected void onPostExecute(ImportOutcome importOutcome) {
			// The dialog is dismissed before the activity check so it never stays open.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			Activity activity = activityRef.get();
			if (activity == null) {
				return;
			}

			switch (importOutcome.result) {
				case OK:
					showResultDialog(activity, AppUtils.resString2(StringIds.favoritesImportSuccessTitle),
						importOutcome.eventName != null
							? String.format(AppUtils.resString2(StringIds.favoritesImportSuccessMessageForEvent), importOutcome.importedCount, importOutcome.eventName)
							: String.format(AppUtils.resString2(StringIds.favoritesImportSuccessMessage), importOutcome.importedCount),
						callback);
					break;
				case CONNECTION_TIMEOUT:
					showResultDialog(activity, AppUtils.resString2(StringIds.favoritesImportTimeoutTitle), AppUtils.resString2(StringIds.favoritesImportErrorMessage), callback);
					break;
				case INTERNAL_ERROR:
					showResultDialog(activity, AppUtils.resString2(StringIds.favoritesImportErrorTitle), AppUtils.resString2(StringIds.favoritesImportErrorMessage), callback);
					break;
			}

			// allow the device to sleep again:
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}


		@Override
		protected void onPreExecute() {
			Activity activity = activityRef.get();
			if (activity == null) {
				return;
			}

			// do not let the device go to sleep during import:
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// show a progress dialog:
			String message = AppUtils.resString2(StringIds.favoritesImportProgress);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}

	}


	private static void clearFavorites(Realm realm) {
		// delete the existing favorite entries:
		realm.where(PersistedSession.class).not().beginsWith("realmId", "/").findAll().deleteAllFromRealm();
	}


	private static Map<String, Set<String>> downloadFavorites(String url) throws IOException, JSONException {

		// create a client with increased timeouts:
		OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(20, TimeUnit.SECONDS)
			.readTimeout(20, TimeUnit.SECONDS)
			.writeTimeout(20, TimeUnit.SECONDS)
			.build();

		if (AppUtils.isEmpty(url))
			return Collections.emptyMap();

		Request.Builder requestBuilder = new Request.Builder().url(url);
		requestBuilder.get();
		Request request = requestBuilder.build();

		ResponseBody body = client.newCall(request).execute().body();
		if (body == null)
			return Collections.emptyMap();

		StringBuilder sb = new StringBuilder();
		try (ResponseBody responseBody = body;
			InputStream inputStream = NetworkStreams.openDecodingStream(responseBody.byteStream());
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			String line;
			// readLine drops line breaks. JSON strings cannot contain raw newlines, so the joined text
			// parses the same.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		}

		// Expected shape is {"events":["a","b"],"persons":[42]}. A key whose value is not an array
		// throws JSONException, which becomes INTERNAL_ERROR.
		JSONObject json = new JSONObject(sb.toString());
		Map<String, Set<String>> favoritesMap = new HashMap<>();

		// Read the content type, i.e. the name of the array, and all IDs stored in that array; these will be the
		// favorites.
		for (Iterator<String> iter = json.keys(); iter.hasNext(); ) {
			String kindName = iter.next();
			JSONArray array = json.getJSONArray(kindName);

			Set<String> idSet = favoritesMap.get(kindName);
			if (idSet == null) {
				idSet = new HashSet<>();
				favoritesMap.put(kindName, idSet);
			}

			for (int i = 0; i < array.length(); i++) {
				// Ids are stored as strings, so 42 becomes "42". Duplicate ids collapse in the
				// set.
				idSet.add(array.get(i).toString());
			}
		}

		return favoritesMap;
	}


	private static int importFavorites(Realm realm, Map<String, Set<String>> favoritesMap) {

		// clear existing favorites first:
		clearFavorites(realm);

		// set a timestamp for all inserted favorites:
		long timestamp = new Date().getTime();

		// count newly imported favorites:
		int count = 0;

		for (Map.Entry<String, Set<String>> e : favoritesMap.entrySet()) {
			String kindName = e.getKey();
			Set<String> idSet = e.getValue();

			ContentType type = kindFromName(kindName);
			if (type == null) {
				Log.w(TAG, "unknown favorite kind: " + kindName);
				// Ids under unknown kinds are neither stored nor counted.
				continue;
			}

			for (String realmId : idSet) {
				PersistedSession session = realm.where(PersistedSession.class)
					.equalTo("typeString", type.name())
					.equalTo("relatedEntityRealmId", realmId)
					.findFirst();
				if (session == null) {
					// An id without an existing entity gets a new one, so favorites can refer to
					// content not yet loaded.
					session = RealmUtils.createEntity(realm, type, realmId);
				}

				// Only entries that were not already favorites are counted. The returned count can
				// be lower than the number of ids.
				if (!session.isFavorite()) {
					session.setFavoriteChange(new FavoriteChange(timestamp, false));
					count++;
				}
			}
		}

		// return the number of newly inserted favorites to display it later:
		return count;
	}


	private static void showResultDialog(Activity activity, String title, String message, Runnable callback) {
		AlertDialog dialog = new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setNeutralButton(android.R.string.ok, (dialog1, which) -> callback.run())
			.setIconAttribute(android.R.attr.dialogIcon)
			.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}


	/**
	 * Starts the asynchronous import of favorites for the given topic.
	 *
	 * @param activity The calling activity, used for the progress and result dialogs.
	 * @param url The url to fetch the favorite list from.
	 * @param realmId The topic id to import for.
	 * @param callback Is called when the result dialog is closed.
	 */
	public static void startImport(Activity activity, String url, String realmId, Runnable callback) {
		new ImportTask(activity, url, realmId, callback).execute();
	}


	/**
	 * Finds the matching content type, to be used for restoring exported favorites of that type.
	 *
	 * @param kind String describing the content type.
	 *
	 * @return the content type matching the given string or null if nothing was found.
	 */
	private static @Nullable ContentType kindFromName(String kind) {
		// map all exported and importable kind names to a type to be searched in the database:
		switch (kind) {
			case "events":
				return ContentType.EVENT;
			case "organizations":
				return ContentType.EXHIBITOR;
			case "products":
				return ContentType.PRODUCT;
			case "persons":
				return ContentType.PERSON;
			case "trademarks":
				return ContentType.TRADEMARK;
			case "news":
				return ContentType.NEWS_ITEM;
			case "promotions":
				return ContentType.PROMOTION;
			case "eventdates":
				return ContentType.EVENT_DATE;
			case "joboffers":
				return ContentType.JOB_OFFER;
		}
		return null;
	}

}
