package de.elmenex.messeapp.core.match.data

import app.realm.event.EventItem
import app.realm.event.EventSession

/** A ticket the unlock opened, with the ticket guards that came with it. */
data class UnlockedTicket(
    val ticket: EventItem,
    val guards: List<EventSession>,
)
