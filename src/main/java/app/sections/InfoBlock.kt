package app.sections

import android.view.View
import app.category.sections.ImageSection
import app.injection.SectionItem

/**
 * The head of a detail page: title, subtitle and logo of the entity. A block made with
 * showLogo = false leaves the logo out.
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
        listOf(ImageSection(data = if (showLogo) data else data.copy(imageUrl = null)))
}
