/*
 * Provider for ConversationListFragmentBuilder: get() and the static newInstance both construct a
 * new builder around the stored ConversationPage provider, so each call yields a separate builder.
 */
package app.conversation;

import javax.inject.Provider;

public final class ConversationListFragmentBuilderFactory implements Provider<ConversationListFragmentBuilder> {
  private final Provider<ConversationPage> fragmentProvider;

  public ConversationListFragmentBuilderFactory(Provider<ConversationPage> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ConversationListFragmentBuilder get() {
    return newInstance(fragmentProvider);
  }

  public static ConversationListFragmentBuilder newInstance(
      Provider<ConversationPage> fragmentProvider) {
    return new ConversationListFragmentBuilder(fragmentProvider);
  }
}
