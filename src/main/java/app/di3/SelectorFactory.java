/*
 * Supplies a Selector by handing an optional branded selector and a fallback to
 * LocalSelectorModule.Companion.provideSelector, the same module LocalSelectorFactory uses. The
 * result goes through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import geofencing2.Selector;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class SelectorFactory implements Provider<Selector> {
  private final Provider<Optional<Selector>> brandedProvider;
  private final Provider<Selector> defaultProvider;

  public SelectorFactory(Provider<Optional<Selector>> brandedProvider, Provider<Selector> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public Selector get() {
    // The fallback is resolved on every call, after the branded provider.
    return provideSelector(brandedProvider.get(), defaultProvider.get());
  }

  public static Selector provideSelector(Optional<Selector> branded, Selector fallback) {
    return ClassNameResolver.checkNotNull(LocalSelectorModule.Companion.provideSelector(branded, fallback));
  }
}
