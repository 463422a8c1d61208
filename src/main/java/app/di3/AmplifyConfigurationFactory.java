/*
 * Supplies an AmplifyConfiguration for injection. It takes a Context from its provider, hands it
 * to NetworkModule.INSTANCE.loadAmplifyConfiguration, and returns the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import android.content.Context;

import com.amplifyframework.core.AmplifyConfiguration;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class AmplifyConfigurationFactory implements Provider<AmplifyConfiguration> {
  private final Provider<Context> contextProvider;

  public AmplifyConfigurationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AmplifyConfiguration get() {
    return provideAmplifyConfiguration(contextProvider.get());
  }

  /**
   * Static, so callers that already hold a Context can use it without a factory instance; get()
   * forwards here.
   */
  public static AmplifyConfiguration provideAmplifyConfiguration(Context context) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.loadAmplifyConfiguration(context));
  }
}
