/*
 * Supplies a PublicTransportService from an optional branded instance alone, with no fallback
 * provider. It goes through PublicTransportModule.Companion.providePublicTransportApi and returns
 * the result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.publictransport.PublicTransportService;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class PublicTransportServiceFactory implements Provider<PublicTransportService> {
  private final Provider<Optional<PublicTransportService>> brandedProvider;

  public PublicTransportServiceFactory(Provider<Optional<PublicTransportService>> brandedProvider) {
    this.brandedProvider = brandedProvider;
  }

  @Override
  public PublicTransportService get() {
    return providePublicTransportService(brandedProvider.get());
  }

  public static PublicTransportService providePublicTransportService(
      Optional<PublicTransportService> branded) {
    // How an absent Optional is handled is left to the module call; this class adds no default of
    // its own.
    return ClassNameResolver.checkNotNull(PublicTransportModule.Companion.providePublicTransportApi(branded));
  }
}
