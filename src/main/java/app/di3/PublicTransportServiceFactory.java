package app.di3;

import javax.inject.Provider;

import app.publictransport.PublicTransportService;
import branding.BrandedInstance;
import app.inject.ClassNameResolver;

/**
 * Only a branded instance is supplied, with no fallback provider. The module's result goes through
 * checkNotNull before it is returned.
 */
public final class PublicTransportServiceFactory implements Provider<PublicTransportService> {
  private final Provider<BrandedInstance<PublicTransportService>> brandedProvider;

  public PublicTransportServiceFactory(Provider<BrandedInstance<PublicTransportService>> brandedProvider) {
    this.brandedProvider = brandedProvider;
  }

  @Override
  public PublicTransportService get() {
    return providePublicTransportService(brandedProvider.get());
  }

  public static PublicTransportService providePublicTransportService(
      BrandedInstance<PublicTransportService> branded) {
    return ClassNameResolver.checkNotNull(PublicTransportModule.instance.providePublicTransportService(branded));
  }
}
