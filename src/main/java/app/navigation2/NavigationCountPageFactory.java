/*
 * Static helper that creates a counting navigation page from the component it uses to find items
 * by name.
 */
package app.navigation2;

import app.pages.AppComponent;

import javax.inject.Provider;

public final class NavigationCountPageFactory {

    public NavigationCountPageFactory() {
    }

    public static NavigationCountPage create(AppComponent itemCounter) {
        return new NavigationCountPage(itemCounter);
    }
}
