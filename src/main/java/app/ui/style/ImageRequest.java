package app.ui.style;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.ui.drawable.SizedDrawable;
import app.ui.util.UiUtils;

public class ImageRequest {
    private Bitmap bitmap;
    private Drawable drawable;
    private int resId = -1;
    private Uri uri;

    public ImageRequest(Drawable drawable) {
        this.drawable = drawable;
    }

    public ImageRequest(@DrawableRes int resId) {
        this.resId = resId;
    }

    /**
     * Attempts to load the image into the given ImageView from this {@link ImageRequest}.
     *
     * @param request   the image request configuration (may be null)
     * @param imageView the target view (may be null)
     * @return true if the image was loaded successfully, false otherwise
     */
    public static boolean load(ImageRequest request, ImageView imageView, String side) {
        // Returns false without touching the view when either argument is null.
        if (request == null || imageView == null) return false;
        return request.loadImage(imageView, side);
    }

    /**
     * Convenience wrapper that loads and always shows or hides the ImageView
     * based on the result of the load operation.
     *
     * @param request   the image request configuration
     * @param imageView the target view
     * @param side
     */
    public static void loadAndShow(ImageRequest request, ImageView imageView, String side) {
        boolean loaded = load(request, imageView, side);
        if (imageView != null) {
            // INVISIBLE keeps the view's layout space, unlike setImages, which uses GONE.
            imageView.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void loadInto(ImageRequest request, ImageView view) {
        // A null side is passed through to loadImage.
        loadAndShow(request, view, null);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
    public Drawable getDrawable() {
        return drawable;
    }
    public int getResId() {
        return resId;
    }
    public Uri getUri() {
        return uri;
    }

    /**
     * Puts the request's bitmap, drawable, resource or URI into the view, the first one set in that
     * order. False when none is set. side names the side the image is shown on and is not needed
     * for these sources.
     */
    public boolean loadImage(ImageView imageView, String side) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else if (resId != -1) {
            imageView.setImageResource(resId);
        } else if (uri != null) {
            imageView.setImageURI(uri);
        } else {
            return false;
        }
        return true;
    }

    /**
     * imageView must be non-null because it is used without a check. A null primary hides the view
     * and ignores overlay, size and rounded.
     */
    public static void setImages(Drawable primary, int size, Drawable overlay, int overlaySize, boolean rounded, ImageView imageView) {
        if (primary != null) {
            if (overlay != null) {
                if (rounded) {
                    // With rounded set, both drawables and both sizes go to SizedDrawable. Without
                    // it, the two are combined at their own sizes.
                    imageView.setImageDrawable(new SizedDrawable(primary, overlay, size, overlaySize));
                } else {
                    imageView.setImageDrawable(UiUtils.combine(primary, overlay));
                }
            } else {
                if (rounded) {
                    // With no overlay, overlaySize is still passed along with size.
                    imageView.setImageDrawable(new SizedDrawable(primary, size, overlaySize));
                } else {
                    imageView.setImageDrawable(primary);
                }
            }
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setVisibility(View.GONE);
        }
    }
}
