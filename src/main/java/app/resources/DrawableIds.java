/*
 * Exposes one drawable resource id from the core R class as a constant.
 */
package app.resources;

import de.elmenex.messeapp.core.R;

public final class DrawableIds {
    public static final int resourceId = R.drawable.bg_capture_bar_top;
}
