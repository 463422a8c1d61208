/*
 * Builds a URL string through NetworkModule.INSTANCE.feuserQuestionUrl. get() collects a base URL
 * and a Topic and passes both to the static provideTemplateString, which returns the result
 * through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.Topic;

/**
 * Provides the string from feuserQuestionUrl. Each get() resolves the base URL first, then the
 * topic.
 */
public final class FeuserQuestionUrlFactory implements Provider<String> {
  private final Provider<String> baseUrlProvider;
  private final Provider<Topic> topicProvider;

  public FeuserQuestionUrlFactory(Provider<String> baseUrlProvider, Provider<Topic> topicProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.topicProvider = topicProvider;
  }

  @Override
  public String get() {
    return provideTemplateString(baseUrlProvider.get(), topicProvider.get());
  }

  /**
   * Callable without an instance; the base URL comes first, as feuserQuestionUrl expects.
   */
  public static String provideTemplateString(String baseUrl, Topic topic) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.feuserQuestionUrl(baseUrl, topic));
  }
}
