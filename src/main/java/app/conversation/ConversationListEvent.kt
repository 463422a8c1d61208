/*
 * Events the conversation list view model receives: initial load or refresh.
 */
package app.conversation

sealed class ConversationListEvent {
    object Load : ConversationListEvent()
    object Refresh : ConversationListEvent()
}
