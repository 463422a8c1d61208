/*
 * Page item that stores a resolved URL and an auto-rotate flag in its arguments bundle and creates
 * the core info page fragment that shows them; the analytics page key is built from the sanitized
 * stored URL.
 */
package app.infopage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;

public class InfoPageFragment extends PageItem {

    //<editor-fold desc="api">
    private String resolveUrl(String urlOrPath) {
        // http(s), app asset and app data file URLs pass through unchanged; anything else is
        // treated as relative to the files URL, e.g. "plan.html" becomes AppUtils.getFilesUrl() +
        // "plan.html".
        if (!urlOrPath.startsWith("http") && !urlOrPath.startsWith("file:///android_asset/") && !urlOrPath.startsWith("file:///data/data/")) {
            urlOrPath = AppUtils.getFilesUrl() + urlOrPath;
        }
        return urlOrPath;
    }

    void setUrl(String urlOrPath) {
        String url = resolveUrl(urlOrPath);
        getExtraArguments().putString("url", url);
    }

    private Bundle getExtraArguments() {
        // The page's arguments reach the created fragment as its arguments.
        return getArguments();
    }

    void setAutoRotate(boolean flag) {
        getExtraArguments().putBoolean("auto_rotate", flag);
    }

    @Override
    protected String getPageKey() {
        // Reads back the URL stored by setUrl, so setUrl must have run before the key is
        // requested.
        String url = AppUtils.sanitizeFileName(getExtraArguments().getString("url"));
        return AnalyticsTracker.PageRoute.INFOPAGE + url;
    }
    //</editor-fold>

    //<editor-fold desc="constructor">
    @Inject
    InfoPageFragment() {
    }
    //</editor-fold>

    //<editor-fold desc="abstract and template methods">
    @Override
    protected Fragment createFragment() {
        return new de.elmenex.messeapp.core.fragments.InfoPageFragment();
    }
    //</editor-fold>
}
