/*
 * Builds a TicketDetailPage from the injected provider and gives it the ticket id set through
 * withTicketId.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class TicketDetailPageBuilder @Inject constructor(
    pageItemProvider: Provider<TicketDetailPage>
) : PageItemBuilder<TicketDetailPageBuilder, TicketDetailPage>(pageItemProvider) {

    private var ticketId: String? = null

    override fun build(): TicketDetailPage {
        // Throws IllegalArgumentException before building if withTicketId was never called.
        val ticketId = requireNotNull(ticketId) { "ticketId must be set" }
        return super.build().also {
            it.setTicketId(ticketId)
        }
    }

    fun withTicketId(ticketId: String): TicketDetailPageBuilder {
        this.ticketId = ticketId
        return this
    }
}
