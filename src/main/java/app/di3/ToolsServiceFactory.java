/*
 * Supplies a LinkHandler by handing an optional branded handler and a fallback to
 * BrandedLinkHandlerModule.BrandedToolsProvider.provideLinkHandler, returning the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import com.google.common.base.Optional;
import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.tools.LinkHandler;

public final class ToolsServiceFactory implements Provider<LinkHandler> {
  private final Provider<Optional<LinkHandler>> brandedProvider;
  private final Provider<LinkHandler> defaultProvider;

  public ToolsServiceFactory(Provider<Optional<LinkHandler>> brandedProvider,
      Provider<LinkHandler> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public LinkHandler get() {
    // Both providers are resolved on each call, branded then fallback, so the fallback handler is
    // built regardless of the Optional.
    return provideToolsService(brandedProvider.get(), defaultProvider.get());
  }

  public static LinkHandler provideToolsService(Optional<LinkHandler> branded, LinkHandler fallback) {
    return ClassNameResolver.checkNotNull(BrandedLinkHandlerModule.BrandedToolsProvider.provideLinkHandler(branded, fallback));
  }
}
