/*
 * Turns each NotesData into a single NotesItem with no id, so each block shows exactly one notes
 * row.
 */
package app.calendar.entry

import app.sections.SectionBlock
import app.sections.SectionData

class NotesSection : SectionBlock.BlockRenderer<NotesSection.NotesData>() {
    override fun buildItems(data: NotesData): List<NotesItem> {
        return listOf(NotesItem(data = data))
    }

    data class NotesData(
        val notes: String?,
        val onNotesChanged: (String) -> Unit
    ) : SectionData
}
