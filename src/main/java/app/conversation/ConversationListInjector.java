package app.conversation;


/**
 * BrandingFragmentComponent implements this; it injects members into a ConversationListFragment.
 */
public interface ConversationListInjector {
  void injectConversationList(ConversationListFragment conversationList);
}
