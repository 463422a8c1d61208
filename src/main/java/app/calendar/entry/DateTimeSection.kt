/*
 * Turns one DateTimeData, holding a date, start and end times and a callback for each, into a list
 * with exactly one DateTimeItem that shows and edits them.
 */
package app.calendar.entry

import app.sections.SectionBlock
import app.sections.SectionData
import java.util.Date

class DateTimeSection : SectionBlock.BlockRenderer<DateTimeSection.DateTimeData>() {

    data class DateTimeData(
        val date: Date,
        val startTime: Date,
        val endTime: Date,
        val onDateChanged: (Date) -> Unit,
        val onStartTimeChanged: (Date) -> Unit,
        val onEndTimeChanged: (Date) -> Unit,
    ) : SectionData

    override fun buildItems(data: DateTimeData): List<DateTimeItem> = listOf(DateTimeItem(data = data))
}
