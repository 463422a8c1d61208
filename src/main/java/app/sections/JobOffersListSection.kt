/*
 * Shows a preview list of the job offers carried in its JobOffersSectionData, in the order given.
 * Binding, layout choice and click handling all go to one JobOfferCellManager. That manager is
 * created on first use, together with the JobOfferRepository it needs, and both rest on the realms
 * of whichever activity is current at that moment. The navigator builds a job offer list page that
 * applies the data's entity filter and the section title.
 */
package app.sections

import android.view.View
import app.injection.PreviewListSection
import app.joboffer2.JobOffer
import app.joboffer2.JobOfferRepository
import app.pages.PageItem
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.list.cellmanager.JobOfferCellManager

class JobOffersListSection(
    sectionId: String? = null,
    listLimit: Int,
    private val data: JobOffersSectionProvider.JobOffersSectionData
) : PreviewListSection<JobOffer>(sectionId, listLimit) {

    /**
     * Read once from the data, so getTitle and the navigator's title always use the same value.
     */
    private val title = data.sectionTitle


    override fun getTitle(): String = title

    private val jobOffers: List<JobOffer> = data.jobOffers

    /**
     * Built on first use from the current activity's realms. With no activity, both are null.
     */
    private val jobOfferHelper: JobOfferRepository by lazy {
        val activity = AppGlobals.database.activityTracker().currentActivity()
        JobOfferRepository.builder().setRealm(activity?.realm).setAsyncRealm(activity?.ucRealm).build()
    }

    /**
     * Lazy like the repository, so the first bind or click builds both, in that order.
     */
    private val cellManager: JobOfferCellManager by lazy {
        JobOfferCellManager(config, jobOfferHelper).apply {
            setSuppressOptions(true)
        }
    }

    override fun createViewHolder(view: View) = PreviewViewHolder(view)

    override fun bindCell(cellView: View, entity: JobOffer) {
        cellManager.bindView(cellView, entity)
    }

    override fun onCellClicked(view: View, entity: JobOffer) {
        cellManager.onItemClick(view, entity)
    }

    override fun getCellLayoutId(entity: JobOffer) = cellManager.layoutResId

    override fun getItems(): List<JobOffer> = jobOffers

    /**
     * A new PageItem is built on each read, and the data's entity type filter runs on the builder
     * before the title and context name are set.
     */
    override val navigator: PageItem
        get() = config.jobOffersListPageItemBuilder
            .apply { data.entityTypeFilter(this) }
            .withTitle(title, data.contextName)
            .build()

    override fun onAttach() {
        jobOfferHelper.close()
    }
}
