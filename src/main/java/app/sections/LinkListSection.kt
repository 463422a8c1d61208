/*
 * Turns link section data into one list block capped at maxItems entries, so a section shows a
 * short preview of its links.
 */
package app.sections

import app.data.realm.Link
import app.injection.SectionItem
import app.lists.ItemListAdapter

class LinkListSection(private val maxItems: Int = 3)
    : SectionBlock.BlockRenderer<LinkListSection.LinkSectionData>() {

    /**
     * Always one item; the whole data object is passed on, so the block also gets the title,
     * context and entity type.
     */
    override fun buildItems(data: LinkSectionData): List<SectionItem> {

        return listOf(
                LinksListBlock(
                        maxEntries = maxItems,
                        data = data
                )
        )

    }

    data class LinkSectionData(
            val sectionTitle: String,
            val links: List<Link>,
            val contextName: String?,
            val entityType: ItemListAdapter.ListType,
            val relatedEntityId: String
    ) : SectionData

}
