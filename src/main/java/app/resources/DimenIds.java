/*
 * Exposes two dimension resource ids from the core R class as constants.
 */
package app.resources;

import de.elmenex.messeapp.core.R;

public final class DimenIds {
    public static final int firstId = R.dimen.appBarBoth;

    public static final int secondId = R.dimen.width_barcode_scanner_frame;
}
