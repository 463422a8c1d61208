/*
 * Static helper that wraps a provider of counting navigation pages in a new builder for them.
 */
package app.navigation2;

import javax.inject.Provider;

public final class NavigationCountPageBuilderFactory {

    public NavigationCountPageBuilderFactory() {
    }

    public static NavigationCountPageBuilder create(Provider<NavigationCountPage> provider) {
        return new NavigationCountPageBuilder(provider);
    }
}
