/*
 * Page that shows a given list of section blocks and builds sections only for StyledListSection
 * and ButtonCell blocks, passing null data to each.
 */
package app.detail

import app.injection.SectionItem
import app.sections.ButtonCell
import app.sections.SectionBlock
import app.sections.SectionBlock.BlockRenderer
import app.sections.StyledListSection
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute
import javax.inject.Inject

class DiscoverPage @Inject constructor() : SectionedPage() {

    override fun getPageKey(): String = PageRoute.DISCOVER.toString()

    lateinit var blocks: List<SectionBlock>

    /**
     * The lazy delegate reads blocks on first access, so blocks must be assigned before then, and
     * later reassignments are not seen.
     */
    override val sectionBlocks: List<SectionBlock> by lazy { blocks }

    /**
     * A null result marks the renderer as unsupported for this page.
     */
    override fun sectionsForSectionBlock(sectionBlock: BlockRenderer<*>): List<SectionItem>? =
        when (sectionBlock) {
            is StyledListSection -> sectionBlock.createSections(null)
            is ButtonCell -> sectionBlock.createSections(null)
            else -> null
        }

    companion object
}
