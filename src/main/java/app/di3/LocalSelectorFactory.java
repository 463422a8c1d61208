/*
 * Supplies a LocalSelector by handing an optional branded selector and a fallback to
 * LocalSelectorModule.Companion.provideLocalSelector, returning the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import geofencing2.LocalSelector;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class LocalSelectorFactory implements Provider<LocalSelector> {
  private final Provider<Optional<LocalSelector>> brandedProvider;
  private final Provider<LocalSelector> defaultProvider;

  public LocalSelectorFactory(Provider<Optional<LocalSelector>> brandedProvider,
      Provider<LocalSelector> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public LocalSelector get() {
    // The fallback provider runs on every get(), after the branded one, whatever the Optional
    // holds.
    return provideLocalSelector(brandedProvider.get(), defaultProvider.get());
  }

  public static LocalSelector provideLocalSelector(Optional<LocalSelector> branded, LocalSelector fallback) {
    return ClassNameResolver.checkNotNull(LocalSelectorModule.Companion.provideLocalSelector(branded, fallback));
  }
}
