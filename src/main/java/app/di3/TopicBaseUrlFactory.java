/*
 * Builds a URL string through NetworkModule.INSTANCE.topicBaseUrl. get() gathers a Topic and a
 * base URL and passes them to the static provideReversedString, which returns the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.Topic;

/**
 * Topic comes before base URL here, unlike the sibling URL factories. Argument order must match
 * topicBaseUrl.
 */
public final class TopicBaseUrlFactory implements Provider<String> {
  private final Provider<Topic> topicProvider;
  private final Provider<String> baseUrlProvider;

  /**
   * Constructor order follows the same topic-then-URL order, so swapping two Provider arguments
   * here would mix up the sources.
   */
  public TopicBaseUrlFactory(Provider<Topic> topicProvider, Provider<String> baseUrlProvider) {
    this.topicProvider = topicProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public String get() {
    return provideReversedString(topicProvider.get(), baseUrlProvider.get());
  }

  public static String provideReversedString(Topic topic, String baseUrl) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.topicBaseUrl(topic, baseUrl));
  }
}
