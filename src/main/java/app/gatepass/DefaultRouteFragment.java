/*
 * Page item that shows a ViewBoundFragment built with no options and that reports a null page key.
 */
package app.gatepass;

import androidx.fragment.app.Fragment;

import app.fragment.ViewBoundFragment;
import app.pages.PageItem;

import javax.inject.Inject;

public class DefaultRouteFragment extends PageItem {

    @Inject
    DefaultRouteFragment() {
    }

    @Override
    protected Fragment createFragment() {
        return ViewBoundFragment.newBuilder()
                .build();
    }

    @Override
    protected String getPageKey() {
        return null;
    }
}
