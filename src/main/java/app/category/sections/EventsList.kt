/*
 * Shows a preview list of events from data.events, handing binding, clicks and the cell layout to
 * an EventCellManager2. navigator opens the events list page titled with the section title and the
 * data's context name.
 */
package app.category.sections

import android.view.View
import app.injection.PreviewListSection
import app.pages.PageItem
import app.realm.model.RealmEntity
import app.sections.EventsSection
import de.elmenex.messeapp.core.list.cellmanager.EventCellManager2

internal class EventsList(title: String? = null, limit: Int, private val data: EventsSection.EventsSectionData) : PreviewListSection<RealmEntity>(title, limit) {
    private val title = data.sectionTitle
    private val entities = data.events

    /**
     * Lazy because config is needed to create it.
     */
    private val cellManager by lazy { EventCellManager2(config) }

    override fun bindCell(view: View, entity: RealmEntity) {
        cellManager.bindView(view, entity)
    }

    override fun onCellClicked(view: View, entity: RealmEntity) {
        cellManager.onItemClick(view, entity)
    }

    /**
     * Every event cell gets the same layout, whatever the entity.
     */
    override fun getCellLayoutId(entity: RealmEntity): Int {
        return cellManager.layoutResId
    }

    override fun getItems(): List<RealmEntity>  {
        return entities
    }

    override val navigator: PageItem
        get() = config.eventsListPageItemBuilder.withTitle(title, data.contextName).build()

    override fun getTitle(): String {
        return title
    }
}
