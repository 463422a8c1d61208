/*
 * Builds a swipeable tab pager with one tab per calendar day on which an appointment starts, each
 * titled with short weekday and date, and adds a menu action that schedules a favorites sync at
 * once.
 */
package de.elmenex.messeapp.core.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.MenuIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import app.extensions.startOfDay
import java.text.SimpleDateFormat
import java.util.Locale
import org.androidannotations.annotations.EFragment
import app.pages.PageItem
import app.pages.PageItemBuilder
import app.list.scroll.OptionPair

@EFragment(resName = "tabbed_viewpager")
open class AppointmentsFragment : HiltPagerFragment() {

    override val tabLayoutResId: Int = ViewIds.tab_layout
    override val viewPagerResId: Int = ViewIds.view_pager
    override val swipeEnabled: Boolean = true

    override suspend fun loadPageItems(): List<PageItemBuilder<*, out PageItem>> {
        // Pattern in the default locale; in English a day formats like "Mon 03. Jun".
        val dayFormat = SimpleDateFormat("EEE dd. MMM", Locale.getDefault())
        val appointments = AppGlobals.database.appointmentsProvider.loadItems()
        val pageItemBuilders = mutableListOf<PageItemBuilder<*, out PageItem>>()
        // Starts at 9:00 and 14:00 on the same day map to one midnight key and so to one tab; tabs
        // follow first occurrence in the loaded list, and no appointments means no tabs.
        for (date in appointments.map { it.start.startOfDay() }.distinct()) {
            // Every page receives the full appointments list together with its own single date,
            // with headers hidden.
            pageItemBuilders += pageManager.appointmentsListPageItemBuilder
                .withDates(date)
                .withItems(appointments)
                .withShowHeaders(false)
                .withTitle(dayFormat.format(date))
        }
        return pageItemBuilders
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.appointments, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.action_sync -> {
                AppGlobals.database.favoritesSync.scheduleSyncNow()
                // Returning true marks the sync item as handled.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Resolved once at construction, whereas the toolbar title is looked up again on every access.
     */
    override val emptyState: OptionPair.Option = OptionPair.Option(AppUtils.resString2(StringIds.appointments))

    /**
     * The pager always opens on the first tab.
     */
    override val currentPosition: Int = 0

    override fun getToolbarTitle(): CharSequence =
        AppUtils.resString2(StringIds.page_appointments_title)
}
