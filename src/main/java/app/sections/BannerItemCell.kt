/*
 * Renders one banner section for the given banner id, taking no input data.
 */
package app.sections

import app.category.sections.BannerSection

class BannerItemCell(private val bannerId: String) : SectionBlock.BlockRenderer<Nothing?>() {
    override fun buildItems(data: Nothing?) = listOf(
        BannerSection(null, bannerId)
    )
}
