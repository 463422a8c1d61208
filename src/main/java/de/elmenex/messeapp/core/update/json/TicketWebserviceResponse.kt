/*
 * Wraps the ticket list behind an explicit getter and setter; the list starts empty.
 */
package de.elmenex.messeapp.core.update.json

class TicketWebserviceResponse {
    private var tickets: ArrayList<TicketJson> = ArrayList()

    fun getTickets(): ArrayList<TicketJson> = tickets

    fun setTickets(tickets: ArrayList<TicketJson>) {
        this.tickets = tickets
    }
}
