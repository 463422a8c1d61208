package pageitems

import androidx.fragment.app.Fragment
import pages.BasePageItem
import qrcode.TabbedPagerFragmentBuilder
import javax.inject.Inject

class PageItem @Inject constructor(): BasePageItem() {

    /**
     * Has no page key; every createFragment call builds a fresh tabbed pager.
     */
    override val pageKey: String? = null

    override fun createFragment(): Fragment {
        return TabbedPagerFragmentBuilder.builder().build()
    }
}
