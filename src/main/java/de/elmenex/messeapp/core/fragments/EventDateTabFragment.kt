/*
 * Builds a tabbed view-pager screen whose tabs come from the dates stored in Realm content. The
 * overridden properties give the base class fixed layout ids, start position 0 and search enabled.
 * loadPageItems queries distinct dates, narrows them with the current LocationPageItem's filters,
 * and returns one event-list page builder per date.
 */
package de.elmenex.messeapp.core.fragments

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import app.pages.PageItem
import app.pages.PageItemBuilder
import org.androidannotations.annotations.EFragment
import app.list2.ListUtils
import app.list2.SortOrder
import app.realm.model.RealmContent
import app.eventdates.EventListBuilder
import app.eventdates.LocationPageItem
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

@EFragment(resName = "tabbed_viewpager")
open class EventDateTabFragment : EventDateTabFragmentHiltBase() {

    private val position = 0
    /**
     * In an English locale this gives tab titles such as "Mon 05. Feb".
     */
    private val dateFormat = SimpleDateFormat("EE dd. MMM", Locale.getDefault())
    private val viewPagerId: Int = ViewIds.view_pager
    private val tabLayoutId: Int = ViewIds.tab_layout
    private val tabsEnabled = true

    override fun getTabsKey(): String {
        return "eventdate"
    }

    override val tabLayoutResId: Int
        get() = tabLayoutId

    override val currentPosition: Int
        get() = position

    override val isSearchEnabled: Boolean
        get() = tabsEnabled

    override val viewPagerResId: Int
        get() = viewPagerId

    override fun getToolbarTitle(): CharSequence {
        // Falls back to the program string resource when the base class supplies no title.
        return super.getToolbarTitle() ?: AppUtils.resString2(StringIds.tab_program)
    }

    // One tab per distinct event date, titled with the formatted date.
    override suspend fun loadPageItems(): List<PageItemBuilder<*, out PageItem>> {
        val activity = AppGlobals.database.activityHolder.activity
        // Without a current activity or realm, no tabs are built and the list is empty.
        val realm = activity?.realm ?: return listOf()
        val query = realm.where(RealmContent::class.java)
        // Distinct on date keeps one row per date, sorted ascending so tabs run chronologically.
        val result = query.distinct("date").sort("date")
        val item = getPageItem<LocationPageItem>()
        val filters = item?.filters
        ListUtils.applyFilters(result, filters)
        // Each builder gets its own HashMap copy of the filters, and null filters become an empty
        // map.
        return result.findAll().map { it.date }.map {
            (pageManager.eventDatesListPageItemBuilder
                .withGroupBy(SortOrder.CHRONOLOGICAL_GROUP_BY_DAY)
                .withFilters(HashMap(filters ?: emptyMap()))
                .withDates(it) as EventListBuilder)
                .withTitle(dateFormat.format(it)) as EventListBuilder
        }
    }
}
