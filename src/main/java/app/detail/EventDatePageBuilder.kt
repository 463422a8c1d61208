/*
 * Creates an `EventDatePage` from the injected provider and binds the event date id to it.
 * `setEventDateId` has to be called before `build`.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class EventDatePageBuilder @Inject constructor(
    pageItemProvider: Provider<EventDatePage>) : PageItemBuilder<EventDatePageBuilder, EventDatePage>(pageItemProvider) {

    private var eventDateId: String? = null


    /**
     * Throws `IllegalArgumentException` when no id was set. The id is bound only after the base
     * builder has created the page.
     */
    override fun build(): EventDatePage {
        val eventDateId = this.eventDateId
        require(eventDateId != null) { "eventDateId must be set" }
        val page = super.build()
        page.bindEntityId(eventDateId)
        return page
    }

    fun setEventDateId(eventDateId: String): EventDatePageBuilder {
        this.eventDateId = eventDateId
        return this
    }
}
