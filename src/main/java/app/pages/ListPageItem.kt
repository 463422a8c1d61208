/*
 * A page whose fragment is a DetailFragment; with no page key, showing it tracks no analytics
 * screen.
 */
package app.pages

import androidx.fragment.app.Fragment
import de.elmenex.messeapp.core.fragments.DetailFragment
import javax.inject.Inject

class ListPageItem @Inject constructor() : PageItem() {

    override fun getPageKey(): String? = null

    override fun createFragment(): Fragment = DetailFragment.newBuilder().build()
}
