/*
 * Creates CalendarEntryListPage instances through the injected provider and passes in a parent
 * fragment tag and an optional participation status. The setters return the builder for chaining.
 */
package app.calendarlist

import app.list.BaseListBuilder
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.tools.AppUtils
import javax.inject.Inject
import javax.inject.Provider

class CalendarEntryListPageBuilder @Inject constructor(
    pageItemProvider: Provider<CalendarEntryListPage>,
) : BaseListBuilder<CalendarEntryListPageBuilder, CalendarEntryListPage>(pageItemProvider) {

    private var parentFragmentTag: String? = null
    private var status: CalendarEntryParticipationStatus? = null

    override fun build(): CalendarEntryListPage =
        super.build().also {
            // A missing tag fails here with IllegalStateException rather than later as an
            // uninitialized lateinit.
            it.parentFragmentTag = parentFragmentTag ?: throw IllegalStateException("parentFragmentTag must be set")
            it.status = status
        }

    fun setParentFragmentTag(parentFragmentTag: String?): CalendarEntryListPageBuilder {
        this.parentFragmentTag = parentFragmentTag
        return this
    }

    fun setStatus(status: CalendarEntryParticipationStatus): CalendarEntryListPageBuilder {
        this.status = status
        return this
    }

    /**
     * Null until setStatus is called.
     */
    fun getStatus(): CalendarEntryParticipationStatus? = status

    override fun getDefaultTitle(): String = AppUtils.resString2(StringIds.page_appointments_title)
}
