/*
 * Assigns a ToolbarContext to a CoreBaseFragment's contextProvider field from outside the
 * fragment's own code.
 */
package de.elmenex.messeapp.core.fragments;

import app.navigation.ToolbarContext;

public final class ContextProviderInjector {
    public static void injectContextProvider(CoreBaseFragment fragment, ToolbarContext contextProvider) {
        fragment.contextProvider = contextProvider;
    }
}
