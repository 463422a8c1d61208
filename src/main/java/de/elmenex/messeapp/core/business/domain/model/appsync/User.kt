package de.elmenex.messeapp.core.business.domain.model.appsync

/** A chat and appointment user of the AppSync backend (the match profile's id). */
data class User(
    val id: String,
    val name: String,
    val pictureUrl: String?
)
