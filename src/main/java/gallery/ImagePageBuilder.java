/*
 * Builds an ImagePage: the setters only record values, the base builder supplies the page from the
 * injected provider, and build copies all three values into the page's arguments.
 */
package gallery;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ImagePageBuilder extends PageItemBuilder<ImagePageBuilder, ImagePage> {


    private int imageResId;
    private String imageUrl;
    private int backgroundColor;

    @Inject
    ImagePageBuilder(Provider<ImagePage> imagePageProvider) {
        super(imagePageProvider);
    }

    public ImagePageBuilder setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ImagePageBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public ImagePageBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    @NonNull
    public ImagePage build() {
        // Zero and null both count as unset, so at least one image source is required; when both
        // are set, both are stored.
        if (imageResId == 0 && imageUrl == null) throw new IllegalArgumentException("image res id or image url must be set");
        ImagePage p = super.build();
        p.setImageResId(imageResId);
        p.setImageUrl(imageUrl);
        // A colour that was never set stays 0 and is still written.
        p.setBackgroundColor(backgroundColor);
        return p;
    }
}
