/*
 * Plain chat message whose text and time bindItem shows.
 */
package chat

import java.util.Date

class TextChatItem(
    id: String,
    text: String,
    createdAt: Date
) : MessageItem(id, text, createdAt)
