package app.sections

import app.storage.PersistedEntry
import java.util.Date

class ScheduleDaysBlock(
    private val maxDays: Int = 10
) : SectionBlock.BlockRenderer<ScheduleDaysBlock.ScheduleData>() {

    /**
     * Always a single section. maxDays becomes its maxDataSize, and the whole ScheduleData is handed over.
     */
    override fun buildItems(data: ScheduleData): List<ScheduleDaysSection> {
        return listOf( ScheduleDaysSection(maxDataSize = maxDays, realmData = data) )
    }

    data class ScheduleData(
        val relatedEntityId: String,
        val scheduledDays: List<PersistedEntry>,
        val scheduleCountPerDay: Map<Date, Long>
    ) : SectionData

}
