/*
 * Shows promotion entities as a preview list section. Cell layout, binding and clicks are handed
 * to a PromotionCellManager, which uses a promotion repository and has options suppressed. Both
 * are built lazily on first use. The navigator builds the full promotions list page from the
 * section data's configuration, page key and compact flag.
 */
package app.sections

import android.view.View
import app.exhibitor.ExhibitorEntity
import app.data.DataSource
import app.exhibitor.PromotionRepository
import app.injection.PreviewListSection
import app.pages.PageItem
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.list.cellmanager.PromotionCellManager

class PromotionsListCell(
    contextName: String? = null,
    config: Int,
    data: PromotionsSection.PromotionsData,
) : PreviewListSection<ExhibitorEntity>(
    contextName, config
) {
    private val sectionData = data
    private val contextName = data.contextName()
    /**
     * Built on first use on the current activity's realm. With no activity the repository opens
     * its own realm.
     */
    private val persistenceHelper by lazy {
        val activity = AppGlobals.database.activityTracker().currentActivity()
        PromotionRepository.builder()
            .setType(DataSource.PROMOTION)
            .also { builder -> activity?.realm?.let { builder.setRealm(it) } }
            .build()
    }
    private val cellManager by lazy {
        PromotionCellManager(
            pageManager = pageManager,
            persistenceHelper = persistenceHelper,
        ).apply {
            setSuppressOptions(true)
        }
    }
    private val entities = data.entities()

    /**
     * A getter, so a new page item is built on every read rather than once.
     */
    override val navigator: PageItem
        get() = pageManager
        .promotionsListPageItemBuilder
        .apply(sectionData.configure())
        .withTitle(getTitle(), sectionData.pageKey())
        .compactMode(sectionData.isCompact())
        .build()

    override fun getItems(): List<ExhibitorEntity> = entities

    override fun getTitle(): String = contextName

    override fun bindCell(cellView: View, entity: ExhibitorEntity) {
        cellManager.bindView(cellView, entity)
    }

    override fun onCellClicked(view: View, entity: ExhibitorEntity) {
        cellManager.onItemClick(view, entity)
    }

    /**
     * Every entity gets the same layout id, taken from the cell manager.
     */
    override fun getCellLayoutId(entity: ExhibitorEntity) = cellManager.layoutResId

    /**
     * Closes the repository when attached; if it has not been built yet, reading it here builds it
     * first.
     */
    override fun onAttach() {
        persistenceHelper.close()
    }
}
