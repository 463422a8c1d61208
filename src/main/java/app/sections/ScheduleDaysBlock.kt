package app.sections

import app.sections.SectionBlock.SectionBase
import app.storage.PersistedEntry
import java.util.Date

class ScheduleDaysBlock(
    private val maxDays: Int = 10
) : SectionBase<ScheduleDaysBlock.Data>() {

    /**
     * Always a single section. maxDays becomes its maxDataSize, and the whole Data is handed over.
     */
    override fun buildSections(data: Data): List<ScheduleDaysSection> {
        return listOf( ScheduleDaysSection(maxDataSize = maxDays, realmData = data) )
    }

    data class Data(
        val relatedEntityId: String,
        val scheduledDays: List<PersistedEntry>,
        val scheduleCountPerDay: Map<Date, Long>
    ) : SectionData

}
