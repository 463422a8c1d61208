package app.sections

import app.category.sections.VersionCell
import app.injection.ComposeStabilityMarker

class EmptyEntityBlock(
    stabilityMarker: ComposeStabilityMarker? = null
) : SectionBlock.BlockRenderer<Nothing?>() {

    /**
     * The data is ignored. Always returns exactly one VersionCell with its title set to null.
     */
    override fun buildItems(data: Nothing?): List<VersionCell> {
        val versionCell = VersionCell()
        versionCell.setTitle(null)
        return listOf(versionCell)
    }
}
