/*
 * Exposes one color resource id from the core R class as a constant.
 */
package app.resources;

import de.elmenex.messeapp.core.R;

public final class ColorIds {
    public static final int resourceId = R.color.messeapp_theme_2;
}
