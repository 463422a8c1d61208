/*
 * Turns each TitleData into a single TitleItem with no id, so each block shows exactly one title
 * row.
 */
package app.calendar.entry

import app.sections.SectionBlock
import app.sections.SectionData

class TitleSection : SectionBlock.BlockRenderer<TitleSection.TitleData>() {
    override fun buildItems(data: TitleData): List<TitleItem> {
        return listOf(TitleItem(data = data))
    }

    data class TitleData(
        val title: String?,
        val onTitleChanged: (String) -> Unit
    ) : SectionData
}
