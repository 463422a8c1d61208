package app.conversation;

import de.elmenex.messeapp.core.presentation.chat.conversationlist.ConversationListTarget;

/**
 * BrandingFragmentComponent implements this; it injects members into a ConversationListTarget.
 */
public interface ConversationListInjector {
  void injectConversationList(ConversationListTarget conversationList);
}
