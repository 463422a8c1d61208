/*
 * Builds AmplifyClient instances for dependency injection. It keeps one javax.inject Provider for
 * each constructor argument. On every get call it pulls a value from each of the five providers
 * and passes them to the AmplifyClient constructor through newInstance.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl;

import android.content.Context;

import com.amplifyframework.core.AmplifyConfiguration;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.TopicManager;

import app.match.UserProfileStore;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AmplifyClient_Factory implements Provider<AmplifyClient> {
  // The providers are called only inside get, so each client receives whatever they return at that
  // moment, not values captured when the factory was built.
  private final Provider<AmplifyConfiguration> amplifyConfigurationProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<TopicManager> topicManagerProvider;

  private final Provider<AbstractAppSettings> appSettingsProvider;

  private final Provider<UserProfileStore> userProfileHelperProvider;

  public AmplifyClient_Factory(Provider<AmplifyConfiguration> amplifyConfigurationProvider,
      Provider<Context> appContextProvider, Provider<TopicManager> topicManagerProvider,
      Provider<AbstractAppSettings> appSettingsProvider,
      Provider<UserProfileStore> userProfileHelperProvider) {
    this.amplifyConfigurationProvider = amplifyConfigurationProvider;
    this.appContextProvider = appContextProvider;
    this.topicManagerProvider = topicManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.userProfileHelperProvider = userProfileHelperProvider;
  }

  @Override
  public AmplifyClient get() {
    return newInstance(amplifyConfigurationProvider.get(), appContextProvider.get(), topicManagerProvider.get(), appSettingsProvider.get(), userProfileHelperProvider.get());
  }

  // Static creation route that matches the constructor; it stores the providers without calling
  // any of them.
  public static AmplifyClient_Factory create(
      Provider<AmplifyConfiguration> amplifyConfigurationProvider,
      Provider<Context> appContextProvider, Provider<TopicManager> topicManagerProvider,
      Provider<AbstractAppSettings> appSettingsProvider,
      Provider<UserProfileStore> userProfileHelperProvider) {
    return new AmplifyClient_Factory(amplifyConfigurationProvider, appContextProvider, topicManagerProvider, appSettingsProvider, userProfileHelperProvider);
  }

  // Builds a client from values that are already resolved, skipping the providers; get delegates
  // here, so both routes construct the client the same way.
  public static AmplifyClient newInstance(AmplifyConfiguration amplifyConfiguration,
      Context appContext, TopicManager topicManager, AbstractAppSettings appSettings,
      UserProfileStore userProfileStore) {
    return new AmplifyClient(amplifyConfiguration, appContext, topicManager, appSettings, userProfileStore);
  }
}
