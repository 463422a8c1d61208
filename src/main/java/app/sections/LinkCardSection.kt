package app.sections

import android.view.View
import app.category.sections.LinkCardCell

/**
 * A card with image, headline and description (app.category.sections.LinkCardCell), optionally opening a target.
 */
class LinkCardSection : SectionBlock.BlockRenderer<LinkCardSection.LinkCardData>() {

    data class LinkCardData(
        val title: String?,
        val imageUrl: String?,
        val headline: String?,
        val description: String?,
        val onClick: View.OnClickListener? = null
    ) : SectionData

    override fun buildItems(data: LinkCardData): List<LinkCardCell> = listOf(LinkCardCell(data = data))
}
