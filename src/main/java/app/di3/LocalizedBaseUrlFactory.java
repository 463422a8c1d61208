/*
 * Builds a URL string through NetworkModule.INSTANCE.localizedBaseUrl. get() gathers a base URL
 * and the AbstractAppSettings and passes both to the static provideVersionString. That method
 * returns the module's result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.AbstractAppSettings;

/**
 * Provides the string from localizedBaseUrl. Each get() resolves the base URL, then the settings.
 */
public final class LocalizedBaseUrlFactory implements Provider<String> {
  /**
   * Both fields hold providers, so every get() reads the current values rather than copies taken
   * at construction.
   */
  private final Provider<String> baseUrlProvider;
  private final Provider<AbstractAppSettings> settingsProvider;

  public LocalizedBaseUrlFactory(Provider<String> baseUrlProvider, Provider<AbstractAppSettings> settingsProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public String get() {
    return provideVersionString(baseUrlProvider.get(), settingsProvider.get());
  }

  /**
   * The order, base URL then settings, matches localizedBaseUrl's parameters.
   */
  public static String provideVersionString(String baseUrl, AbstractAppSettings settings) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.localizedBaseUrl(baseUrl, settings));
  }
}
