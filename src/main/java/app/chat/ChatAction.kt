/*
 * Actions the chat screen dispatches: idle, or creating a message from text.
 */
package app.chat

sealed class ChatAction {
    object Idle : ChatAction()
    data class CreateMessage(val content: String) : ChatAction()
}
