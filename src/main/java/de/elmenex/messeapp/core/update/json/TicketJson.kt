package de.elmenex.messeapp.core.update.json

import app.realm.event.EventItem
import java.util.Date

/**
 * One ticket of the user as the ticket backend lists it.
 */
class TicketJson {
    /** Export format name: PDF, QRCODE or HTML. */
    var type: String = EventItem.ExportFormat.QRCODE.name
    var ticketName: String? = null
    var infoText: String? = null
    var statusText: String? = null
    var backgroundColor: String? = null
    /** Content of the QR code. */
    var code: String? = null
    var validFrom: Date? = null
    var validUntil: Date? = null
    private var url: String? = null
    private var pdfUrl: String? = null
    private var guards: List<SyviRiaJson>? = null

    fun getUrl(): String? = url

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getPdfUrl(): String? = pdfUrl

    fun setPdfUrl(pdfUrl: String?) {
        this.pdfUrl = pdfUrl
    }

    fun getGuards(): List<SyviRiaJson>? = guards

    fun setGuards(guards: List<SyviRiaJson>?) {
        this.guards = guards
    }

    /**
     * A new, unmanaged ticket; its realmId is left for the caller to assign.
     */
    fun toTicket(): EventItem {
        val ticket = EventItem()
        ticket.typeName = type
        ticket.displayName = ticketName ?: ""
        ticket.description = infoText
        ticket.note = statusText
        ticket.backgroundColor = backgroundColor
        ticket.code = code
        ticket.link = url ?: pdfUrl
        ticket.startDate = validFrom
        ticket.endDate = validUntil
        ticket.confirmed = true
        return ticket
    }
}
