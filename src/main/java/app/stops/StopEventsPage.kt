/*
 * A page item for a stop's departures whose fragment is a new StopEventsFragment_.
 * StopEventsPageBuilder fills in its stop fields.
 */
package app.stops

import androidx.fragment.app.Fragment
import app.pages.PageItem
import app.stopevents.StopEventsFragment_
import javax.inject.Inject

class StopEventsPage @Inject constructor() : PageItem() {

    var stopIds: Array<String> = arrayOf()
    var stopLineInfos: Map<String, List<StopLineInfo>> = mapOf()
    var selectedStop: Int? = null
    var selectedLine: Int? = null
    private var trackedPageKey: String? = null

    override fun getPageKey(): String? {
        return trackedPageKey
    }

    override fun createFragment(): Fragment {
        // Each call builds a fresh fragment with the builder's arguments.
        return StopEventsFragment_.builder().build()
    }

}
