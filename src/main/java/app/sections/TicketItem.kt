/*
 * Binds one ticket from TicketSectionData into the ticket card layout. The item is hidden when the
 * data has no ticket, and onBind returns early in the same case. The QR image is generated again
 * on every bind.
 */
package app.sections

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.injection.SectionBase
import app.injection.SectionViewHolder2
import app.realm.event.EventItem
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Cell of [TicketSection]: the ticket's card (name, status, validity, info) and, for a QR code ticket, its code.
 */
class TicketItem(
    id: String? = null,
    private val data: TicketSection.TicketSectionData
) : SectionBase<TicketItem.TicketHolder>(id) {

    override fun getViewType(): Int = LayoutIds.itemTicket

    override fun isVisible(): Boolean = data.ticket != null

    override fun onBind(holder: TicketHolder) {
        val ticket = data.ticket ?: return
        holder.name.text = ticket.displayName
        holder.status.text = ticket.note
        holder.date.text = ticket.formatDateRange()
        holder.info.text = ticket.description
        val code = ticket.code
        // The code image is shown only for the QR code export format with a non-null code; every
        // other ticket sets it to GONE, so a recycled holder drops the previous ticket's code.
        if (ticket.type == EventItem.ExportFormat.QRCODE && code != null) {
            // 240 dp is converted to pixels and used for both width and height, which gives a
            // square bitmap.
            val size = AppUtils.dpToPx(240f)
            holder.code.setImageBitmap(AppUtils.createQrCodeDefault(code, size, size))
            holder.code.visibility = View.VISIBLE
        } else {
            holder.code.visibility = View.GONE
        }
    }

    override fun createViewHolder(view: View) = TicketHolder(view)

    class TicketHolder(view: View) : SectionViewHolder2(view) {
        val name: TextView = view.findViewById(ViewIds.ticketNameTv)
        val status: TextView = view.findViewById(ViewIds.ticketStatusTv)
        val date: TextView = view.findViewById(ViewIds.ticketDate)
        val info: TextView = view.findViewById(ViewIds.ticketInfo)
        val code: ImageView = view.findViewById(ViewIds.ticketCode)
    }
}
