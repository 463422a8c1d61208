package app.di3;

import javax.inject.Provider;

import app.match.LoginHandler;
import branding.BrandedInstance;
import app.inject.ClassNameResolver;

/**
 * The module chooses between branded and fallback handlers. Both providers are resolved on every
 * get().
 */
public final class LoginHandlerFactory implements Provider<LoginHandler> {
  private final Provider<BrandedInstance<LoginHandler>> brandedProvider;
  private final Provider<LoginHandler> defaultProvider;

  public LoginHandlerFactory(Provider<BrandedInstance<LoginHandler>> brandedProvider,
      Provider<LoginHandler> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public LoginHandler get() {
    return provideLoginHandler(brandedProvider.get(), defaultProvider.get());
  }

  public static LoginHandler provideLoginHandler(BrandedInstance<LoginHandler> branded, LoginHandler fallback) {
    return ClassNameResolver.checkNotNull(BrandedSearchModule.instance.provideLoginHandler(branded, fallback));
  }
}
