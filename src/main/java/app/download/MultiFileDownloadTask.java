/*
 * Downloads a set of locally tracked files in the background on a pool of eight threads, and marks
 * each finished file by copying its timestamp into its count, all inside one Realm transaction.
 * start() stores the selector and callback and runs the task. onPreExecute notifies the callback,
 * registers on the EventBus and copies a script asset. doInBackground picks the files that still
 * need downloading, runs one FileDownloader per file, reads the futures in order, and retries once
 * if any file is still pending. pendingItems, keyed by escaped URL, carries the unfinished files
 * from the first pass into the retry.
 */
package app.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.arch.core.util.Function;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import okhttp3.OkHttpClient;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Provider;

import events.RealmUpdateEvent;

import app.error.AppException;
import app.files.LocalFile;
import app.update.UpdateManager;

import app.text.StringUtils;
import io.reactivex.Observable;
import app.task.TaskCancelledException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class for asynchronous multifile downloads
 * <p>
 * Downloads the files chosen by the item selector in parallel into the files directory
 * and marks them as downloaded inside a Realm transaction.
 */
public class MultiFileDownloadTask extends AsyncTask<Void, Void, Boolean> implements DialogInterface.OnCancelListener, FileDownloader.DownloadListener<Void> {

	private static final String TAG = "DownloadFiles";
	private MultiTaskCallback callback;
	private Provider<Realm> realmProvider;
	/**
	 * Set once a RealmUpdateEvent arrives; until then updateProgress counts completions but
	 * publishes no message.
	 */
	private boolean realmUpdateFinished;
	private OkHttpClient client;
    /**
     * Called with the open Realm only on a pass where pendingItems is empty, that is the first
     * pass.
     */
    private Function<Realm, List<LocalFile>> itemSelector;
    /**
     * Set when a job failed with AppException, as FileDownloader throws when space is low; it is
     * handed to onFailure.
     */
    private boolean wasCancelled;
	private boolean showProgress;
	/**
	 * Files submitted but not yet downloaded successfully, keyed by escaped URL; two files with
	 * the same URL share one entry, the later one winning.
	 */
	private Map<String, LocalFile> pendingItems;
	/**
	 * Counters for the completed/total progress text; completedCount is only changed on the main
	 * thread.
	 */
	private int totalCount;
	private int completedCount;

	/**
	 * Blocks until one job finishes. On success it drops the URL from pendingItems and sets count
	 * to timestamp, which needsDownload then treats as up to date. An AppException from the job
	 * ends the whole run. Any other failure is only logged and leaves the file pending for the
	 * retry.
	 */
	private void processFuture(Future<DownloadResult<Void>> job, LocalFile localFile) throws TaskCancelledException, AppException {
		if (isCancelled())
			throw new TaskCancelledException();
		try {
			// get() wraps an exception thrown by call() in an ExecutionException, which is
			// unwrapped below.
			DownloadResult<Void> result = job.get();
			if (result.success) {
				pendingItems.remove(result.url);
				localFile.setCount(localFile.getTimestamp());
            } else {
				Log.e(TAG, "failed to download file " + localFile.getSubtitle());
			}
		} catch (ExecutionException e) {
			if (e.getCause() instanceof AppException) {
				wasCancelled = true;
				throw (AppException) e.getCause();
			}
			Log.e(TAG, "failed to download file " + localFile.getSubtitle(), e);
		} catch (Exception e) {
			Log.e(TAG, "failed to download file " + localFile.getSubtitle(), e);
		}
	}

	/**
	 * invokeAll returns only after every job has finished, with futures in the same order as the
	 * input list.
	 */
	private List<Future<DownloadResult<Void>>> submitDownloads(List<LocalFile> remainingDownloads, ExecutorService executor) throws TaskCancelledException, InterruptedException {
		List<FileDownloader<Void>> jobs = new ArrayList<>();
		for (LocalFile it : remainingDownloads) {
			if (isCancelled())
				throw new TaskCancelledException();
			FileDownloader<Void> fileDownloader = new FileDownloader<>(this);
			// Encoding '#' as %23 keeps it in the path instead of starting a fragment; this
			// escaped string is also DownloadResult.url, so processFuture's remove matches the
			// key.
			fileDownloader.setUrl(it.getSubtitle().replace("#", "%23"));
			// The caption is a name relative to the files directory; isInFilesDirectory has
			// already dropped captions that resolve outside it.
			fileDownloader.setFilePath(AppUtils.getFilesPath() + it.getCaption());
			fileDownloader.setClient(client);
			fileDownloader.setMode(FileDownloader.DownloadMode.TO_FILE);
			jobs.add(fileDownloader);
			pendingItems.put(fileDownloader.getUrl(), it);
		}
		return executor.invokeAll(jobs);
	}

	/**
	 * Runs one pass and returns true when nothing is left pending, including when there was
	 * nothing to download.
	 */
	private boolean downloadPending(Realm realm) throws TaskCancelledException, InterruptedException, AppException {
		// A fresh pool is created for each pass and shut down in finally, so its threads do not
		// outlive the pass.
		final ExecutorService executor = Executors.newFixedThreadPool(8);
		try {
			// Candidates are snapshotted into a new list so later changes to pendingItems do not
			// affect this pass's iteration.
			List<LocalFile> remainingDownloads = Observable.fromIterable(new ArrayList<>(pendingItems.isEmpty() ? itemSelector.apply(realm) : pendingItems.values()))
					.filter(MultiFileDownloadTask::needsDownload)
					.filter(MultiFileDownloadTask::isInFilesDirectory)
					.toList().blockingGet();
			// Reset for each pass, so a retry reports progress against only the files that failed
			// before.
			totalCount = remainingDownloads.size();
			List<Future<DownloadResult<Void>>> jobResults = submitDownloads(remainingDownloads, executor);
			int i = 0;
			// Because invokeAll keeps the input order, index i pairs each future with the
			// LocalFile it was built from.
			for (Future<DownloadResult<Void>> jobResult : jobResults) {
				processFuture(jobResult, remainingDownloads.get(i));
				++i;
			}
			return pendingItems.isEmpty();
		} finally {
			executor.shutdown();
		}
	}
	
	@Inject
	MultiFileDownloadTask(Provider<Realm> realmProvider, OkHttpClient client) {
		this.realmProvider = realmProvider;
		this.client = client;
		pendingItems = new HashMap<>();
	}

	/**
	 * True when count differs from timestamp (count 5, timestamp 7 gives true), or when timestamp
	 * is -1, which stays true even after a successful download.
	 */
	private static boolean needsDownload(LocalFile localFile) throws Exception {
		return localFile.getCount() != localFile.getTimestamp() || localFile.getTimestamp() == -1;
	}

	/**
	 * Compares canonical paths so a caption such as ../x that leaves the files directory is
	 * skipped. The trailing separator stops a sibling directory: base /data/files becomes
	 * /data/files/, so /data/files2/a fails the prefix check.
	 */
	private static boolean isInFilesDirectory(LocalFile localFile) throws IOException {
		String basePath = new File(AppUtils.getFilesPath()).getCanonicalPath();
		if (!basePath.endsWith(File.separator))
			basePath += File.separator;
		String targetPath = new File(AppUtils.getFilesPath() + localFile.getCaption()).getCanonicalPath();
		if (!targetPath.startsWith(basePath)) {
			Log.w(TAG, "skipping file outside of files directory: " + localFile.getCaption());
			return false;
		}
		return true;
	}

	/**
	 * Like any AsyncTask, this must be called on the main thread and only once per instance.
	 */
	public void start(Function<Realm, List<LocalFile>> itemSelector, MultiTaskCallback callback) {
		this.callback = callback;
		this.itemSelector = itemSelector;
		execute();
	}

	/**
	 * Opens a Realm on the worker thread and holds one transaction across both passes. Count
	 * updates are committed together only if no exception escapes; otherwise finally rolls them
	 * back. Cancellation, interruption and AppException all end with false.
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		if (isCancelled())
			return false;
		Realm realm = realmProvider.get();
		realm.beginTransaction();
		try {
			// When the updatesAlwaysFailing preference is true, the run fails before any download.
			if (AppUtils.getPreferences().getBoolean("updatesAlwaysFailing", false))
				throw new InterruptedException("failing updates enabled");
			boolean result = downloadPending(realm);
			if (!result) {
            	Log.w(TAG, pendingItems.size() + " downloads failed, try again");
            	// Posted to the main thread, where updateProgress also changes the counter, so the
            	// retry counts from 0.
            	new Handler(Looper.getMainLooper()).post(() -> completedCount = 0);
				result = downloadPending(realm);
			}
			realm.commitTransaction();
			return result;
		} catch (TaskCancelledException | InterruptedException | AppException e) {
		} finally {
			// A transaction is still open here only when the commit was not reached.
			if (realm.isInTransaction())
				realm.cancelTransaction();
			realm.close();
		}
		return false;
	}

	/**
	 * Runs on the main thread; wasCancelled lets the callback tell an AppException abort apart
	 * from ordinary failures.
	 */
	@Override
	protected void onPostExecute(Boolean success) {
		unregisterEventBus();
		if (success) {
			callback.onSuccess();
        } else {
			callback.onFailure(wasCancelled);
		}
	}

	/**
	 * AsyncTask calls this instead of onPostExecute after cancel, so both end paths unregister
	 * what onPreExecute registered.
	 */
	@Override
	protected void onCancelled(Boolean t) {
		unregisterEventBus();
		callback.onTaskCancelled();
	}

	/**
	 * cancel(true) may interrupt the worker thread, which can then surface as InterruptedException
	 * from invokeAll or get.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		cancel(true);
	}

	/**
	 * Any result allows progress messages to be published; CANCELED also cancels this task.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRealmUpdateFinishedEvent(RealmUpdateEvent event) {
		realmUpdateFinished = true;
		switch (event.result) {
		case CANCELED:
			cancel(true);
			break;
		default:
			break;
		}
	}

	private void unregisterEventBus() {
		EventBus.getDefault().unregister(this);
	}

    /**
     * Runs on the main thread before doInBackground; a failed asset copy is only logged and the
     * downloads still run.
     */
    @Override
    protected void onPreExecute() {
		callback.onStart();
        EventBus.getDefault().register(this);
        try {
            AppUtils.copyAsset("nativeMethods.js", AppUtils.getFilesPath() + "/nativeMethods.js", AppUtils.getContext().getAssets(), new byte[1024]);
        } catch (IOException e) {
			Log.w(TAG, "could not copy nativeMethods.js", e);
        }
    }

	/**
	 * Message is the downloading label followed by completed/total, for example 3/10; it reaches
	 * the update manager only after a RealmUpdateEvent.
	 */
	private void updateProgress() {
		++completedCount;
		String updateMsg = StringUtils.format("%s %d/%d", AppUtils.resString2(StringIds.downloading_files), completedCount, totalCount);
		if (realmUpdateFinished) {
			final UpdateManager updateManager = AppGlobals.getDatabase().getUpdateManager();
			UpdateManager.UpdateState progress = updateManager.state;
			progress.message = updateMsg;
			updateManager.stateLiveData.postValue(progress);
		}
	}

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * Cancellations and errors are handled through the futures in processFuture.
     */
    @Override
    public void onDownloadCancelled(DownloadResult<Void> result) {

    }

    @Override
    public void onDownloadError(DownloadResult<Void> result, Exception e) {

    }

    /**
     * Called on a pool thread; with no current activity the tick is dropped and completedCount is
     * not increased.
     */
    @Override
    public void onDownloaded(DownloadResult<Void> result) {
        Activity activity = AppGlobals.getDatabase().getActivityHolder().getActivity();
        if (activity == null)
            return;
    	activity.runOnUiThread(() -> updateProgress());
    }

    /**
     * Called on the main thread: onStart first, then one of onSuccess, onFailure or
     * onTaskCancelled.
     */
    public interface MultiTaskCallback {
        void onSuccess();
        void onFailure(boolean wasCancelled);
        void onTaskCancelled();
		void onStart();
    }
}
