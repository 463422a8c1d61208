/*
 * Supplies the current Topic. get() asks the TopicManager provider, then the static
 * provideAppContext hands the manager to RealmModule2.INSTANCE.provideCurrentTopic and returns its
 * result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;

/**
 * Provides the current Topic that provideCurrentTopic obtains from the TopicManager.
 */
public final class CurrentTopicFactory implements Provider<Topic> {
  /**
   * Nothing is cached here; each get() goes back to the manager.
   */
  private final Provider<TopicManager> topicManagerProvider;

  public CurrentTopicFactory(Provider<TopicManager> topicManagerProvider) {
    this.topicManagerProvider = topicManagerProvider;
  }

  @Override
  public Topic get() {
    return provideAppContext(topicManagerProvider.get());
  }

  public static Topic provideAppContext(TopicManager topicManager) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.provideCurrentTopic(topicManager));
  }
}
