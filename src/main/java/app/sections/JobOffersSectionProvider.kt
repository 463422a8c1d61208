package app.sections

import app.injection.SectionItem
import app.joboffer.JobOfferListBuilder
import app.joboffer2.JobOffer

/**
 * The job offers of an entity as a short list of at most listLimit entries.
 */
class JobOffersSectionProvider(
    private val listLimit: Int = 3,
) : SectionBlock.BlockRenderer<JobOffersSectionProvider.JobOffersSectionData>() {

    data class JobOffersSectionData(
        val sectionTitle: String,
        val jobOffers: List<JobOffer>,
        val contextName: String? = null,
        val entityTypeFilter: JobOfferListBuilder.() -> Unit = {},
    ) : SectionData

    override fun buildItems(data: JobOffersSectionData): List<SectionItem> =
        listOf(JobOffersListSection(listLimit = listLimit, data = data))
}
