package sections

import app.injection.SectionItem
import app.sections.OrganizationSection
import app.sections.SectionBlock

/**
 * The partner organizations of a person, as the organization block lists them.
 */
class PartnerSection : SectionBlock.BlockRenderer<OrganizationSection.OrganizationSectionData>() {

    private val organizations = OrganizationSection()

    override fun buildItems(data: OrganizationSection.OrganizationSectionData): List<SectionItem> =
        organizations.buildItems(data)
}
