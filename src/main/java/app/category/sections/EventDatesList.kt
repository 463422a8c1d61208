package app.category.sections

import android.view.View
import app.eventdates.EventDateList
import app.injection.PreviewListSection
import app.realm.model.EventDateManager
import app.realm.model.RealmContent
import app.sections.EventDatesSection2
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager

/**
 * Preview of event dates. The navigator opens the full list with the section's entity type filter
 * applied.
 */
internal class EventDatesList(title: String? = null, type: Int, private val data: EventDatesSection2.EventDatesSectionData) : PreviewListSection<RealmContent>(title, type) {

    private val entities = data.eventDates
    /**
     * Built on first use from the current activity holder. Both realms are null when no holder is
     * current.
     */
    private val persistenceHelper by lazy {
        val entityManager = AppGlobals.getDatabase().activityHolder().current()
        EventDateManager.builder()
            .realm(entityManager?.realm())
            .sourceRealm(entityManager?.sourceRealm())
            .build()
    }

    private val cellManager by lazy {
        EventDateCellManager(hostActivity(), persistenceHelper, data.isShowDate)
    }

    private val title: String = data.sectionTitle

    override fun bindCell(view: View, entity: RealmContent) {
        cellManager.bindView(view, entity)
    }

    override fun onCellClick(view: View, entity: RealmContent) {
        cellManager.onItemClicked(view, entity)
    }

    override fun getCellType(entity: RealmContent): Int {
        return cellManager.layoutResId
    }

    override fun getItems(): List<RealmContent>  {
        return entities
    }

    override fun getNavigator(): EventDateList {
        val pageItem = hostActivity().eventDatesListPage()
        // The filter must be applied before the title is set and the page built.
        data.entityTypeFilter.invoke(pageItem)
        val listPage = pageItem.withTitle(title, data.contextName).build()
        return listPage
    }

    override fun onAttach() {
        persistenceHelper.close()
    }

    override fun onHide() {
        super.onHide()
        // Unregisters only after the base class has handled hiding.
        unregister()
    }

    override fun getTitle(): String {
        return title
    }

    fun getData(): EventDatesSection2.EventDatesSectionData {
        return data
    }
}
