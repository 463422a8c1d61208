/*
 * Chat message with an optional status that bindItem shows as an icon.
 */
package chat

import java.util.Date

class StatusChatItem(
    id: String,
    text: String,
    createdAt: Date,
    val status: Boolean? = null
) : MessageItem(id, text, createdAt)
