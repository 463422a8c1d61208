/*
 * Page item whose page is a generated progress bar fragment; each createFragment call builds a new
 * fragment and replaces the stored reference.
 */
package app.pageitems

import androidx.fragment.app.Fragment
import app.pages.PageItem
import de.elmenex.messeapp.core.fragments.GeneratedProgressBarFragment
import de.elmenex.messeapp.core.fragments.ProgressBarFragment
import javax.inject.Inject

class ProgressBarPageItem @Inject constructor() :
    PageItem() {

    private var fragment: ProgressBarFragment? = null

    private var key: String? = null

    override fun createFragment(): Fragment {
        return GeneratedProgressBarFragment.builder().build().also { fragment = it }
    }

    override fun getPageKey(): String? = key
}
