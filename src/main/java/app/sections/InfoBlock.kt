package app.sections

import android.view.View
import app.category.sections.ImageSection
import app.injection.SectionItem

/**
 * The head of a detail page: title, subtitle and logo of the entity. A block that shows the logo
 * makes the page's sticky header (DetailPageItem.detailHeader), which shows the head, so the block
 * adds no item to the list; one made with showLogo = false shows the head in the list, with its picture.
 */
class InfoBlock(private val showLogo: Boolean = true) : SectionBlock.BlockRenderer<InfoBlock.Data>() {

    data class Data(
        val title: String? = null,
        val subtitle: String? = null,
        val imageUrl: String? = null,
        val style: ImageSection.ImageStyle = ImageSection.ImageStyle.DEFAULT,
        val onClick: View.OnClickListener? = null,
    ) : SectionData

    fun showsLogo(): Boolean = showLogo

    override fun buildItems(data: Data): List<SectionItem> =
        if (showLogo) emptyList() else listOf(ImageSection(data = data))
}
