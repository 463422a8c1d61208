package app.di3;

import javax.inject.Provider;

import app.ralnezo.RalneZo;
import branding.BrandedInstance;
import app.inject.ClassNameResolver;

/**
 * Only a branded instance is supplied, with no fallback. The module's result goes through
 * checkNotNull.
 */
public final class RalneZoFactory implements Provider<RalneZo> {
  private final Provider<BrandedInstance<RalneZo>> brandedProvider;

  public RalneZoFactory(Provider<BrandedInstance<RalneZo>> brandedProvider) {
    this.brandedProvider = brandedProvider;
  }

  @Override
  public RalneZo get() {
    return provideRalneZo(brandedProvider.get());
  }

  public static RalneZo provideRalneZo(BrandedInstance<RalneZo> branded) {
    return ClassNameResolver.checkNotNull(CustomEntitiesModule.instance.provideRalneZo(branded));
  }
}
