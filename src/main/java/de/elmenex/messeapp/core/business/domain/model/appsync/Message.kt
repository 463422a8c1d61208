package de.elmenex.messeapp.core.business.domain.model.appsync

import java.util.Date

/** A chat message; messages sort by their creation time. */
data class Message(
    val id: String,
    val authorId: String,
    val content: String,
    val createdAt: Date
) : Comparable<Message> {
    override fun compareTo(other: Message): Int =
        compareValuesBy(this, other, Message::createdAt, Message::id)
}
