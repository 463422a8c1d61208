/*
 * Supplies a LoaderFactory by handing an optional branded loader factory and a fallback to
 * BrandedLoaderFactoryModule.Companion, returning the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.geofence.LoaderFactory;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class LoaderFactoryFactory implements Provider<LoaderFactory> {
  private final Provider<Optional<LoaderFactory>> brandedProvider;
  private final Provider<LoaderFactory> defaultProvider;

  public LoaderFactoryFactory(Provider<Optional<LoaderFactory>> brandedProvider,
      Provider<LoaderFactory> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public LoaderFactory get() {
    // Both providers are resolved on each call, branded first, so the fallback is constructed even
    // when a branded one exists.
    return provideLoaderFactory(brandedProvider.get(), defaultProvider.get());
  }

  public static LoaderFactory provideLoaderFactory(Optional<LoaderFactory> branded, LoaderFactory fallback) {
    return ClassNameResolver.checkNotNull(BrandedLoaderFactoryModule.Companion.provideLoaderFactory(branded, fallback));
  }
}
