package de.elmenex.messeapp.core.match.data

/**
 * The user's access to a restricted event date.
 */
enum class EventDateStatus {
    UNAUTHORIZED,
    REQUESTED,
    GRANTED,
}
