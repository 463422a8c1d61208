/*
 * A page item whose fragment is a DynamicDetailPageFragment. The detail page id is kept in the
 * arguments under detailPageId, and the page key appends it to the special fair detail route.
 */
package app.detailpage;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.fragments.DynamicDetailPageFragment;

import javax.inject.Inject;

import app.pages.PageItem;

public class DetailPageFragment extends PageItem {

    @Inject
    DetailPageFragment() {
    }

    @Override
    protected Fragment createFragment() {
        return new DynamicDetailPageFragment();
    }

    void setDetailPageId(String detailPageId) {
        getArguments().putString("detailPageId", detailPageId);
    }

    @Override
    protected String getPageKey() {
        return AnalyticsTracker.PageRoute.SPECIAL_FAIR_DETAIL.toString() + getArguments().getString("detailPageId");
    }
}
