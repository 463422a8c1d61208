/*
 * Static helper that wraps a provider of layout pages in a new layout page builder.
 */
package app.navigation2;

import javax.inject.Provider;

public final class LayoutPageBuilderFactory {

    public LayoutPageBuilderFactory() {
    }

    public static LayoutPageBuilder create(Provider<LayoutPage> provider) {
        return new LayoutPageBuilder(provider);
    }
}
