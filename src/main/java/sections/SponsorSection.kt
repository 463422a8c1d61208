package sections

import app.category.sections.BannerSection
import app.injection.SectionItem
import app.sections.SectionBlock

/**
 * The sponsors' block of the start page: the sponsor graphics of the banner place bannerId.
 */
class SponsorSection(private val bannerId: String = "sectionSponsor") : SectionBlock.BlockRenderer<Nothing?>() {

    override fun buildItems(data: Nothing?): List<SectionItem> = listOf(BannerSection(bannerId = bannerId))
}
