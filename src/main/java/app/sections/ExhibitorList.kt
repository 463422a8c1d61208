/*
 * Shows a preview list of organization entities taken as-is from the section data, titled with its
 * section title. Every cell's layout, binding and click handling go to one cell manager, which
 * needs a store built from the current activity's realms; both are created lazily on first use.
 * The navigator builds the page for the full exhibitor list and applies the data's entity type
 * filter.
 */
package app.sections

import android.view.View
import app.injection.PreviewListSection
import app.pages.PageItem
import app.sections.OrganizationSection.OrganizationSectionData
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager.CellFlag
import matchdata.ExhibitorStore
import matchdata.MatchEntity

class ExhibitorList(
    contextName: String? = null,
    columnCount: Int,
    private val data: OrganizationSectionData,
) : PreviewListSection<MatchEntity>(contextName, columnCount) {

    /**
     * Read from data once at construction, so getTitle and getItems keep returning these same
     * values.
     */
    private val listId = data.sectionTitle

    private val entities = data.organizations

    /**
     * Built on first access from whichever activity is current at that moment. With no current
     * activity, both realms are passed as null.
     */
    private val entityBuilder: ExhibitorStore by lazy {
        AppGlobals.getDatabase().activityTracker().currentActivity().let { dep ->
            ExhibitorStore.builder()
                .setRealm(dep?.realm)
                .setAsyncRealm(dep?.ucRealm)
                .build()
        }
    }

    /**
     * Created on the first bind, click or layout request, which also forces the store to be built;
     * the two flags are added once here.
     */
    private val cellManager: ExhibitorCellManager by lazy {
        ExhibitorCellManager(config, entityBuilder).apply {
            addFlags(CellFlag.FAVORITE_ALWAYS_AS_BADGE, CellFlag.NO_OPTION)
        }
    }

    /**
     * Builds a fresh page item on every read; also hands the shared builder to the data's filter
     * lambda, which does nothing by default.
     */
    override val navigator: PageItem
        get() {
        return config.exhibitorsListPageItemBuilder
            .also(data.organizationsListEntityTypeFilter)
            .withTitle(getTitle(), data.contextName)
            .build()
    }

    override fun bindCell(cellView: View, entity: MatchEntity) {
        cellManager.bindView(cellView, entity)
    }

    override fun onCellClicked(view: View, entity: MatchEntity) {
        cellManager.onItemClick(view, entity)
    }

    override fun getCellLayoutId(entity: MatchEntity): Int {
        return cellManager.layoutResId
    }

    override fun getItems(): List<MatchEntity> {
        return entities
    }

    override fun onAttach() {
        entityBuilder.close()
    }

    override fun getTitle(): String {
        return listId
    }

}
