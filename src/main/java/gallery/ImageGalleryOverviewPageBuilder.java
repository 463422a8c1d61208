/*
 * Builds an ImageGalleryOverviewPage: setImages only records the list, the base builder supplies
 * the page from the injected provider, and build then copies the list into the page's arguments.
 */
package gallery;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Provider;

public class ImageGalleryOverviewPageBuilder extends PageItemBuilder<ImageGalleryOverviewPageBuilder, ImageGalleryOverviewPage> {

    private ArrayList<GalleryImage> images;

    @Inject
    ImageGalleryOverviewPageBuilder(Provider<ImageGalleryOverviewPage> imageGalleryOverviewPageProvider) {
        super(imageGalleryOverviewPageProvider);
    }

    public ImageGalleryOverviewPageBuilder setImages(ArrayList<GalleryImage> images) {
        this.images = images;
        return this;
    }

    @Override
    @NonNull
    public ImageGalleryOverviewPage build() {
        // A missing list fails here before any page is created, while an empty list passes.
        if (images == null) throw new IllegalArgumentException("images must be set");
        ImageGalleryOverviewPage p = super.build();
        p.setImages(images);
        return p;
    }
}
