/*
 * Fragment-backed page item whose fragment is a GeneratedEditionsGridFragment made with default
 * builder settings; it returns a null page key and needs no injected dependencies.
 */
package app.launch;

import androidx.fragment.app.Fragment;

import app.magazine.GeneratedEditionsGridFragment;
import app.pages.PageItem;

import javax.inject.Inject;

public class ContainerScreen extends PageItem {

    @Inject
    ContainerScreen() {}

    @Override
    protected Fragment createFragment() {
        return GeneratedEditionsGridFragment.newBuilder()
                .build();
    }

    @Override
    protected String getPageKey() {
        return null;
    }
}
