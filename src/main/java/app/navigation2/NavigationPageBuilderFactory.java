/*
 * Static helper that wraps a provider of navigation pages in a new navigation page builder.
 */
package app.navigation2;

import javax.inject.Provider;

public final class NavigationPageBuilderFactory {

    public NavigationPageBuilderFactory() {
    }

    public static NavigationPageBuilder create(Provider<NavigationPage> provider) {
        return new NavigationPageBuilder(provider);
    }
}
