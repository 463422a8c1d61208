/*
 * Acts as the WebView's client. It forwards page start and finish events to an optional
 * PageListener and routes the URL of each started http page through handleUrl, which opens PDFs,
 * email templates or dial intents. It answers HTTP auth challenges with the credentials given to
 * the constructor. It also serves requests under the localhost prefix from files below the app
 * files path. The credentials and the listener are the only state that the callbacks share.
 */
package de.elmenex.messeapp.core.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.activities.BaseActivity2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * called on webview events
 */
public class GreedyWebViewClient extends WebViewClient {
    /**
     * Credentials used for HTTP auth challenges. Both stay null when the no-argument constructor
     * is used, and then challenges are not answered by this class.
     */
    private String username;
    private String password;

    public GreedyWebViewClient(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public GreedyWebViewClient() {

    }

    /**
     * Turns an address list separated by comma and space into an array for the email extras: "a,
     * b" gives two entries, while "a,b" stays one entry because the split needs the space. Null or
     * empty input gives a one-element array holding an empty string, so the extras never receive
     * null.
     */
    private String[] splitAddresses(String addressString) {
        String[] places;

        if (addressString == null || "".equals(addressString)) {
            places = new String[]{""};
        } else {
            places = addressString.split(", ");
            for (String s : places) {
                s.replace(",", "");
            }
        }
        return places;
    }

    /**
     * Builds a plain-text ACTION_SEND intent with recipients, subject and body, and starts it
     * through AppUtils. The work is posted to AppUtils' handler, so this method returns before the
     * intent exists. Every argument, including the body, is logged at debug level.
     */
    public void openEmailTemplate(final String to, final String cc, final String bcc, final String subject, final String body) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Log.d("GreedyWebViewClient", "openEmailTemplate(" + to + "," + cc + "," + bcc + "," + subject + "," + body + ")");
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                String[] toArr = splitAddresses(to);
                String[] ccArr = splitAddresses(cc);
                String[] bccArr = splitAddresses(bcc);

                // Add the recipients
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, toArr);
                emailIntent.putExtra(android.content.Intent.EXTRA_CC, ccArr);
                emailIntent.putExtra(android.content.Intent.EXTRA_BCC, bccArr);

                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                emailIntent.setType("text/plain");

                AppUtils.startActivityOnUiThread(emailIntent);
            }
        });
    }

    /**
     * Chooses an action by URL prefix. The PDF branch needs an http prefix and a .pdf ending,
     * checked after trimming and lower-casing, so "FILE.PDF " also matches. The mailto branch
     * passes the rest of the URL as the single "to" value, with empty cc, bcc, subject and body.
     */
    public void handleUrl(String url) {
        if (url.startsWith("")) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            AppUtils.startActivityOnUiThread(callIntent);
        } else if (!url.startsWith("")) {
            if (url.startsWith("http") && url.trim().toLowerCase().endsWith(".pdf")) {
                try {
                    // The PDF helper needs a live activity; when none is current, the URL is
                    // dropped without a log entry.
                    BaseActivity2 activity = AppGlobals.getDatabase().getActivityProvider().getCurrentActivity();
                    if (activity == null) {
                        return;
                    }
                    PdfHelper.getInstance().openOrDownloadPdf(activity, url);
                } catch (IOException e) {
                    Log.e("GreedyWebViewClient", "Error downloading embedded PDF:" + e.getLocalizedMessage());
                }
            } else if (url.startsWith("mailto:")) {
                // Only the scheme text is removed, so any query part of a mailto URL stays inside
                // the "to" value and is then split on comma and space.
                openEmailTemplate(url.replace("mailto:", ""), "", "", "", "");
            }
        }
    }

    /**
     * Optional observer of page start and finish; while it is null, the events only reach the base
     * class.
     */
    private PageListener listener;

    public static interface PageListener {
        public void onPageStarted(WebView view, String url);

        public void onPageFinished(WebView view, String url);
    }


    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) listener.onPageFinished(view, url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The listener hears about the page before the base class does and before any URL
        // handling.
        if (listener != null) listener.onPageStarted(view, url);
        // The http prefix also matches https, so every web page start passes through handleUrl.
        // This happens alongside normal loading, because the load is not cancelled here.
        if (url.startsWith("http")) {
            handleUrl(url);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The challenge is answered only when both credentials are set; otherwise the handler is
        // not touched here.
        if (username != null && password != null)
            handler.proceed(username, password);
    }

    /**
     * Maps a file extension to the MIME type for local responses. Matching is case-sensitive, so
     * "JPG" or an unlisted extension yields null, and that null is passed on as the response's
     * MIME type.
     */
    private String mimeTypeFor(String extension) {
        switch (extension) {
            case "html":
                return "text/html";

            case "jpg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "svg":
                return "image/svg+xml";

            case "js":
                return "text/javascript";
            case "css":
                return "text/css";

            case "otf":
                return "";
        }

        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets the WebView load the request itself, so only URLs under the
        // localhost prefix are served from disk.
        if (url.startsWith("http://localhost/") == false) {
            return null;
        }

        // Example: a request for …/css/app.css?v=2 becomes css/app.css after this step and the
        // query cut below, giving extension css and type text/css.
        String filePath = url.replace("http://localhost/", "");
        if (filePath.contains("?")) {
            String[] splitUrl = filePath.split("\\?");
            filePath = splitUrl[0];
        }

        // The text after the last dot is the extension. A path without a dot yields the whole
        // path, which matches no case unless it equals one of the listed extension names.
        String[] parts = filePath.split("\\.");
        String extension = parts[parts.length - 1];

        String mime = mimeTypeFor(extension);
        try {
            // The relative path is appended to the files path by plain concatenation. isInsideBase
            // then rejects any result that resolves outside, such as a path climbing out with ..
            // segments.
            String fromAssets = AppUtils.getFilesPath() + filePath;
            if (!isInsideBase(AppUtils.getFilesPath(), new File(fromAssets))) {
                Log.e("Solrarix", "file for url is outside of files path: " + url);
                return null;
            }
            // The open stream is handed to the response and is not closed here, because the
            // WebView reads from it later.
            FileInputStream stream = new FileInputStream(fromAssets);
            return new WebResourceResponse(mime, "UTF-8", stream);
        } catch (FileNotFoundException e) {
            Log.e("Solrarix", "could not find file for url: " + url, e);
        }

        return null;
    }

    /**
     * Checks containment by comparing canonical paths, which resolves .. segments and symbolic
     * links. A base without a trailing separator counts as a file, so its parent becomes the root;
     * a null or empty base resolves to the working directory. Example: base /base/files/ gives
     * prefix /base/files/, so /base/files/a.css passes, while /base/files/../x resolves to /base/x
     * and fails. The added separator keeps /base/files2 from matching /base/files. An IOException
     * counts as outside.
     */
    private static boolean isInsideBase(String basePath, File file) {
        String path = basePath == null ? "" : basePath;
        File base = new File(path).getAbsoluteFile();
        if (!path.isEmpty() && !path.endsWith("/") && !path.endsWith(File.separator)) {
            base = base.getParentFile();
        }
        if (base == null) {
            return false;
        }
        try {
            String baseCanonical = base.getCanonicalPath();
            String prefix = baseCanonical.endsWith(File.separator) ? baseCanonical : baseCanonical + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}
