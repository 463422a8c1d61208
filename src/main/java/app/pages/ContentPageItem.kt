package app.pages

import androidx.fragment.app.Fragment
import de.elmenex.messeapp.core.fragments.AppointmentsFragment_
import javax.inject.Inject

/**
 * The appointments pager (one tab per day). Has no page key, so showing it tracks no analytics screen.
 */
class ContentPageItem @Inject constructor() : PageItem() {

    override fun getPageKey(): String? = null

    override fun createFragment(): Fragment = AppointmentsFragment_.builder().build()
}
