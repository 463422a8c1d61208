/*
 * Page item that reports no page key and creates a RoutingFragmentImpl, passing along initialDate,
 * which may be null.
 */
package app.gatepass

import androidx.fragment.app.Fragment
import app.fragment.RoutingFragmentImpl
import app.pages.PageItem
import java.util.Date
import javax.inject.Inject

class GatePassFragmentArgs @Inject constructor() : PageItem() {

    var initialDate: Date? = null

    override fun getPageKey(): String? = null

    override fun createFragment(): Fragment =
        RoutingFragmentImpl.newBuilder()
            .withInitialDate(initialDate)
            .build()
}
