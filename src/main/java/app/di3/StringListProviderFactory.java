/*
 * Supplies a StringListProvider by handing an optional branded provider and a fallback to
 * BrandedStringListProviderModule.Companion, returning the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.match.StringListProvider;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class StringListProviderFactory implements Provider<StringListProvider> {
  private final Provider<Optional<StringListProvider>> brandedProvider;
  private final Provider<StringListProvider> defaultProvider;

  public StringListProviderFactory(Provider<Optional<StringListProvider>> brandedProvider,
      Provider<StringListProvider> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public StringListProvider get() {
    // Both providers are resolved on each call, branded first, so the fallback is constructed even
    // when the Optional is present, and any side effects of building it happen every time.
    return provideStringListProvider(brandedProvider.get(), defaultProvider.get());
  }

  public static StringListProvider provideStringListProvider(Optional<StringListProvider> branded,
      StringListProvider fallback) {
    return ClassNameResolver.checkNotNull(BrandedStringListProviderModule.Companion.provideStringListProvider(branded, fallback));
  }
}
