package app.ui.style;

import android.content.Context;

import app.ui.util.UiUtils;

/**
 * Represents a size value.
 * Can be specified in pixels (px), density-independent pixels (dp),
 * or as a dimension resource ID.
 */
public class Dimension {
    /**
     * Integer.MIN_VALUE marks a field as unset, so 0 and negative values remain valid sizes.
     */
    private int px = Integer.MIN_VALUE;     // Pixel value
    private int dp = Integer.MIN_VALUE;     // Density-independent pixel value
    private int dimenResId = Integer.MIN_VALUE; // Dimension resource ID

    /**
     * Resolves the actual pixel value:
     * <p>
     * - If a direct pixel value is set, return it
     * - If a dp value is set, convert it to pixels
     * - If a resource ID is set, resolve to pixel size
     * - Returns 0 if nothing is set
     *
     * @param context used to resolve resources
     * @return the size in pixels
     */
    public int getSize(Context context) {
        // Precedence is px, then dp, then the resource. A later setDp does not override an earlier
        // setPx.
        if (px != Integer.MIN_VALUE) {
            return px; // Direct pixel value
        }

        if (dp != Integer.MIN_VALUE) {
            // Convert dp to px
            return (int) UiUtils.dpToPx(dp, context);
        }

        if (dimenResId != Integer.MIN_VALUE) {
            // Resolve from dimension resource
            return context.getResources().getDimensionPixelSize(dimenResId);
        }

        // Nothing was set
        return 0;
    }

    /**
     * Sets the value in density-independent pixels.
     */
    public void setDp(int dp) {
        this.dp = dp;
    }

    /**
     * Sets the value in absolute pixels.
     */
    public void setPx(int px) {
        this.px = px;
    }
}
