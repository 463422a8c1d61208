package de.elmenex.messeapp.core.match.data

/**
 * The connection between the user and another match profile, as the backend names it.
 */
enum class MatchConnectionStatus {
    UNDEFINED,
    UNRELATED,
    REQUESTED,
    OPENREQUEST,
    CONNECTED,
    IGNORED,
    HOLLYWOOD,
}
