/*
 * Wraps gallery section data in a single gallery item and passes the constructor position as that
 * item's column count, which is 1 unless given.
 */
package app.sections

import app.injection.SectionItem
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage

class GallerySection(
    private val position: Int = 1
) : SectionBlock.BlockRenderer<GallerySection.GallerySectionData>() {

    /**
     * Always exactly one item, even when the image list is empty.
     */
    override fun buildItems(data: GallerySectionData): List<SectionItem> {
        return listOf(app.category.sections.GallerySection(
            columns = position, sectionData = data
        ))
    }

    data class GallerySectionData(
        val sectionTitle: String,
        val images: List<GalleryImage>,
        val contextName: String?,
    ): SectionData
}
