/*
 * Obtains an EventDetailPresenter from the injected provider and hands it the required event id
 * through initEventId. build throws IllegalArgumentException unless setEventId was called
 * beforehand.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class EventPageBuilder @Inject constructor(pageItemProvider: Provider<EventDetailPresenter>) : PageItemBuilder<EventPageBuilder, EventDetailPresenter>(
    pageItemProvider
) {

    private var eventId: String? = null

    override fun build(): EventDetailPresenter {
        val eventId = eventId ?: throw IllegalArgumentException("eventId must be set")
        return super.build().apply {
            initEventId(eventId)
        }
    }

    fun setEventId(eventId: String) = apply {
        this.eventId = eventId
    }
}
