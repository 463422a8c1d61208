/*
 * Builds one URL string from two injected providers. get() asks each provider once and hands both
 * values to the static provideLocaleString. That method passes them to
 * NetworkModule.INSTANCE.appDeviceSotUrl and returns the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.AbstractAppSettings;

/**
 * Provides the string from appDeviceSotUrl. Each get() resolves the base URL, then the settings.
 */
public final class AppDeviceSotUrlFactory implements Provider<String> {
  /**
   * Only providers are stored, so nothing is cached between get() calls.
   */
  private final Provider<String> baseUrlProvider;
  private final Provider<AbstractAppSettings> settingsProvider;

  public AppDeviceSotUrlFactory(Provider<String> baseUrlProvider, Provider<AbstractAppSettings> settingsProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public String get() {
    return provideLocaleString(baseUrlProvider.get(), settingsProvider.get());
  }

  /**
   * Static, so the same path works without an instance.
   */
  public static String provideLocaleString(String baseUrl, AbstractAppSettings settings) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.appDeviceSotUrl(baseUrl, settings));
  }
}
