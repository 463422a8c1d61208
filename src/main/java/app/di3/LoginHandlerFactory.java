/*
 * Supplies a LoginHandler by handing an optional branded handler and a fallback handler to
 * BrandedLoginHandlerModule.Companion, returning the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.match.LoginHandler;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class LoginHandlerFactory implements Provider<LoginHandler> {
  private final Provider<Optional<LoginHandler>> brandedProvider;
  private final Provider<LoginHandler> defaultProvider;

  public LoginHandlerFactory(Provider<Optional<LoginHandler>> brandedProvider,
      Provider<LoginHandler> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public LoginHandler get() {
    // Both providers are called each time, branded first, so the fallback handler is always built
    // before the module call.
    return provideLoginHandler(brandedProvider.get(), defaultProvider.get());
  }

  public static LoginHandler provideLoginHandler(Optional<LoginHandler> branded, LoginHandler fallback) {
    return ClassNameResolver.checkNotNull(BrandedLoginHandlerModule.Companion.provideLoginHandler(branded, fallback));
  }
}
