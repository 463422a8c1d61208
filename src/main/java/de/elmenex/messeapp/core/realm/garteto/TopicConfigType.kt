package de.elmenex.messeapp.core.realm.garteto

/**
 * How a topic of the series is offered: inside this app, or as a separate app from the store.
 */
enum class TopicConfigType {
    INAPP,
    STORE
}
