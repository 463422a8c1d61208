/*
 * Shows the appointments in AppointmentsData as a preview list whose title and items come straight
 * from that data. Cell layout, binding and clicks go to one EventCellManager shared by every cell.
 * That manager's timer is restarted when the section attaches and reset on each show, but only
 * after the section is bound.
 */
package app.category.sections

import android.view.View
import app.injection.PreviewListSection
import com.google.android.material.card.MaterialCardView
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.list.cellmanager.EventCellManager
import app.pages.PageItem
import app.sections.AppointmentsSection

class AppointmentSection(
    sectionId: String? = null,
    priority: Int,
    private val data: AppointmentsSection.AppointmentsData,
) : PreviewListSection<AppointmentItem>(sectionId, priority) {

    override fun getTitle(): String = data.sectionTitle

    override fun getItems(): List<AppointmentItem> = data.appointments

    /**
     * Built anew on each access from the config builder, passing the section title on to the full
     * appointments list page.
     */
    override val navigator: PageItem
        get() = config.appointmentsListPageItemBuilder
            .withTitle(data.sectionTitle)
            .build()

    private val cellManager: EventCellManager = EventCellManager()

    override fun getCellLayoutId(entity: AppointmentItem): Int = cellManager.layoutResId

    override fun bindCell(cellView: View, entity: AppointmentItem) {
        cellManager.bindView(cellView, entity)
        // This flattens the card after the manager has bound it, and layouts without card_event
        // are skipped.
        cellView.findViewById<MaterialCardView>(R.id.card_event)?.cardElevation = 0f
    }

    override fun onCellClicked(view: View, entity: AppointmentItem) {
        cellManager.onItemClick(view, entity)
    }

    override fun onAttach() {
        super.onAttach()
        cellManager.restartTimer()
    }

    override fun onShow() {
        super.onShow()
        if (isBound()) {
            cellManager.resetTimer()
        }
    }

    companion object
}
