package calendar

import app.category.sections.DetailSection
import app.injection.SectionItem
import app.sections.InfoTextBlock
import app.sections.SectionBlock
import app.sections.SectionData
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import java.util.Date

/**
 * The head of an appointment's detail page: its title over the day and time range, with the
 * description beneath. status is the user's answer to the invitation (null for the organizer);
 * the page's accept and decline buttons show it.
 */
class EntryTitleModel : SectionBlock.BlockRenderer<EntryTitleModel.Data>() {

    data class Data(
        val start: Date,
        val end: Date,
        val status: CalendarEntryParticipationStatus?,
        val title: String,
        val description: String?,
    ) : SectionData

    override fun buildItems(data: Data): List<SectionItem> = listOf(
        DetailSection(
            data = InfoTextBlock.Data(
                title = data.title,
                text = DateUtils.formatDate(data.start) + ", " + AppUtils.formatDateRange(data.start, data.end),
                subtitle = data.description,
            )
        )
    )
}
