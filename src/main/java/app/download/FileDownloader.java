package app.download;

import android.os.StatFs;
import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import net.landevex.ProgressInterceptor;
import net.landevex.ProgressListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import app.error.AppException;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.tools.AppUtils;

/**
 * <p>
 * Class for file/string download
 * <p>
 * Makes an HTTP request to the specified url and returns the response (String or File, depending on desired DownloadMode)
 * <p>
 * <h1>Notes</h1>
 * Must set
 * <ul>
 * <li>url of http service to download from</li>
 * <li>optionally downloadListener to get notified about the result of the download</li>
 * <li>optionally download mode if string should be returned instead of downloading to file</li>
 * </ul>
 */
public class FileDownloader<ID> implements Callable<DownloadResult<ID>> {

	private final static String TAG = "b";
	private String url;
	private String filePath;
    private ProgressListener<ID> tracker;
    private DownloadListener<ID> listener;
    private DownloadMode mode = DownloadMode.TO_FILE;
    private ID requestId;
    private OkHttpClient client;

    /**
     * Callbacks run on the thread executing call(). An exception thrown from one is logged, and
     * from onDownloaded it turns result.success false.
     */
    public interface DownloadListener<ID> {
		void onDownloaded(DownloadResult<ID> result);
		void onDownloadCancelled(DownloadResult<ID> result);
		void onDownloadError(DownloadResult<ID> result, Exception e);
	}

	public FileDownloader(DownloadListener<ID> listener) {
		this(listener, null);
	}

    /**
     * true if less than 20 MB are free
     */
    @SuppressWarnings("deprecation")
	private boolean isLowOnSpace(String absoluteFilePath) {
        StatFs statFs = new StatFs(absoluteFilePath);
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        float MB = 1 << 20;
        // The product is taken in long before dividing: 4096-byte blocks × 5120 free = 20.0 MB,
        // which is not below 20.
        float megAvailable = blockSize * availableBlocks / MB;
        if (megAvailable < 20) {
            return true;
        }
        return false;
    }

	/**
	 * Each notify method returns false when the listener throws, and true otherwise, including
	 * when no listener is set.
	 */
	private boolean notifyCancelled(DownloadResult<ID> result) {
		if (listener != null) {
			try {
				listener.onDownloadCancelled(result);
			} catch (Exception e) {
				Log.e(TAG, "error in onFileDownloadCancelled", e);
				return false;
			}
		}
		return true;
	}

	private boolean notifyError(DownloadResult<ID> result, Exception e) {
		if (listener != null) {
			try {
				listener.onDownloadError(result, e);
			} catch (Exception ex) {
				Log.e(TAG, "error in onFileDownloadError", ex);
				return false;
			}
		}
		return true;
	}

	private boolean notifyDownloaded(DownloadResult<ID> result) {
		if (listener != null) {
			try {
				listener.onDownloaded(result);
			} catch (Exception e) {
				Log.e(TAG, "error in onFileDownloaded", e);
				return false;
			}
		}
		return true;
	}

	@Override
    public DownloadResult<ID> call() throws Exception {
        DownloadResult<ID> result = new DownloadResult<>(requestId, url);
		// The directory is the path up to the last '/'. A path without '/' makes substring(0, -1)
		// throw. Low space fails before any request is made, with an AppException.
		if (mode == DownloadMode.TO_FILE && isLowOnSpace(filePath.substring(0, filePath.lastIndexOf("/")))) {
			AppException appException = new AppException();
			notifyError(result, appException);
			throw appException;
		}
        Call call = null;
		Response response = null;
		OutputStream output = null;
		InputStream input = null;
		try {
			// Falls back to the shared client when none was set.
			if (client == null)
				client = AppGlobals.getDatabase().getHttpClient();
			if (mode == DownloadMode.TO_FILE)
				result.filePath = filePath;
			// Registered before the call runs and removed in finally, so the progress listener
			// lives exactly as long as this call.
			if (requestId != null) {
				ProgressInterceptor.addListener(requestId, tracker);
			}
			Request.Builder requestBuilder = new Request.Builder().tag(requestId).url(url);
			if (mode == DownloadMode.HEAD_REQUEST) {
				Log.i(TAG, "head request: " + url);
				requestBuilder.head();
			}
			else {
				Log.i(TAG, "downloading: " + url);
				requestBuilder.get();
			}
			Request request = requestBuilder.build();
			call = client.newCall(request);
			response = call.execute();
			result.statusCode = AppUtils.getStatusCodeOf(response);
            // The body is closed in finally before callers read the result.
            result.httpResponse = response;
            if (mode == DownloadMode.HEAD_REQUEST) {
                // no further processing of HEAD request
                result.success = notifyDownloaded(result);
                return result;
            }
			ResponseBody responseBody = response.body();
			// A missing body counts as a failure: the error is reported and success stays false.
			if (responseBody == null) {
                notifyError(result, new RuntimeException("body is null"));
                return result;
			}
			if (mode == DownloadMode.TO_FILE) {
                input = new BufferedInputStream(responseBody.byteStream());
                new File(filePath).getParentFile().mkdirs();
                output = new FileOutputStream(filePath);
				byte [] data = new byte[4096];
				for (int i = 0; (i = input.read(data)) != -1;) {
					output.write(data, 0, i);
				}
				output.flush();
			} else if (mode == DownloadMode.TO_MEMORY){
                result.response = responseBody.string();
			}
			// success reflects only whether the listener threw; statusCode is not checked here.
			result.success = notifyDownloaded(result);
		} catch (Exception e) {
		    // A cancelled call is reported as cancelled rather than as an error. Either way the
		    // exception propagates to the caller.
		    if (call != null && call.isCanceled()) {
		        notifyCancelled(result);
            } else {
                notifyError(result, e);
            }
			throw e;
		} finally {
			if (requestId != null) {
				ProgressInterceptor.removeListener(requestId);
			}
			// Closing the body releases the underlying connection.
			if (response !=null && response.body() != null) {
				response.body().close();
			}
			if (output != null) {
				output.close();
			}
		}
		return result;
	}

	public FileDownloader() {}

	/**
	 * create a new FileDownloader
	 * @param listener listener to get notified about success or failure of download
	 */
	public FileDownloader(DownloadListener<ID> listener, ProgressListener<ID> tracker) {
		this.listener = listener;
		this.tracker = tracker;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * @param filePath
	 * path where the downloaded file should be stored if DownloadMode is TO_FILE
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * @param mode
	 * mode defines the destination of the response.
	 */
	public void setMode(DownloadMode mode) {
        this.mode = mode;
    }

	public void setRequestId(ID requestId) {
		this.requestId = requestId;
	}

	public void setClient(OkHttpClient client) {
		this.client = client;
	}

	/**
	 * @param url
	 * url to download from
	 */
	public void setUrl(String url) {
		this.url = url;
	}

    public enum DownloadMode {
        /**
         * content get written to file. the response field of DownloadResult stays null
         */
        TO_FILE,
        /**
         * content get written to string, which is stored in the response field of DownloadResult
         */
        TO_MEMORY,

		/**
		 * don't load content, retrieve head only
		 */
        HEAD_REQUEST
    }
}
