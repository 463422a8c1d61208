package app.sections

import app.category.sections.VersionCell
import app.injection.ComposeStabilityMarker
import app.sections.SectionBlock.SectionBase

class EmptyEntityBlock(
    stabilityMarker: ComposeStabilityMarker? = null
) : SectionBase<Nothing?>() {

    /**
     * The data is ignored. Always returns exactly one VersionCell with its title set to null.
     */
    override fun buildSections(data: Nothing?): List<VersionCell> {
        val versionCell = VersionCell()
        versionCell.setTitle(null)
        return listOf(versionCell)
    }
}
