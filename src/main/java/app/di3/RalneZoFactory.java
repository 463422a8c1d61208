/*
 * Supplies a RalneZo from an optional branded instance only, via
 * CustomEntitiesModule.Companion.provideRalneZo, returning it through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.ralnezo.RalneZo;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class RalneZoFactory implements Provider<RalneZo> {
  private final Provider<Optional<RalneZo>> brandedProvider;

  public RalneZoFactory(Provider<Optional<RalneZo>> brandedProvider) {
    this.brandedProvider = brandedProvider;
  }

  @Override
  public RalneZo get() {
    // There is no fallback provider, so an absent Optional is left to the module call.
    return provideRalneZo(brandedProvider.get());
  }

  public static RalneZo provideRalneZo(Optional<RalneZo> branded) {
    return ClassNameResolver.checkNotNull(CustomEntitiesModule.Companion.provideRalneZo(branded));
  }
}
