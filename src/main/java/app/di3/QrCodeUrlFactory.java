/*
 * Builds a string from a base URL and a Topic via NetworkModule.INSTANCE.qrCodeUrl and returns it
 * through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.Topic;

public final class QrCodeUrlFactory implements Provider<String> {
  private final Provider<String> baseUrlProvider;
  private final Provider<Topic> topicProvider;

  public QrCodeUrlFactory(Provider<String> baseUrlProvider, Provider<Topic> topicProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.topicProvider = topicProvider;
  }

  @Override
  public String get() {
    return provideConfiguredString(baseUrlProvider.get(), topicProvider.get());
  }

  /**
   * Takes the same inputs as MeetingUrlFactory and SeriesOfTopicsUserUrlFactory; only the
   * NetworkModule method differs.
   */
  public static String provideConfiguredString(String baseUrl, Topic topic) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.qrCodeUrl(baseUrl, topic));
  }
}
