package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads banner and photo bitmaps from the files dir (paths or file:// URLs) or the assets.
 */
public final class BannerImageLoader {

    private static final String TAG = "BannerImageLoader";

    private BannerImageLoader() {
    }

    /**
     * Decodes the image at path, or the asset of that name when fromAssets is set; null when it
     * can't be read or decoded.
     */
    public static Bitmap loadBitmap(Context context, String path, boolean fromAssets) {
        if (path == null) {
            return null;
        }
        if (fromAssets) {
            try (InputStream stream = context.getAssets().open(path)) {
                return BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                Log.w(TAG, "no asset " + path, e);
                return null;
            }
        }
        return BitmapFactory.decodeFile(toFilePath(path));
    }

    /**
     * Turns the bitmap upright as the EXIF orientation of the file at path says; the bitmap itself
     * when the file has no rotation or can't be read.
     */
    public static Bitmap prepareBitmap(Bitmap bitmap, String path) {
        int degrees;
        try {
            degrees = new ExifInterface(toFilePath(path)).getRotationDegrees();
        } catch (IOException e) {
            Log.w(TAG, "no exif data in " + path, e);
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static String toFilePath(String path) {
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }
}
