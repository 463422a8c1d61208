package de.elmenex.messeapp.core.business.domain.model.appsync

import java.util.Date

/**
 * A chat conversation as the current user sees it (isMuted is the user's own setting).
 * Conversations sort by their latest message, newest first.
 */
data class Conversation(
    val id: String,
    val type: ConversationType,
    val name: String?,
    val mostRecentMessage: String?,
    val mostRecentMessageCreatedAt: Date?,
    val isMuted: Boolean,
    val members: List<User>
) : Comparable<Conversation> {
    override fun compareTo(other: Conversation): Int =
        compareValuesBy(other, this, Conversation::mostRecentMessageCreatedAt, Conversation::id)
}
