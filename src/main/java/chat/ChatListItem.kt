/*
 * Sealed root of the entries shown in the chat message list.
 */
package chat

sealed class ChatListItem
