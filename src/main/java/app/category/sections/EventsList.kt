package app.category.sections

import android.view.View
import app.injection.PreviewListSection
import app.pages.PageItem
import app.realm.model.RealmEntity
import app.sections.EventsSection
import de.elmenex.messeapp.core.list.cellmanager.EventCellManager2

/**
 * Preview of events. Cells are bound and opened through EventCellManager2, and the full list is
 * titled with the section title and context name.
 */
internal class EventsList(title: String? = null, type: Int, private val data: EventsSection.EventsSectionData) : PreviewListSection<RealmEntity>(title, type) {
    private val title = data.sectionTitle
    private val entities = data.events

    /**
     * Lazy because hostActivity() is needed to create it.
     */
    private val cellManager by lazy { EventCellManager2(hostActivity()) }

    override fun bindCell(view: View, entity: RealmEntity) {
        cellManager.bindView(view, entity)
    }

    override fun onCellClick(view: View, entity: RealmEntity) {
        cellManager.openDetail(view, entity)
    }

    override fun getCellType(entity: RealmEntity): Int {
        return cellManager.layoutResId
    }

    override fun getItems(): List<RealmEntity>  {
        return entities
    }

    override fun getNavigator(): PageItem {
        val listPage = hostActivity().eventsListPage().withTitle(title, data.contextName).build()
        return listPage
    }

    override fun getTitle(): String {
        return title
    }
}
