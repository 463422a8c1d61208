/*
 * A page item that shows an ImageFragment and carries the image resource id, image location and
 * background colour in its argument bundle, deriving its analytics key from the stored location.
 */
package gallery;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.fragments.ImageFragment;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;

public class ImagePage extends PageItem {

    void setImageResId(int imageResId) {
        getArguments().putInt("imageResId", imageResId);
    }
    void setImageUrl(String imageUrl) {
        if (AppUtils.isValidUrl(imageUrl)) {
            getArguments().putString("imageUrl", imageUrl);
        } else {
            // Values that fail the URL check are treated as paths relative to the app files
            // directory and stored with that prefix.
            getArguments().putString("imageUrl", AppUtils.getFilesPath() + imageUrl);
        }
    }

    void setBackgroundColor(int backgroundColor) {
        getArguments().putInt("backgroundColor", backgroundColor);
    }


    @Override
    protected String getPageKey() {
        // Reads back the value stored by setImageUrl, so the key is built from the prefixed
        // location rather than the raw input.
        String url = getArguments().getString("imageUrl");
        String cleanedUrl = AppUtils.sanitizeFileName(url);
        return AnalyticsTracker.PageRoute.IMAGE + cleanedUrl;
    }

    @Override
    protected Fragment createFragment() {
        return new ImageFragment();
    }

    @Inject
    ImagePage() {
        super();
    }
}
