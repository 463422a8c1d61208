package app.eventdates

import androidx.fragment.app.Fragment
import app.pages.PageItem
import de.elmenex.messeapp.core.fragments.GeneratedViewFragment
import javax.inject.Inject

class LocationPageItem @Inject constructor() : PageItem() {

    var filters: Map<FilterKey, Array<String>>? = null

    override fun createFragment(): Fragment {
        return GeneratedViewFragment.builder().build()
    }

    override fun getPageKey(): String? = title
}
