package de.elmenex.messeapp.core.business.domain.model.appsync

import java.util.Date

/** A chat conversation as the current user sees it (isMuted is the user's own setting). */
data class Conversation(
    val id: String,
    val type: ConversationType,
    val name: String?,
    val mostRecentMessage: String?,
    val mostRecentMessageCreatedAt: Date?,
    val isMuted: Boolean,
    val members: List<User>
)
