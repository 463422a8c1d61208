/*
 * Supplies a SuggestionSource by handing an optional branded source and a fallback to
 * BrandedSuggestionSourceModule.Companion, returning the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.suggest.SuggestionSource;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class SuggestionSourceFactory implements Provider<SuggestionSource> {
  private final Provider<Optional<SuggestionSource>> brandedProvider;
  private final Provider<SuggestionSource> defaultProvider;

  public SuggestionSourceFactory(Provider<Optional<SuggestionSource>> brandedProvider,
      Provider<SuggestionSource> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public SuggestionSource get() {
    // The branded provider is resolved first and the fallback second, on every call, whether or
    // not the Optional holds a value.
    return provideSuggestionSource(brandedProvider.get(), defaultProvider.get());
  }

  public static SuggestionSource provideSuggestionSource(Optional<SuggestionSource> branded,
      SuggestionSource fallback) {
    return ClassNameResolver.checkNotNull(BrandedSuggestionSourceModule.Companion.provideSuggestionSource(branded, fallback));
  }
}
