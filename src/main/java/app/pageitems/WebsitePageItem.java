/*
 * Page item that shows a WebViewFragment and keeps its URL, share-button flag and news item id in
 * the arguments bundle, from which the page key is also built.
 */
package app.pageitems;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.fragments.WebViewFragment;

import app.pages.PageItem;

import javax.inject.Inject;

/**
 * Shows a website in a {@link WebViewFragment}.
 */
public class WebsitePageItem extends PageItem {

    @Inject
    WebsitePageItem() {
        // handled by Dagger
    }

    @Override
    protected String getPageKey() {
        // keyed by the url
        return AnalyticsTracker.PageRoute.WEBSITE + getArguments().getString("url");
    }

    @Override
    protected Fragment createFragment() {
        return new WebViewFragment();
    }

    void setShowShareButton(boolean showShareButton) {
        // These setters write only to the arguments; the item keeps no fields of its own.
        getArguments().putBoolean("showShareButton", showShareButton);
    }

    void setUrl(String url) {
        getArguments().putString("url", url);
    }

    void setNewsItemId(String newsItemId) {
        getArguments().putString("newsItemId", newsItemId);
    }
}
