/*
 * Creates CalendarEntryDetailPage instances through the injected provider and gives each one the
 * participation stored by withParticipation. Callers must call withParticipation before build,
 * which then sets it on the page returned by the superclass.
 */
package app.calendar.detail

import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import javax.inject.Inject
import javax.inject.Provider
import app.pages.PageItemBuilder

class CalendarEntryDetailPageBuilder @Inject constructor(pageItemProvider: Provider<CalendarEntryDetailPage>) : PageItemBuilder<CalendarEntryDetailPageBuilder, CalendarEntryDetailPage>(pageItemProvider) {

    private var participation: UserCalendarEntryParticipation? = null

    override fun build(): CalendarEntryDetailPage {
        // Failing here stops a page from being built with its lateinit participation unset.
        val participation = participation ?: throw IllegalArgumentException("calendarEntryParticipation must be set")

        return super.build().also { page -> page.participation = participation }
    }

    fun withParticipation(calendarEntryParticipation: UserCalendarEntryParticipation): CalendarEntryDetailPageBuilder {
        participation = calendarEntryParticipation
        return this
    }

    override fun getDefaultTitle(): String = ""

}
