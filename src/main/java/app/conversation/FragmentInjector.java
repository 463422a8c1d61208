/*
 * Injection hook that the fragment component implements; HiltBaseFragment casts to it.
 */
package app.conversation;

public interface FragmentInjector {
  void injectFragment(ConversationListFragment conversationListFragment);
}
