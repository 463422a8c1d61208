/*
 * Shows a preview list of the trademarks carried in its TrademarksSectionData. Cells are bound and
 * laid out by a TrademarkCellManager in compact, interactive mode. That manager is made on first
 * use, with a TrademarkManager over the current activity's realms. Clicks reach the cell manager
 * only while the speakers setting is on. The navigator builds a trademark list page with the
 * data's filter and the section title.
 */
package app.sections

import android.view.View
import app.injection.PreviewListSection
import app.trademark.Trademark
import app.trademark.TrademarkManager
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.list.cellmanager.TrademarkCellManager
import trademarklist.TrademarkList

class TrademarksListSection(
    sectionId: String? = null,
    listLimit: Int,
    private val data: TrademarksSectionProvider.TrademarksSectionData
) : PreviewListSection<Trademark>(sectionId, listLimit) {

    private val title = data.sectionTitle


    override fun getTitle(): String = title

    private val trademarks: List<Trademark> = data.trademarks

    /**
     * Built on first use from the current activity's realms, not at construction. With no
     * activity, both are null.
     */
    private val trademarkHelper: TrademarkManager by lazy {
        val activity = AppGlobals.database.activityTracker().currentActivity()
        TrademarkManager.builder().setRealm(activity?.realm).setCache(activity?.ucRealm).build()
    }

    /**
     * Built on the first bind, layout lookup or click, and that first use also builds
     * trademarkHelper.
     */
    private val cellManager: TrademarkCellManager by lazy {
        TrademarkCellManager(config, trademarkHelper).apply {
            isCompact = true
            isInteractive = true
        }
    }

    override fun createViewHolder(view: View) = PreviewViewHolder(view)

    override fun bindCell(cellView: View, entity: Trademark) {
        cellManager.bindView(cellView, entity)
    }

    /**
     * With isShowSpeakers off, taps on trademark cells are ignored.
     */
    override fun onCellClicked(view: View, entity: Trademark) {
        if (AppGlobals.database.appSettings().isShowSpeakers) {
            cellManager.onItemClick(view, entity)
        }
    }

    override fun getCellLayoutId(entity: Trademark) = cellManager.layoutResId

    override fun getItems(): List<Trademark> = trademarks

    /**
     * Built fresh on each read; the data's entity type filter is applied to the builder before the
     * title and context name.
     */
    override val navigator: TrademarkList
        get() = config.trademarksListPageItemBuilder
            .apply { data.trademarksListEntityTypeFilter(this) }
            .withTitle(title, data.contextName)
            .build()

    override fun onAttach() {
        trademarkHelper.close()
    }
}
