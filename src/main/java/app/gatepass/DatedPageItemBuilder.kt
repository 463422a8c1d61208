/*
 * Builder that adds an optional initial date to the page arguments: withDate stores it and build
 * copies it onto the object produced by the base builder.
 */
package app.gatepass

import app.pages.PageItemBuilder
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

class DatedPageItemBuilder @Inject constructor(
    pageItemProvider: Provider<GatePassFragmentArgs>
) : PageItemBuilder<DatedPageItemBuilder, GatePassFragmentArgs>(pageItemProvider) {
    private var date: Date? = null

    override fun build(): GatePassFragmentArgs = super.build().apply {
        // If withDate was never called, initialDate is set to null.
        initialDate = date
    }

    fun withDate(date: Date?): DatedPageItemBuilder {
        this.date = date
        return this
    }
}
