package app.di3;

import javax.inject.Provider;

import app.geofence.ResultSource;
import branding.BrandedInstance;
import app.inject.ClassNameResolver;

/**
 * The module chooses between branded and fallback. Both providers are resolved on every get(),
 * even when the fallback goes unused.
 */
public final class ResultSourceFactory implements Provider<ResultSource> {
  private final Provider<BrandedInstance<ResultSource>> brandedProvider;
  private final Provider<ResultSource> defaultProvider;

  public ResultSourceFactory(Provider<BrandedInstance<ResultSource>> brandedProvider,
      Provider<ResultSource> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public ResultSource get() {
    return provideResultSource(brandedProvider.get(), defaultProvider.get());
  }

  public static ResultSource provideResultSource(BrandedInstance<ResultSource> branded, ResultSource fallback) {
    return ClassNameResolver.checkNotNull(BrandedServiceModule.instance.provideResultSource(branded, fallback));
  }
}
