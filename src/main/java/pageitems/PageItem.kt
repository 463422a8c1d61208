/*
 * Page item with no page key whose fragment is a newly built TabbedPagerFragment_ on each call.
 */
package pageitems

import androidx.fragment.app.Fragment
import app.qrcode.TabbedPagerFragment_
import javax.inject.Inject

class PageItem @Inject constructor(): app.pages.PageItem() {

    override fun getPageKey(): String? = null

    override fun createFragment(): Fragment {
        return TabbedPagerFragment_.builder().build()
    }
}
