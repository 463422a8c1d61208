/*
 * Exposes one string resource id from the core R class as a constant.
 */
package app.resources;

import de.elmenex.messeapp.core.R;

public final class StringIds {
    public static final int resourceId = R.string.SCANNER_NO_CAMERA;
}
