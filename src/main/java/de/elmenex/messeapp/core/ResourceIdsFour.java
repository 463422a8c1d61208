/*
 * Four fixed int constants; callers compile in these literals, so editing a value means
 * recompiling them.
 */
package de.elmenex.messeapp.core;

public final class ResourceIdsFour {
    public static final int resourceFourA = 2132017165;

    public static final int resourceFourB = 2132017429;

    public static final int resourceFourC = 2132017449;

    public static final int resourceFourD = 2132017452;
}
