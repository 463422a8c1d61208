package de.elmenex.messeapp.core.tools;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads images from the network (or any URL Picasso reads) into image views, cached by Picasso.
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the image of the URL in the view once it is loaded; noFade shows it at once instead of
     * fading it in.
     */
    public void loadImage(String imageUrl, ImageView imageView, boolean noFade) {
        RequestCreator request = Picasso.with(imageView.getContext()).load(imageUrl);
        if (noFade) {
            request = request.noFade();
        }
        request.into(imageView);
    }
}
