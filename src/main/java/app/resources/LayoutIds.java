/*
 * Exposes three layout resource ids from the core R class as constants, under the names firstId,
 * secondId and thirdId.
 */
package app.resources;

import de.elmenex.messeapp.core.R;

public final class LayoutIds {
    public static final int firstId = R.layout.item_debug_entry;

    public static final int secondId = R.layout.row_section_header_light;

    public static final int thirdId = R.layout.toolbar_login_button;
}
