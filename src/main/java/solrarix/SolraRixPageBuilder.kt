/*
 * Collects hall, POI and marked-stand ids through chained calls, then copies them onto a page that
 * the base build obtains from the injected provider.
 */
package solrarix

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class SolraRixPageBuilder @Inject constructor(
    pageItemProvider: Provider<SolraRixPage>
) : PageItemBuilder<SolraRixPageBuilder, SolraRixPage>(pageItemProvider) {

    private var hallId: String? = null
    private var poiId: String? = null
    private var markedStandId: String? = null

    /**
     * Ids that were never set stay null and are passed on as null.
     */
    override fun build(): SolraRixPage {
        return super.build().apply {
            setMarkedStandId(markedStandId)
            setHallId(hallId)
            setPoiId(poiId)
        }
    }

    /**
     * Returns this so calls can chain, as in withHallId(h).withPoiId(p).build().
     */
    fun withHallId(hallId: String): SolraRixPageBuilder {
        this.hallId = hallId
        return this
    }

    fun withPoiId(poiId: String): SolraRixPageBuilder {
        this.poiId = poiId
        return this
    }

    fun withMarkedStandId(markedStandId: String): SolraRixPageBuilder {
        this.markedStandId = markedStandId
        return this
    }
}
