/*
 * Opens a PDF in an external viewer, first copying or downloading it into the activity's external
 * cache directory when no readable copy is there. One shared instance holds the activity, progress
 * dialog and running task between two steps. openOrDownloadPdf shows the dialog and starts an
 * AsyncTask; the task's callbacks then update and dismiss the dialog and either open the saved
 * file or toast an error. The task copies bundled assets and app data files and fetches anything
 * else over HttpURLConnection, deleting a partial file on failure. Viewing goes through a
 * FileProvider URI that grants the viewer read access.
 */
package de.elmenex.messeapp.core.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.FileProvider;

import de.elmenex.messeapp.core.StringIds;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfHelper {


    /**
     * Errors thrown before the download starts, such as a missing cache directory, are only
     * logged; later download errors are toasted by the task.
     */
    public static void downloadEmbeddedPdf(Activity activity, String sourceUrl) {

        try {
            PdfHelper helper = PdfHelper.getInstance();
            helper.openOrDownloadPdf(activity, sourceUrl);
        } catch (IOException e) {
            Log.e("PdfHelper", "Error downloading embedded PDF (" + sourceUrl + "):" + e.getLocalizedMessage());
        }
    }

    /**
     * Shared by every caller, so a second download started while one runs replaces the activity,
     * dialog and task fields of the first.
     */
    private static PdfHelper instance;

    public static synchronized PdfHelper getInstance() {
        if (instance == null) {
            instance = new PdfHelper();
        }
        return instance;
    }

    /**
     * Set in showProgressDialog and cleared in onPostExecute; the finished task opens its file
     * against this activity.
     */
    Activity activity;
    ProgressDialog progressDialog;
    PdfDownloadTask downloadTask;

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showProgressDialog(Activity activity) {
        // Dismisses any earlier dialog first. The dialog is built here but shown in the task's
        // onPreExecute, and cancelling it cancels the task, whose loop stops at its next chunk.
        dismissProgressDialog();
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(AppUtils.resString2(StringIds.downloadingMessage));
        progressDialog.setIndeterminate(false);
        // A maximum of 100 matches the percentage that doInBackground publishes.
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }
            }
        });
    }

    private PdfHelper() {
    }

    public void openOrDownloadPdf(Activity activity, String pdfUrl) throws IOException {
        pdfUrl = pdfUrl.trim();
        // The cache file name is derived from the whole trimmed URL by AppUtils.sanitizeFileName.
        String pdfFileName = AppUtils.sanitizeFileName(pdfUrl);


        File baseDirectory = activity.getExternalCacheDir();
        if (baseDirectory == null) {
            throw new IOException(AppUtils.resString2(StringIds.noCacheDirError));
        }


        String basePath = baseDirectory.getAbsolutePath();
        if (!basePath.endsWith("/")) {
            basePath += "/";
        }
        String pdfPath = basePath + pdfFileName;


        // A readable cached copy is opened at once, with no task or dialog.
        if (new File(pdfPath).canRead()) {

            openPdfPath(activity, pdfPath);
        } else {

            // The dialog must exist before execute, because onPreExecute calls show on
            // progressDialog; AsyncTask.execute must itself be called on the UI thread.
            showProgressDialog(activity);
            downloadTask = new PdfDownloadTask();
            // Arguments are positional: index 0 is the source URL and index 1 the target path, as
            // doInBackground reads them.
            downloadTask.execute(pdfUrl, pdfPath);


        }
    }

    public void openPdfFile(Activity activity, File pdfFile) {

        if (!pdfFile.exists()) {
            AppUtils.toast(AppUtils.resString2(StringIds.fileNotFound) + pdfFile.getAbsolutePath());
            return;
        }

        Uri target;
        // The authority is the package name, a dot, the package name again and ".provider";
        // getUriForFile throws unless a FileProvider with that authority covers the file.
        target = FileProvider.getUriForFile(activity, activity.getPackageName() + "." + activity.getPackageName() + ".provider", pdfFile);
        Intent i = new Intent(Intent.ACTION_VIEW);

        i.setDataAndType(target, "application/pdf");
        // Granting read permission on the URI lets the receiving viewer open a file in the app's
        // cache.
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            AppUtils.startActivityOnUiThread(i);

        } catch (ActivityNotFoundException e) {
            // No PDF viewer app found on this device

            AppUtils.toast(AppUtils.resString2(StringIds.noPdfViewerFound));
        }
    }

    public void openPdfPath(Activity activity, String pdfPath) {

        File pdfFile = new File(pdfPath);
        openPdfFile(activity, pdfFile);
    }

    private class PdfDownloadTask extends AsyncTask<String, Integer, String> {
        String outputPath;

        private void closeQuietly(Closeable c) {
            if (c == null) {
                return;
            }
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // The target path is kept in a field so onPostExecute can open it; it is set to null
            // when the HTTP path fails.
            outputPath = params[1];
            String pdfUrl = params[0];
            if (pdfUrl.startsWith("file:///android_asset/")) {
                try {
                    pdfUrl = pdfUrl.replace("file:///android_asset/", "");

                    AppUtils.copyAsset(pdfUrl, outputPath, AppUtils.getContext().getAssets(), new byte[1024]);
                    return null;
                } catch (IOException e) {
                    return e.getLocalizedMessage() + " :" + pdfUrl + " -> " + outputPath;
                }
            }
            if (pdfUrl.startsWith("file:///data/data/")) {
                try {
                    pdfUrl = pdfUrl.replace("file://", "");
                    AppUtils.copyFileWithBuffer(pdfUrl, outputPath, new byte[1024]);
                    return null;
                } catch (IOException e) {
                    return e.getLocalizedMessage() + " :" + pdfUrl + " -> " + outputPath;
                }
            }
            HttpURLConnection connection = null;
            InputStream input = null;
            OutputStream output = null;
            File outFile = null;
            try {
                URL url = new URL(pdfUrl);

                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // reject error statuses, so we don't mistakenly save an error report
                // instead of the file
                if (connection.getResponseCode() < 100 || connection.getResponseCode() >= 400) {
                    throw new Exception(AppUtils.resString2(StringIds.fileNotFound) + pdfUrl + " Status:" + connection.getResponseCode());
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // Only an explicit zero length is rejected; -1 for an unreported length goes on.
                if (fileLength == 0) {
                    throw new Exception(AppUtils.resString2(StringIds.fileNotFound) + pdfUrl);
                }
                // download the file
                input = new BufferedInputStream(url.openStream());
                outFile = new File(outputPath);
                output = new FileOutputStream(outFile);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Cancellation is checked once per 1024-byte chunk and thrown, so the catch
                    // block deletes the partial file.
                    if (isCancelled()) {
                        throw new Exception(AppUtils.resString2(StringIds.downloadCancelled));
                    }
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();

                return null;
            } catch (Exception e) {
                // Any failure closes both streams, deletes the partial file and nulls outputPath,
                // so onPostExecute shows the message instead of opening a file.
                closeQuietly(output);
                closeQuietly(input);
                if (outFile != null) {
                    outFile.delete();
                }
                outputPath = null;
                return e.getMessage();
            } finally {
                if (connection != null)
                    connection.disconnect();
            }

        }

        @Override
        protected void onPostExecute(String errorMessage) {
            super.onPostExecute(errorMessage);
            dismissProgressDialog();

            // Success needs both no message and a kept outputPath. The activity field is cleared
            // afterwards in every case, so the helper holds no activity once a task finishes.
            if (errorMessage == null && outputPath != null) {

                openPdfPath(PdfHelper.this.activity, outputPath);
            } else if (errorMessage != null) {
                AppUtils.toast(errorMessage);
            }
            PdfHelper.this.activity = null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            if (PdfHelper.this.progressDialog == null) {
                // bail if dialog closed in between
                return;
            }
            // A null varargs array resets progress to 0; otherwise only the first value is used.
            if (progress == null) {
                PdfHelper.this.progressDialog.setProgress(0);
            } else {
                PdfHelper.this.progressDialog.setProgress(progress[0]);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground and depends on showProgressDialog having
            // created the dialog.
            PdfHelper.this.progressDialog.show();
        }
    }

}
