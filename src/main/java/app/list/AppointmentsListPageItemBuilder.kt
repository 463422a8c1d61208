/*
 * Builder that collects the days, preset items and header flag, then copies them onto the page
 * that super.build() creates.
 */
package app.list

import app.category.sections.AppointmentItem
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

class AppointmentsListPageItemBuilder @Inject constructor(pageItemProvider: Provider<AppointmentsListPageItem>) : BaseListBuilder<AppointmentsListPageItemBuilder, AppointmentsListPageItem>(pageItemProvider) {

    private var dates: Array<out Date>? = null
    private var items: List<AppointmentItem>? = null
    /**
     * Headers are on unless withShowHeaders(false) is called.
     */
    private var showHeaders = true

    override fun build(): AppointmentsListPageItem {
        val pageItem = super.build()
        pageItem.setShowHeaders(showHeaders)
        pageItem.dates = dates
        // Items are copied only when withItems was called; otherwise the page keeps its empty list
        // and loads its own items.
        this.items?.let { pageItem.items = it }
        return pageItem
    }

    /**
     * A call with no days stores an empty array, which the page treats as no day filter.
     */
    fun withDates(vararg days: Date): AppointmentsListPageItemBuilder {
        dates = days
        return this
    }

    fun withItems(items: List<AppointmentItem>): AppointmentsListPageItemBuilder {
        this.items = items
        return this
    }

    fun withShowHeaders(showHeaders: Boolean): AppointmentsListPageItemBuilder {
        this.showHeaders = showHeaders
        return this
    }
}
