package app.di3;

import javax.inject.Provider;

import app.geofencing.impl.GeoFencingManager;
import branding.BrandedInstance;
import app.inject.ClassNameResolver;

/**
 * The module chooses between branded and fallback managers. Both providers are resolved on every
 * get(), even when one goes unused.
 */
public final class GeoFencingManagerFactory implements Provider<GeoFencingManager> {
  private final Provider<BrandedInstance<GeoFencingManager>> brandedProvider;
  private final Provider<GeoFencingManager> defaultProvider;

  public GeoFencingManagerFactory(Provider<BrandedInstance<GeoFencingManager>> brandedProvider,
      Provider<GeoFencingManager> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public GeoFencingManager get() {
    return provideGeoFencingManager(brandedProvider.get(), defaultProvider.get());
  }

  public static GeoFencingManager provideGeoFencingManager(BrandedInstance<GeoFencingManager> branded,
      GeoFencingManager fallback) {
    return ClassNameResolver.checkNotNull(GeoFencingModule.instance.provideGeoFencingManager(branded, fallback));
  }
}
