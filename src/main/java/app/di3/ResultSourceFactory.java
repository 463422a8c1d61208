/*
 * Supplies a ResultSource by handing an optional branded source and a fallback to
 * BrandedResultSourceModule.BrandedServiceProvider, returning the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.geofence.ResultSource;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class ResultSourceFactory implements Provider<ResultSource> {
  private final Provider<Optional<ResultSource>> brandedProvider;
  private final Provider<ResultSource> defaultProvider;

  public ResultSourceFactory(Provider<Optional<ResultSource>> brandedProvider,
      Provider<ResultSource> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public ResultSource get() {
    // Both providers are resolved on each call, branded first, so the fallback is created whether
    // or not the Optional holds a value.
    return provideResultSource(brandedProvider.get(), defaultProvider.get());
  }

  public static ResultSource provideResultSource(Optional<ResultSource> branded, ResultSource fallback) {
    return ClassNameResolver.checkNotNull(BrandedResultSourceModule.BrandedServiceProvider.provideResultSource(branded, fallback));
  }
}
