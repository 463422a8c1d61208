/*
 * Renders an InfoSectionData title and its key/value pairs as exactly one KeyValueCell, which
 * receives the whole data object.
 */
package app.sections

import app.category.sections.KeyValueCell

class InfoSection : SectionBlock.BlockRenderer<InfoSection.InfoSectionData>() {

    /**
     * InfoSectionData class which is parsed into content.
     */
    data class InfoSectionData(
        val sectionTitle: String,
        val entries: List<Pair<String, String>>,
    ) : SectionData {
    }

    override fun buildItems(data: InfoSectionData): List<KeyValueCell> {
        return listOf(KeyValueCell(data = data))
    }


}
