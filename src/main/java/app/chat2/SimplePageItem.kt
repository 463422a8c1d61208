/*
 * Page item that builds a new MatchQRCodeFragment_ on each createFragment call and reports pageId3
 * as its key.
 */
package app.chat2

import androidx.fragment.app.Fragment
import app.pages.PageItem
import javax.inject.Inject
import match.qrcode.MatchQRCodeFragment_

class SimplePageItem @Inject constructor () : PageItem() {
    override fun createFragment(): Fragment {
        return MatchQRCodeFragment_.builder().build()
    }

    override fun getPageKey(): String? {
        return pageId3
    }

    private var pageId3: String? = null
}
