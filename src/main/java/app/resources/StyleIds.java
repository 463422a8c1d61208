/*
 * Exposes one style resource id from the core R class as a constant.
 */
package app.resources;

import de.elmenex.messeapp.core.R;

public final class StyleIds {
    public static final int resourceId = R.style.Theme_Messeapp_Dialog_Alert_Accent;
}
