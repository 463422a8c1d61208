/*
 * Provider that creates a new ComponentBuilder on every get() around the stored FavoritesList
 * provider; the static newInstance does the same for callers that already hold a provider.
 */
package app.di.providers;

import javax.inject.Provider;

public final class ComponentBuilderFactory implements Provider<ComponentBuilder> {
  private final Provider<FavoritesList> fragmentProvider;

  public ComponentBuilderFactory(Provider<FavoritesList> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ComponentBuilder get() {
    return newInstance(fragmentProvider);
  }

  public static ComponentBuilder newInstance(Provider<FavoritesList> fragmentProvider) {
    return new ComponentBuilder(fragmentProvider);
  }
}
