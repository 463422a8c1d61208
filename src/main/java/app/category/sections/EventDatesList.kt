/*
 * Lists a preview of event dates taken from the section data. Binding, clicks and cell layout all
 * go through an EventDateCellManager, which is created lazily from config, an EventDateManager and
 * data.showDate. navigator builds the full event dates page with the data's entity type filter and
 * the section title.
 */
package app.category.sections

import android.view.View
import app.eventdates.EventDateList
import app.injection.PreviewListSection
import app.realm.model.EventDateManager
import app.realm.model.RealmContent
import app.sections.EventDatesSectionProvider
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager

internal class EventDatesList(title: String? = null, limit: Int, private val data: EventDatesSectionProvider.EventDatesSectionData) : PreviewListSection<RealmContent>(title, limit) {

    private val entities = data.eventDates
    /**
     * Built on first use from the current activity's realms; with no current activity both realms
     * passed to the builder are null.
     */
    private val persistenceHelper by lazy {
        val entityManager = AppGlobals.getDatabase().activityHolder().currentActivity()
        EventDateManager.builder()
            .setRealm(entityManager?.realm)
            .setAsyncRealm(entityManager?.ucRealm)
            .build()
    }

    /**
     * Lazy so that config and persistenceHelper are only read when a cell is first bound or
     * clicked.
     */
    private val cellManager by lazy {
        EventDateCellManager(config, persistenceHelper, data.showDate)
    }

    private val title: String = data.sectionTitle

    override fun bindCell(view: View, entity: RealmContent) {
        cellManager.bindView(view, entity)
    }

    override fun onCellClicked(view: View, entity: RealmContent) {
        cellManager.onItemClick(view, entity)
    }

    override fun getCellLayoutId(entity: RealmContent): Int {
        // The entity is ignored, so every cell uses the cell manager's single layout.
        return cellManager.layoutResId
    }

    override fun getItems(): List<RealmContent>  {
        return entities
    }

    override val navigator: EventDateList
        get() {
            val pageItem = config.eventDatesListPageItemBuilder
            // The data's filter mutates the builder before the title is set and the page is built.
            data.eventDatesListEntityTypeFilter.invoke(pageItem)
            return pageItem.withTitle(title, data.contextName).build()
        }

    override fun onAttach() {
        persistenceHelper.close()
    }

    override fun onHide() {
        super.onHide()
        unregister()
    }

    override fun getTitle(): String {
        return title
    }

    fun getData(): EventDatesSectionProvider.EventDatesSectionData {
        return data
    }
}
