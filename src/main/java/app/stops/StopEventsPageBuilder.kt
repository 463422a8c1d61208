/*
 * Collects stop ids, per-stop line lists and two optional integers through chained setters, each
 * of which returns the builder. build takes a page from the superclass and copies all four values
 * onto it. Because nothing reaches the page before build, the setters may be called in any order.
 */
package app.stops

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class StopEventsPageBuilder @Inject constructor(pageItemProvider: Provider<StopEventsPage>) :
    PageItemBuilder<StopEventsPageBuilder, StopEventsPage>(pageItemProvider) {

    private var stopIds: Array<String> = arrayOf()
    private var stopLineInfos: MutableMap<String, List<StopLineInfo>> = mutableMapOf()
    /**
     * Both fields stay null unless a setter runs, and build then passes null to the page.
     */
    private var selectedStop: Int? = null
    private var selectedLine: Int? = null

    override fun build(): StopEventsPage {
        val pageItem: StopEventsPage = super.build()
        pageItem.stopIds = stopIds
        pageItem.stopLineInfos = stopLineInfos
        pageItem.selectedStop = selectedStop
        pageItem.selectedLine = selectedLine
        return pageItem
    }

    /**
     * A second call with the same stopId replaces the earlier list, so the map keeps one entry per
     * stop.
     */
    fun addStopLineInfo(stopId: String, stopLineInfos: List<StopLineInfo>): StopEventsPageBuilder {
        this.stopLineInfos[stopId] = stopLineInfos
        return this
    }

    // The vararg array is kept as passed, without copying
    @Suppress("UNCHECKED_CAST")
    fun stopIds(vararg stopIds: String): StopEventsPageBuilder {
        this.stopIds = stopIds as Array<String>
        return this
    }

    fun selectedLine(line: Int): StopEventsPageBuilder {
        this.selectedLine = line
        return this
    }

    /**
     * The most departures the stop page lists (StopEventsFragment hands it on as the list's
     * maxItems).
     */
    fun withLimit(limit: Int): StopEventsPageBuilder {
        // Writes the limit to selectedStop, which build copies onto the page's selectedStop.
        this.selectedStop = limit
        return this
    }

}
