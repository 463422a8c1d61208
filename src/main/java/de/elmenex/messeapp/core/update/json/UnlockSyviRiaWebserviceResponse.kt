/*
 * Wraps the tickets an unlock returned; the list starts empty.
 */
package de.elmenex.messeapp.core.update.json

class UnlockSyviRiaWebserviceResponse {
    var unlockedTickets: List<TicketJson> = ArrayList()
}
