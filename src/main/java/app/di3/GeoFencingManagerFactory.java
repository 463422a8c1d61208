/*
 * Supplies a GeoFencingManager by handing an optional branded manager and a fallback manager to
 * GeoFencingModule.GeoFencingProvider, and returns its answer through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import geofencing.GeoFencingManager;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class GeoFencingManagerFactory implements Provider<GeoFencingManager> {
  private final Provider<Optional<GeoFencingManager>> brandedProvider;
  private final Provider<GeoFencingManager> defaultProvider;

  public GeoFencingManagerFactory(Provider<Optional<GeoFencingManager>> brandedProvider,
      Provider<GeoFencingManager> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public GeoFencingManager get() {
    // Both providers are called on every get(), branded first, so the fallback manager is created
    // even when the Optional holds a value.
    return provideGeoFencingManager(brandedProvider.get(), defaultProvider.get());
  }

  public static GeoFencingManager provideGeoFencingManager(Optional<GeoFencingManager> branded,
      GeoFencingManager fallback) {
    return ClassNameResolver.checkNotNull(GeoFencingModule.GeoFencingProvider.provideGeoFencingManager(branded, fallback));
  }
}
