package app.pages

import androidx.fragment.app.Fragment
import de.elmenex.messeapp.core.fragments.ViewChangedFragment
import javax.inject.Inject

/**
 * Has no page key, so showing it tracks no analytics screen.
 */
class ContentPageItem @Inject constructor() : PageItem() {

    override fun getPageKey(): String? = null

    override fun createFragment(): Fragment = ViewChangedFragment.newBuilder().build()
}
