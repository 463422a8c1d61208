package app.sections

import app.injection.SectionItem

/**
 * One block of a sectioned page (detail pages, start page): it builds the page's section items
 * from the data the page hands in. index is the block's position on the page.
 */
sealed class SectionBlock {
    var index: Int = 0

    /**
     * A block built from data of type T.
     */
    abstract class BlockRenderer<T> : SectionBlock() {
        abstract fun buildItems(data: T): List<SectionItem>

        fun render(data: T): List<SectionItem> = buildItems(data)

        fun createItems(data: T): List<SectionItem> = buildItems(data)

        fun createSections(data: T): List<SectionItem> = buildItems(data)

        fun buildSections(data: T): List<SectionItem> = buildItems(data)
    }

    /**
     * A block that needs no data from the page.
     */
    abstract class BasicBlock : SectionBlock() {
        abstract fun createSections(data: Nothing?): List<SectionItem>
    }
}
