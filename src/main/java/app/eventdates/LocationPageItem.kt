package app.eventdates

import androidx.fragment.app.Fragment
import app.pages.PageItem
import de.elmenex.messeapp.core.fragments.GeneratedViewFragment
import javax.inject.Inject

class LocationPageItem @Inject constructor() : PageItem() {

    private var title: String? = null
    var arguments: Map<FilterKey, Array<String>>? = null

    override fun createFragment(): Fragment {
        return GeneratedViewFragment.builder().build()
    }

    override fun getPageKey(): String? = title
}
