package app.sections

import app.category.sections.VersionCell
import app.injection.ComposeStabilityMarker

class EmptyEntityBlock(
    stabilityMarker: ComposeStabilityMarker? = null
) : SectionBlock.BlockRenderer<Nothing?>() {

    /**
     * The data is ignored. Always returns exactly one (untitled) VersionCell.
     */
    override fun buildItems(data: Nothing?): List<VersionCell> {
        return listOf(VersionCell())
    }
}
