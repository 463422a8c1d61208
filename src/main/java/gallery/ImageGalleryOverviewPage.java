/*
 * A page item that shows a GalleryOverviewFragment and hands it the gallery images through the
 * page's argument bundle, which the builder fills.
 */
package gallery;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import de.elmenex.messeapp.core.fragments.GalleryOverviewFragment;
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage;

import java.util.ArrayList;

import javax.inject.Inject;

public class ImageGalleryOverviewPage extends PageItem {

    @Override
    protected Fragment createFragment() {
        return new GalleryOverviewFragment();
    }

    void setImages(ArrayList<GalleryImage> images) {
        // The list is stored under a fixed key, so anything reading it back must use the same
        // string.
        getArguments().putParcelableArrayList("ImageGalleryOverviewPageItem.images", images);
    }

    @Inject
    ImageGalleryOverviewPage() {
        super();
    }

    @Override
    protected String getPageKey() {
        return null;
    }
}
