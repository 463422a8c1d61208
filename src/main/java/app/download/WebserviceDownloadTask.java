/*
 * Fetches a chosen set of webservice XML feeds on five threads, either saving each to its
 * descriptor's file or sending HEAD requests only. The feed set comes from excludeTypes or, when
 * that set is empty, from the sync mode. buildDescriptors turns the set into descriptors, and
 * doInBackground runs one FileDownloader per descriptor, tagged with its WebserviceId. Results are
 * read in order: a 403 drops that feed, a failure stops the run with an error message, and each
 * success records whether the ETag changed. The result reaches the callback on the main thread or,
 * through downloadSync, the caller.
 */
package app.download;

import android.os.AsyncTask;
import android.util.Log;

import de.elmenex.messeapp.core.StringIds;

import app.extensions.NetworkUtilsKt;
import app.update.UpdateManager;

import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;

import de.elmenex.messeapp.core.tools.AppUtils;

/**
 * Class for asynchronous multiple webservice downloads
 * <p>
 * Downloads the webservices of the chosen update type in parallel, either into files or as HEAD requests only
 */
public class WebserviceDownloadTask extends AsyncTask<Void, Void, WebserviceDownloadTask.WebserviceResult> {

	private static final String TAG = "DownloadFiles";

	/**
	 * A non-null errorMessage means failure, and exception may then be null; descriptors is set
	 * only after every result was handled.
	 */
	static class WebserviceResult {
		public Map<WebserviceId, WebserviceDescriptor> descriptors;
		 public String errorMessage;
		 public Exception exception;
	}

	public interface WebserviceCallback {
		void onSuccess(Map<WebserviceId, WebserviceDescriptor> descriptors);
		void onFailure();
		void onWebserviceTaskCancelled();
	}

	private UpdateManager.UpdateType syncMode;
	private WebserviceCallback callback;
	private OkHttpClient client;
	/**
	 * Feeds to fetch; empty means buildDescriptors picks them by sync mode.
	 */
	private Set<WebserviceId> types;
	private boolean headOnly;

	/**
	 * mkdir creates only the last level, so the files path itself must already exist.
	 */
	private void ensureDirectory() {
	    // create directory for webservices
	    File webserviceDir = new File(AppUtils.getFilesPath() + "webservices");
	    if (!webserviceDir.exists()) {
	        webserviceDir.mkdir();
        }
    }

	/**
	 * Maps each id to its URL string resource and local file name; an id without a case falls
	 * through to the IllegalArgumentException.
	 */
	private WebserviceDescriptor getDescriptor(WebserviceId webservice) {
        switch (webservice) {
            case NEWS_CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_news_categories, "newsCategories.xml");
            case PERSONS: return new WebserviceDescriptor(StringIds.webservice_persons, "persons.xml");
			case PERSON_CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_person_categories, "personCategories.xml");
			case PERSON_FUNCTIONS: return new WebserviceDescriptor(StringIds.webservice_person_functions, "personFunctions.xml");
			case SPONSORS: return new WebserviceDescriptor(StringIds.webservice_sponsors, "sponsors.xml");
			case EXHIBITORS: return new WebserviceDescriptor(StringIds.webservice_exhibitors, "exhibitors.xml");
			case CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_categories, "categories.xml");
			case STAND_BINDING_CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_stand_binding_categories, "standBindingCategories.xml");
			case EVENTS: return new WebserviceDescriptor(StringIds.webservice_events, "events.xml");
			case EVENT_CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_event_categories, "eventCategories.xml");
			case EVENTDATE_CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_eventdate_categories, "eventDateCategories.xml");
			case CUSTOM_ENTITIES: return new WebserviceDescriptor(StringIds.webservice_custom_entities, "sfi.xml");
			case CUSTOM_ENTITY_CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_custom_entity_categories, "sfiCategories.xml");
			case HALLS: return new WebserviceDescriptor(StringIds.webservice_halls, "halls.xml");
			case MATCH_CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_match_categories, "matchCategories.xml");
			case SOTUSER_CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_sotuser_categories, "sotUserCategories.xml");
			case PRODUCTS: return new WebserviceDescriptor(StringIds.webservice_products, "products.xml");
			case PRODUCT_CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_product_categories, "productCategories.xml");
			case TRADEMARKS: return new WebserviceDescriptor(StringIds.webservice_trademarks, "trademarks.xml");
			case TRADEMARK_CATEGORIES: return new WebserviceDescriptor(StringIds.webservice_trademark_categories, "trademarkCategories.xml");
        }
		throw new IllegalArgumentException("unknown webservice: " + webservice);
	}

	/**
	 * Fills an empty set by sync mode. FULL takes every id, NEWS adds three, and any other mode
	 * leaves the set empty and gives an empty map. A set filled here stays on the instance.
	 */
	private Map<WebserviceId, WebserviceDescriptor> buildDescriptors() {
        if (types.isEmpty()) {
            if (syncMode == UpdateManager.UpdateType.FULL)
                types = new HashSet<>(Arrays.asList(WebserviceId.values()));
            else if (syncMode == UpdateManager.UpdateType.NEWS) {
                types.add(WebserviceId.NEWS_CATEGORIES);
                types.add(WebserviceId.PERSONS);
                types.add(WebserviceId.PERSON_FUNCTIONS);
            }
        }
		Map<WebserviceId, WebserviceDescriptor> descriptors = new HashMap<>();
		for (WebserviceId type : types) {
		    descriptors.put(type, getDescriptor(type));
        }
		return descriptors;
	}

	@Inject
	WebserviceDownloadTask(OkHttpClient client) {
		this.client = client;
	    types = new HashSet<>();
	}

	@Override
	protected WebserviceResult doInBackground(Void... params) {
		// Shut down in finally, or with shutdownNow when cancellation is seen between results.
		final ExecutorService executor = Executors.newFixedThreadPool(5);
		WebserviceResult result = new WebserviceResult();
		try {
			List<FileDownloader<WebserviceId>> jobs = new ArrayList<>();
            // create descriptors
            Map<WebserviceId, WebserviceDescriptor> descriptors = buildDescriptors();
			for (WebserviceId type : descriptors.keySet()) {
				if (isCancelled())
					return result;
				WebserviceDescriptor descriptor = descriptors.get(type);
				FileDownloader<WebserviceId> dl = new FileDownloader<>();
                // The request id ties each DownloadResult back to its key in descriptors.
                dl.setRequestId(type);
				dl.setUrl(descriptor.url);
				if (headOnly) {
					dl.setMode(FileDownloader.DownloadMode.HEAD_REQUEST);
				}
				else {
					dl.setMode(FileDownloader.DownloadMode.TO_FILE);
					dl.setFilePath(descriptor.filePath);
				}
				dl.setClient(client);
				jobs.add(dl);
			}
			// Futures come back in job order once every job has finished, so jobs.get(i++) names
			// the matching request.
			List<Future<DownloadResult<WebserviceId>>> jobResults = executor.invokeAll(jobs);
			int i = 0;
			for (Future<DownloadResult<WebserviceId>> jobResult : jobResults) {
				if (isCancelled()) {
					executor.shutdownNow();
					return result;
				}
				FileDownloader request = jobs.get(i++);
				try {
					DownloadResult<WebserviceId> webserviceResponse = jobResult.get();
					// A 403 removes that feed from the returned map instead of failing the run.
					if (webserviceResponse.statusCode == 403) {
						descriptors.remove(webserviceResponse.requestId);
						Log.w(TAG, "webservice not available: " + webserviceResponse.url);
						continue;
					}
					// These downloaders have no listener, so success is true whenever call()
					// returned normally; it stays false when the body was null.
					if (!webserviceResponse.success) {
						result.errorMessage = "cannot load webservice " + request.getUrl();
						return result;
					}
					else {
						WebserviceDescriptor descriptor = descriptors.get(webserviceResponse.requestId);
						// On a HEAD pass the ETag is compared but not stored.
						descriptor.modified = NetworkUtilsKt.hasModifiedEtag(webserviceResponse.httpResponse);
						if (!headOnly)
							NetworkUtilsKt.storeEtag(webserviceResponse.httpResponse);
						// FileDownloader has already closed this response's body.
						descriptor.downloadResult = webserviceResponse;
						if (AppUtils.getPreferences().getBoolean("updatesAlwaysFailing", false))
							throw new RuntimeException("failing updates enabled");
					}
				} catch (Exception e) {
					result.errorMessage = "cannot load webservice " + request.getUrl();
					result.exception = e;
					return result;
				}
			}
            result.descriptors = descriptors;
		} catch (InterruptedException e) {
			result.errorMessage = "cannot load webservice";
			result.exception = e;
        } finally {
			executor.shutdown();
		}
		return result;
	}

	/**
	 * Replaces any earlier selection and must be called before the run. Excluding every id leaves
	 * the set empty, which falls back to the sync mode.
	 */
	public void excludeTypes(WebserviceId... excluded) {
		types = new HashSet<>(Arrays.asList(WebserviceId.values()));
		types.removeAll(Arrays.asList(excluded));
	}

	/**
	 * Must be called on the main thread, once per instance.
	 */
	public void start(UpdateManager.UpdateType syncMode, WebserviceCallback callback) {
		this.syncMode = syncMode;
		this.callback = callback;
		execute();
	}

	/**
	 * Runs the same work on the calling thread without onPreExecute or callbacks, which is why
	 * ensureDirectory is called directly; an error message becomes an IOException.
	 */
	public Map<WebserviceId, WebserviceDescriptor> downloadSync(UpdateManager.UpdateType syncMode) throws IOException {
	    this.syncMode = syncMode;
		ensureDirectory();
		WebserviceResult result = doInBackground();
		if (result.errorMessage != null) {
			Log.e(TAG, result.errorMessage, result.exception);
			throw new IOException(result.errorMessage, result.exception);
		}
		return result.descriptors;
	}

	/**
	 * Runs on the main thread after doInBackground unless the task was cancelled.
	 */
	@Override
	protected void onPostExecute(WebserviceResult result) {
		if (result.errorMessage != null) {
			Log.e(TAG, result.errorMessage, result.exception);
			callback.onFailure();
		}
		else
			callback.onSuccess(result.descriptors);
	}

	@Override
	protected void onCancelled(WebserviceResult result) {
		callback.onWebserviceTaskCancelled();
	}

    /**
     * Must be set before start or downloadSync to affect the run.
     */
    public void setHeadOnly(boolean headOnly) {
	    this.headOnly = headOnly;
    }

    @Override
    protected void onPreExecute() {
        ensureDirectory();
    }
}
