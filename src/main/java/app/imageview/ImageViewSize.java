/*
 * Immutable pair of pixel width and height with value semantics. Two instances are equal exactly
 * when both numbers match, hashCode is consistent with that equality, and toString prints both
 * fields.
 */
package app.imageview;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ImageViewSize {

    private final int widthPx;

    private final int heightPx;

    public ImageViewSize(int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    public final int getHeightPx() {
        return heightPx;
    }

    public final int getWidthPx() {
        return widthPx;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageViewSize)) {
            return false;
        }

        ImageViewSize otherSize = (ImageViewSize) other;
        if (widthPx != otherSize.widthPx) {
            return false;
        }

        return heightPx == otherSize.heightPx;
    }

    @Override
    public int hashCode() {
        // Width is weighted by 31 and height is added, so (2, 3) hashes to 2*31+3 = 65 while (3,
        // 2) hashes to 95.
        int widthPx = Integer.hashCode(this.widthPx);
        return Integer.hashCode(heightPx) + widthPx * 31;
    }

    @NotNull
    @Override
    public String toString() {
        return "ImageViewSize(widthPx=" + widthPx + ", heightPx=" + heightPx + ")";
    }

}
