/*
 * Supplies the conversation-list view model's fully qualified class name as a constant string.
 */
package app.conversation;

public final class ConversationListClassNames {
  public static String getViewModelClassName() {
    return "de.elmenex.messeapp.core.presentation.chat.conversationlist.ConversationListViewModel";
  }
}
