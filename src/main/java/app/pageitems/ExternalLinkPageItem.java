/*
 * Page item that opens a URL through an ACTION_VIEW intent instead of a fragment. setUrl keeps the
 * raw URL in a field and stores its absolute form in the arguments, where getPageKey reads it.
 * displayPageInternal records the action and the screen, resolves scheme-less URLs against the
 * files URL, and hands the intent to AppUtils together with the openExternally flag.
 */
package app.pageitems;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import javax.inject.Inject;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.tools.AppUtils;

/**
 * Page item which opens a link via a VIEW intent.
 */
public class ExternalLinkPageItem extends PageItem {

    @Inject
    ExternalLinkPageItem() {
        // handled by Dagger
    }

    @Override
    protected String getPageKey() {
        // This reads the absolute URL that setUrl stored in the arguments, not the raw field.
        String name = AppUtils.sanitizeFileName(getArguments().getString("url"));
        return AnalyticsTracker.PageRoute.INFOPAGE + name;
    }

    @Override
    protected void startPage(Class<? extends BaseActivity2> activityClass) {
        super.startPage(null);
    }

    @Override
    protected Fragment createFragment() {
        // No fragment is created; the page is shown only through displayPageInternal.
        return null;
    }

    @Override
    protected void displayPageInternal(Class<? extends BaseActivity2> activityClass) {

        if (url == null) {
            Log.w("ExternalLinkPageItem", "tried to open null url");
            return;
        }

        AnalyticsTracker.getInstance().trackAction(
                AnalyticsTracker.TrackingAction.OPEN_URL,
                "external_" + getPageId(),
                "url_" + url);

        Log.d("ExternalLinkPageItem", "openExternURL(" + url + ")");
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.PageRoute.WEBSITE, url);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // A relative path gets the files URL; a URL with its own scheme (http, mailto:, tel:, ...)
        // is opened as given.
        final Uri uri = Uri.parse(url);
        // An empty URL is parsed as given rather than resolved, because toAbsoluteUrl would return
        // null for it.
        intent.setData(uri.getScheme() != null || AppUtils.isEmpty(url) ? uri : Uri.parse(toAbsoluteUrl(url)));
        AppUtils.startIntent(intent, openExternally);
    }

    void setUrl(String url) {
        this.url = url;
        // The field keeps the URL as given, while the arguments hold the resolved form that the
        // page key uses.
        getArguments().putString("url", toAbsoluteUrl(url));
    }

    void setOpenExternally(boolean openExternally) {
        this.openExternally = openExternally;
    }

    private String toAbsoluteUrl(String url) {
        if (AppUtils.isEmpty(url)) {
            return null;
        }

        final String filesPrefix = "file:///android_asset/";
        final String dataPrefix = "file:///data/data/";
        // URLs starting with http or with either file prefix come back unchanged; "docs/a.html"
        // becomes the files URL followed by "docs/a.html".
        return (url.startsWith("http") || url.startsWith(filesPrefix) || url.startsWith(dataPrefix)) ? url : AppUtils.getFilesUrl() + url;
    }

    private boolean openExternally;
    private String url;
}
