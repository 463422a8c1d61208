/*
 * Three fixed int constants; as static final literals they are inlined into every caller.
 */
package de.elmenex.messeapp.core;

public final class ImportFlag {
    public static final int resourceTripleA = 2131886080;
    public static final int resourceTripleB = 2131886082;
    public static final int resourceTripleC = 2131886086;
}
