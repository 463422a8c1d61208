package app.sections

import app.category.sections.AppointmentItem
import app.category.sections.AppointmentSection
import app.injection.SectionItem

/**
 * The appointments of a contact: a preview list of at most maxItems entries.
 */
class AppointmentsSection(private val maxItems: Int = 3) : SectionBlock.BlockRenderer<AppointmentsSection.AppointmentsData>() {

    data class AppointmentsData(
        val sectionTitle: String,
        val appointments: List<AppointmentItem>,
    ) : SectionData

    override fun buildItems(data: AppointmentsData): List<SectionItem> =
        listOf(AppointmentSection(priority = maxItems, data = data))
}
