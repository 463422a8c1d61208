package de.elmenex.messeapp.core;

/**
 * Holds a single resource id.
 */
public final class ValueResIds {

    /**
     * Hard-coded literal; it does not follow regenerated resource ids.
     */
    public static final int VALUE_ID = 0x7f050006;

}
