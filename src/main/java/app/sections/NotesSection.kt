/*
 * Wraps NotesData in one NotesEditSection, passing along the editable notes text and the optional
 * onNotesChanged callback.
 */
package app.sections

class NotesSection : SectionBlock.BlockRenderer<NotesSection.NotesData>() {

    data class NotesData(val entityId: String? = null,
                    var notes: String? = null,
                    val trackingName: String? = null,
                    val onNotesChanged: ((String?) -> Unit)? = null
    ) : SectionData

    override fun buildItems(data: NotesData): List<NotesEditSection> {
        return listOf(NotesEditSection(data = data))
    }
}
