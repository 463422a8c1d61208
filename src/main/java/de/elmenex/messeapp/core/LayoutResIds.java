package de.elmenex.messeapp.core;

/**
 * Holds a single resource id.
 */
public final class LayoutResIds {

    /**
     * Hard-coded literal; it does not follow regenerated resource ids.
     */
    public static final int LAYOUT_ID = 0x7f030003;

}
