package app.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Small helpers for colours, sizes and drawables of the style classes.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /**
     * The colour of the theme attribute attr; the colour resource defaultRes when the theme does
     * not define it.
     */
    public static int getColorFromAttr(Context context, @AttrRes int attr, @ColorRes int defaultRes) {
        final TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
        }
        return ContextCompat.getColor(context, defaultRes);
    }

    public static float dpToPx(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The overlay drawn over the primary drawable, both at their own sizes.
     */
    public static Drawable combine(Drawable primary, Drawable overlay) {
        return new LayerDrawable(new Drawable[]{primary, overlay});
    }
}
