package app.ui.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import app.ui.util.UiUtils;

/**
 * Stores or resolves color information for UI elements.
 * <p>
 * This class encapsulates either a resolved integer color or a color resource ID,
 * and provides utility methods to apply the color to TextViews or GradientDrawables.
 */
public class ColorTint {
    /** Resolved integer color value (0 means "not set"). */
    private int color = 0;
    /** Color resource ID (-1 means "not set"). */
    private int colorResId = -1;

    /**
     * Applies a color to the given TextView.
     * If a fixed color or color resource ID is set, it uses that.
     * Otherwise, it applies the provided fallback ColorStateList.
     */
    public void applyTextColor(TextView v, ColorStateList fallbackColors) {
        // A fixed color of 0 counts as unset, so Color.TRANSPARENT cannot be stored as a fixed
        // color and falls through to the resource ID. The fixed color always wins over the
        // resource ID.
        if (color != 0) {
            v.setTextColor(color);
        } else if (colorResId != -1) {
            // The resource is resolved on every call and not cached here, unlike resolveColor.
            v.setTextColor(ContextCompat.getColor(v.getContext(), colorResId));
        } else if (fallbackColors != null) {
            v.setTextColor(fallbackColors);
        }
    }

    /**
     * Applies a ColorTint to the given TextView.
     * If the tint is null, the fallback colors are applied.
     */
    public static void applyTextColor(ColorTint tint, TextView v, ColorStateList fallback) {
        // A null view makes this a no-op. A null tint applies the fallback as given.
        if (tint != null && v != null) {
            tint.applyTextColor(v, fallback);
        } else if (v != null && fallback != null) {
            v.setTextColor(fallback);
        }
    }

    /**
     * Applies a fixed color or resource ID to a GradientDrawable background.
     * Does nothing if neither is set.
     */
    public void applyBackground(Context context, GradientDrawable bg) {
        // Same precedence as applyTextColor. When neither color is set the drawable keeps its
        // current color.
        if (color != 0) {
            bg.setColor(color);
        } else if (colorResId != -1) {
            bg.setColor(ContextCompat.getColor(context, colorResId));
        }
    }

    /**
     * Applies a ColorTint to the given GradientDrawable background.
     * If the tint is null, the background is made transparent.
     */
    public static void applyBackgroundColor(ColorTint tint, Context context, GradientDrawable bg) {
        // A null tint clears the background to transparent instead of leaving the old color.
        if (tint != null && bg != null) {
            tint.applyBackground(context, bg);
        } else if (bg != null) {
            bg.setColor(Color.TRANSPARENT);
        }
    }

    /**
     * Resolves the color. If a fixed color is set, returns it.
     * If a color resource ID is set, resolves and caches the color.
     *
     * @return the resolved color as an integer
     */
    public int resolveColor(Context context) {
        // The resolved resource color is stored in color, so later setColorResId calls have no
        // effect until setColor(0) clears it.
        if (color == 0 && colorResId != -1) {
            color = ContextCompat.getColor(context, colorResId);
        }
        return color;
    }

    /**
     * Returns the resolved color, or falls back to a color resolved from an attribute or default resource.
     *
     * @param attr        the attribute to fall back to
     * @param defaultRes  the fallback color resource
     * @return the resolved color as an integer
     */
    public int getColorOrDefault(Context context, @AttrRes int attr, @ColorRes int defaultRes) {
        int resolved = resolveColor(context);
        // A resolved color of 0 is treated as missing, so the theme attribute or default resource
        // is used.
        return resolved != 0 ? resolved : UiUtils.getColorFromAttr(context, attr, defaultRes);
    }

    /**
     * Static version of {@link #getColorOrDefault(android.content.Context, int, int)}.
     * If the tint is null, resolves the fallback directly.
     */
    public static int resolveColorOrDefault(ColorTint tint, Context context, @AttrRes int attr, @ColorRes int defaultRes) {
        return tint != null
                ? tint.getColorOrDefault(context, attr, defaultRes)
                : UiUtils.getColorFromAttr(context, attr, defaultRes);
    }

    /**
     * Sets a fixed integer color.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Sets a color resource ID.
     */
    public void setColorResId(int colorResId) {
        this.colorResId = colorResId;
    }
}
