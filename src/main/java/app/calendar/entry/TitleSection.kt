package app.calendar.entry

import app.sections.SectionBlock
import app.sections.SectionData

class TitleSection : SectionBlock.BlockRenderer<TitleSection.Data>() {
    override fun buildItems(data: Data): List<TitleItem> {
        return listOf(TitleItem(data = data))
    }

    /**
     * title may be null. onTitleChanged always receives the field's complete current text, never
     * null.
     */
    data class Data(
        val title: String?,
        val onTitleChanged: (String) -> Unit
    ) : SectionData
}
