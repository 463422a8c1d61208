package app.sections

import android.view.View
import app.category.sections.LinkCardCell
import app.injection.SectionItem

/**
 * A card with image, headline and description that opens onClick; one LinkCardCell.
 */
class LinkCardSection : SectionBlock.BlockRenderer<LinkCardSection.LinkCardData>() {

    data class LinkCardData(
        val title: String?,
        val imageUrl: String?,
        val headline: String?,
        val description: String?,
        val onClick: View.OnClickListener? = null,
    ) : SectionData

    override fun buildItems(data: LinkCardData): List<SectionItem> = listOf(LinkCardCell(data = data))
}
