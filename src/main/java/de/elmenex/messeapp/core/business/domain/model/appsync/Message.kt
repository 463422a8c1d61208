package de.elmenex.messeapp.core.business.domain.model.appsync

import java.util.Date

data class Message(
    val id: String,
    val authorId: String,
    val content: String,
    val createdAt: Date
)
