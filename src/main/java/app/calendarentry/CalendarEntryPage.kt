/*
 * Page item that requires login and opens a CalendarEntryFragment, handing it the initial tab that
 * CalendarEntryPageBuilder sets through setInitialTab when building.
 */
package app.calendarentry

import androidx.fragment.app.Fragment
import app.pages.PageItem
import javax.inject.Inject

class CalendarEntryPage @Inject constructor() : PageItem() {

    private var key: String? = null
    private var initialTab: RequestStatus? = null;

    override fun getPageKey(): String? = key

    init {
        requiresLogin = true
    }

    override fun createFragment(): Fragment {
        return CalendarEntryFragment_.builder().initialTab(initialTab).build()
    }

    fun setInitialTab(initialTab: RequestStatus?) {
        this.initialTab = initialTab
    }
}
