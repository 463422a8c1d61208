/*
 * Keeps an optional initial tab and applies it to every CalendarEntryPage that the base builder's
 * build returns from the injected provider. A later setInitialTab call does not change pages
 * already built.
 */
package app.calendarentry

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class CalendarEntryPageBuilder @Inject constructor(pageItemProvider: Provider<CalendarEntryPage>) : PageItemBuilder<CalendarEntryPageBuilder, CalendarEntryPage>(pageItemProvider) {
    private var initialTab: RequestStatus? = null;
    override fun build(): CalendarEntryPage {
        return super.build().apply {
            setInitialTab(initialTab)
        }
    }


    fun setInitialTab(initialTab: RequestStatus?): CalendarEntryPageBuilder {
        this.initialTab = initialTab
        return this
    }


}
