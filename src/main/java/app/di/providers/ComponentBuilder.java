/*
 * List builder for FavoritesList pages; it only passes the injected page provider to
 * BaseListBuilder.
 */
package app.di.providers;

import javax.inject.Inject;
import javax.inject.Provider;

import app.list.BaseListBuilder;

public class ComponentBuilder extends BaseListBuilder<ComponentBuilder, FavoritesList> {
    @Inject
    ComponentBuilder(Provider<FavoritesList> fragmentProvider) {
        super(fragmentProvider);
    }
}
