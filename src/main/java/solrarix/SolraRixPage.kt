/*
 * A page item that stores optional hall, POI and marked-stand ids through its setters. When a
 * fragment is created, it passes these ids to the SolraRixFragment builder.
 */
package solrarix

import androidx.fragment.app.Fragment
import app.pages.PageItem
import javax.inject.Inject

class SolraRixPage @Inject constructor() : PageItem() {

    private var hallId: String? = null
    private var poiId: String? = null
    private var pageKey: String? = null

    private var markedStandId: String? = null

    override fun getPageKey(): String? = pageKey

    /**
     * The ids are read at call time, so the setters must run before createFragment for their
     * values to reach the fragment.
     */
    override fun createFragment(): Fragment {
        return SolraRixFragment.builder()
            .withStandId(markedStandId)
            .withHallId(hallId)
            .withPoiId(poiId)
            .build()
    }

    fun setHallId(hallId: String?) {
        this.hallId = hallId
    }

    fun setPoiId(poiId: String?) {
        this.poiId = poiId
    }

    fun setMarkedStandId(markedStandId: String?) {
        this.markedStandId = markedStandId
    }

    companion object
}
