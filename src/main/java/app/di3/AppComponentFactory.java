/*
 * Supplies an AppComponent by handing an optional branded component and a fallback component to
 * BrandedAppComponentModule.Companion, then returning the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.pages.AppComponent;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class AppComponentFactory implements Provider<AppComponent> {
  private final Provider<Optional<AppComponent>> brandedProvider;
  private final Provider<AppComponent> defaultProvider;

  public AppComponentFactory(Provider<Optional<AppComponent>> brandedProvider,
      Provider<AppComponent> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public AppComponent get() {
    // Both providers are resolved on every call, branded first, so the fallback component is built
    // even when the Optional holds a value.
    return provideAppComponent(brandedProvider.get(), defaultProvider.get());
  }

  public static AppComponent provideAppComponent(Optional<AppComponent> branded, AppComponent fallback) {
    return ClassNameResolver.checkNotNull(BrandedAppComponentModule.Companion.provideAppComponent(branded, fallback));
  }
}
