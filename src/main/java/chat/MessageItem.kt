/*
 * Sealed base for chat message entries with content and creation time.
 */
package chat

import java.util.Date

sealed class MessageItem(
    private val id: String,
    val content: String,
    val createdAt: Date,
): ChatListItem()
