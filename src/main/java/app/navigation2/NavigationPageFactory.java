/*
 * Static helper that creates a plain navigation page through its constructor.
 */
package app.navigation2;

import javax.inject.Provider;

public final class NavigationPageFactory {

    public NavigationPageFactory() {
    }

    public static NavigationPage create() {
        return new NavigationPage();
    }
}
