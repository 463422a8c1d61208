package de.elmenex.messeapp.core.business.domain.model.appsync

import java.util.Date

/** A chat message; messages sort by their creation time, newest first (the chat lays its list out from the bottom). */
data class Message(
    val id: String,
    val authorId: String,
    val content: String,
    val createdAt: Date
) : Comparable<Message> {
    override fun compareTo(other: Message): Int =
        compareValuesBy(other, this, Message::createdAt, Message::id)
}
