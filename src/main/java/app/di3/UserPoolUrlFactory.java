/*
 * Builds a string from a base URL and a second string via NetworkModule.INSTANCE.userPoolUrl,
 * returned through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class UserPoolUrlFactory implements Provider<String> {
  private final Provider<String> baseUrlProvider;
  private final Provider<String> valueProvider;

  public UserPoolUrlFactory(Provider<String> baseUrlProvider, Provider<String> valueProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.valueProvider = valueProvider;
  }

  @Override
  public String get() {
    // Both inputs are plain Strings, so only the order of the constructor's arguments keeps the
    // base URL and the value apart; swapping them still compiles.
    return provideStringPair(baseUrlProvider.get(), valueProvider.get());
  }

  public static String provideStringPair(String baseUrl, String value) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.userPoolUrl(baseUrl, value));
  }
}
