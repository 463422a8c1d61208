/*
 * Fluent builder for the stop departure page: each with method stores one value and returns the
 * builder for chaining. build takes a fresh page from the base builder and copies the stop ids,
 * limits and date onto it. The defaults are no stop ids, null limits, and the time at which this
 * builder was created.
 */
package app.stopevent

import app.list.BaseListBuilder
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

class StopEventListPageItemBuilder @Inject constructor(pageItemProvider: Provider<StopEventListPageItem>) :
    BaseListBuilder<StopEventListPageItemBuilder, StopEventListPageItem>(pageItemProvider) {

    private var stopIds: Array<out String> = emptyArray<String>()
    private var maxItems : Int? = null
    private var offset : Int? = null
    private var date = Date()

    override fun build(): StopEventListPageItem {
        val pageItem = super.build()
        pageItem.stopIds = stopIds
        pageItem.maxItems = maxItems
        pageItem.offset = offset
        pageItem.date = date
        return pageItem
    }

    fun withDate(date: Date) = apply {
        this.date = date
    }

    /**
     * Called with no arguments, this leaves the ids empty and the built page posts an empty list.
     */
    fun withStopIds(vararg stopIds: String) = apply {
        this.stopIds = stopIds
    }

    fun withMaxItems(maxItems: Int?) = apply {
        this.maxItems = maxItems
    }

    fun withOffset(offset: Int?) = apply {
        this.offset = offset
    }
}
