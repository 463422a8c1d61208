/*
 * Shows one mixed list of the events, event dates, exhibitors and news items held by a person's
 * bindings. The constructor flattens these items and picks the title once. Each cell is routed by
 * the entity's runtime type to one of four cell managers. Each manager, and the repository it
 * reads from, is created lazily on first need. The navigator builds a page item for the person's
 * entity list.
 */
package app.sections

import android.view.View
import app.injection.PreviewListSection
import app.pages.PageItem
import app.persons.PersonFunction
import app.realm.model.EventDateManager
import app.realm.model.EventManager
import app.realm.model.RealmContent
import app.realm.model.RealmEntity
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.list.cellmanager.EventCellManager2
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager.CellFlag
import de.elmenex.messeapp.core.list.cellmanager.NewsItemCellManager
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.RealmObject
import matchdata.ExhibitorStore
import matchdata.MatchEntity
import news.NewsItem
import news.NewsItemRepository

/**
 * Section listing the entities bound to a person, titled by the person's function.
 *
 * @param sectionId ID of this section
 */
class PersonSection(
        sectionId: String? = null,
        columns: Int,
        personGroupData: PersonGroupList.PersonGroupData
) : PreviewListSection<RealmObject>(sectionId, columns) {
    /**
     * Kept for the navigator, which reads the person's name and id on each access.
     */
    private val personData: PersonGroupList.PersonGroupData
    private val items: List<RealmObject>
    private val title: String

    /**
     * This is a getter, so a new page item is built on every read, titled with the person's name
     * (which may be null) and keyed by the person's id.
     */
    override val navigator: PageItem get() = pageManager.personBindingToEntityListPageItemBuilder
            .withTitle(personData.personName)
            .setPersonId(personData.personId)
            .build()

    /**
     * Each repository is built on first use from the activity that is current at that moment; if
     * none is current, null realms are passed to the builder.
     */
    private val eventDateRepo by lazy {
        val currentActivity=AppGlobals.database.activityTracker().currentActivity()
        EventManager.builder().setRealm(currentActivity?.realm).setAsyncRealm(currentActivity?.ucRealm).build()
    }

    private val eventDateHelper by lazy {
        val currentActivity=AppGlobals.database.activityTracker().currentActivity()
        EventDateManager.builder().setRealm(currentActivity?.realm).setAsyncRealm(currentActivity?.ucRealm).build()
    }


    private val exhibitorRepo by lazy {
        val currentActivity=AppGlobals.database.activityTracker().currentActivity()
        ExhibitorStore.builder().setRealm(currentActivity?.realm).setAsyncRealm(currentActivity?.ucRealm).build()
    }

    private val newsRepo by lazy {
        val currentActivity=AppGlobals.database.activityTracker().currentActivity()
        NewsItemRepository.builder().setRealm(currentActivity?.realm).setAsyncRealm(currentActivity?.ucRealm).build()
    }

    /**
     * Binds RealmEntity cells. The managers below wrap their matching repository and are likewise
     * created on first use.
     */
    private val personCellManager by lazy { EventCellManager2(pageManager) }
    private val eventDateCellManager by lazy {
        EventDateCellManager(pageManager, eventDateHelper).apply {
            highlighted = true
        }
    }
    private val exhibitorCellManager by lazy {
        ExhibitorCellManager(pageManager, exhibitorRepo).apply {
            addFlags(CellFlag.FAVORITE_ALWAYS_AS_BADGE, CellFlag.NO_OPTION)
        }
    }
    private val newsCellManager by lazy {
        NewsItemCellManager(pageManager, newsRepo).apply {
            setBadgesEnabled(true)
        }
    }

    /**
     * Non-null only when every binding has the same function; for example, functions A, A give A,
     * while A, B or no bindings at all give null.
     */
    private val groupKey: PersonFunction?

    init {
        this.personData = personGroupData
        // Flattens every binding's events, event dates, exhibitors and news items, in that order, into
        // one list; e.g. bindings holding 2, 0, 1, 0 and 1, 1, 0, 0 give 5 items.
        items = personData.personBindings.flatMap { binding ->
            listOf<List<RealmObject>>(binding.events, binding.eventDates, binding.exhibitors, binding.newsItems)
        }.flatten()

        // a function is only used as title when all bindings share it
        groupKey = personData.personBindings.groupBy { it.function }
                .takeIf { it.size == 1 }?.entries?.firstOrNull()?.key

        // Falls back to the localized fav_persons string when groupKey is null.
        title = groupKey?.name ?: AppUtils.resString2(R.string.fav_persons)
    }

    /**
     * Branches are checked in order, so an entity matching several types goes to the first
     * matching manager; entities of other types are left unbound.
     */
    override fun bindCell(cellView: View, entity: RealmObject) {
        when (entity) {
            is RealmEntity -> personCellManager.bindView(cellView, entity)
            is RealmContent ->  eventDateCellManager.bindView(cellView, entity)
            is MatchEntity -> exhibitorCellManager.bindView(cellView, entity)
            is NewsItem -> newsCellManager.bindView(cellView, entity)
        }
    }

    /**
     * Uses the same type routing as bindCell, so a click goes through the manager that bound the
     * cell; clicks on other types are ignored.
     */
    override fun onCellClicked(view: View, entity: RealmObject) {
        when (entity) {
            is RealmEntity -> personCellManager.onItemClick(view, entity)
            is RealmContent -> eventDateCellManager.onItemClick(view, entity)
            is MatchEntity -> exhibitorCellManager.onItemClick(view, entity)
            is NewsItem -> newsCellManager.onItemClick(view, entity)
        }
    }

    /**
     * Types with no manager get R.layout.empty_cell, which matches bindCell doing nothing for
     * them.
     */
    override fun getCellLayoutId(entity: RealmObject): Int {
        return when (entity) {
            is RealmEntity -> personCellManager.layoutResId
            is RealmContent -> eventDateCellManager.layoutResId
            is MatchEntity -> exhibitorCellManager.layoutResId
            is NewsItem -> newsCellManager.layoutResId
            else -> R.layout.empty_cell
        }
    }

    /**
     * Reading each lazy property here creates the repository first if no cell has used it yet, and
     * then closes it.
     */
    override fun onAttach() {
        eventDateRepo.close()
        eventDateHelper.close()
        exhibitorRepo.close()
        newsRepo.close()
    }

    override fun getItems(): List<RealmObject> {
        return items
    }

    override fun getTitle(): String {
        return title
    }

}
