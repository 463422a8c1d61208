/*
 * Draws a drawable at a fixed square size inside a circular clip, with an optional overlay square
 * in the lower right corner outside the clip. Both children are placed at each draw from the top
 * left of this drawable's bounds, so the bounds' size is not used. Intrinsic width and height both
 * report size.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable of a fixed size: the primary drawable clipped to a circle of diameter size, with an
 * optional overlay of overlaySize in the lower right corner.
 */
public class SizedDrawable extends Drawable {
    private final Drawable primary;
    private final Drawable overlay;
    private final int size;
    private final int overlaySize;
    private final Path clip = new Path();

    public SizedDrawable(Drawable primary, Drawable overlay, int size, int overlaySize) {
        this.primary = primary;
        this.overlay = overlay;
        this.size = size;
        this.overlaySize = overlaySize;
    }

    public SizedDrawable(Drawable primary, int size, int overlaySize) {
        this(primary, null, size, overlaySize);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final int left = bounds.left;
        final int top = bounds.top;
        canvas.save();
        clip.reset();
        // The circle is centred in the size square: size 48 at bounds left 10, top 20 gives centre
        // (34, 44) and radius 24.
        clip.addCircle(left + size / 2f, top + size / 2f, size / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        primary.setBounds(left, top, left + size, top + size);
        primary.draw(canvas);
        // Restoring before the overlay keeps it unclipped, so it can cover the circle's edge.
        canvas.restore();
        if (overlay != null) {
            // With size 48 and overlaySize 16 at left 10, top 20, the overlay spans (42, 52) to
            // (58, 68).
            overlay.setBounds(left + size - overlaySize, top + size - overlaySize, left + size, top + size);
            overlay.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        primary.setAlpha(alpha);
        if (overlay != null) {
            overlay.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the primary drawable gets the filter; the overlay keeps its colours.
        primary.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
