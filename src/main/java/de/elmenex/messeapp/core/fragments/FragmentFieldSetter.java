/*
 * Assigns a LinkHandler directly to a NewsItemStoryFragment's actionHandler field, which must stay
 * visible within this package.
 */
package de.elmenex.messeapp.core.fragments;

import de.elmenex.messeapp.core.tools.LinkHandler;

public final class FragmentFieldSetter {

    public static void injectActionHandler(NewsItemStoryFragment fragment, LinkHandler actionHandler) {
        fragment.actionHandler = actionHandler;
    }
}
