package app.sections

class NotesSection : BlockRenderer<NotesSection.Data>() {

    data class Data(val entityId: String? = null,
                    var notes: String? = null,
                    val trackingName: String? = null,
                    val onNotesChanged: ((String) -> Unit)? = null
    ) : SectionData

    override fun buildItems(data: Data): List<NotesSection2> {
        return listOf(NotesSection2(data = data))
    }
}
