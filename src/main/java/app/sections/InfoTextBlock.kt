package app.sections

import android.view.View
import app.category.sections.DetailSection
import app.injection.SectionItem

/**
 * A text block of a detail page (location, date, company, language, info text, area of
 * responsibility): a titled text with an optional second line. textType tells the page which of
 * its texts the block shows.
 */
class InfoTextBlock(val textType: Type = Type.INFO) : SectionBlock.BlockRenderer<InfoTextBlock.Data>() {

    enum class Type {
        LOCATION, DATE, COMPANY, LANGUAGE, INFO, AREA_OF_RESPONSIBILITY
    }

    /**
     * singleLine null leaves the title's line setting as the layout has it.
     */
    data class Data(
        val title: String? = null,
        val singleLine: Boolean? = null,
        val text: String? = null,
        val subtitle: String? = null,
        val clickListener: View.OnClickListener? = null,
    ) : SectionData

    override fun buildItems(data: Data): List<SectionItem> = listOf(DetailSection(data = data))
}
