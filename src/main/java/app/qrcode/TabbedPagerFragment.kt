/*
 * A two-tab pager holding the QR match page and the action-handler scanner page, each titled from
 * a string resource. It gives the view pager and tab layout IDs to ViewPagerBaseFragment.
 */
package app.qrcode

import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import app.pages.PageItem
import app.pages.PageItemBuilder
import org.androidannotations.annotations.EFragment

@EFragment(resName = "tabbed_viewpager")
open class TabbedPagerFragment : ViewPagerBaseFragment() {

    override suspend fun pages(): List<PageItemBuilder<*, out PageItem>> = listOf(
        pageManager.matchQRCodePageItemBuilder.withTitleRes(StringIds.firstQrCodeTabTitle),
        pageManager.actionHandlerQrCodeScannerPageItemBuilder.withTitleRes(StringIds.secondQrCodeTabTitle)
    )

    private val contentLayoutId: Int = ViewIds.view_pager
    private val tabLayoutId: Int = ViewIds.tab_layout

    override fun getTabLayoutId(): Int = tabLayoutId
    override fun getContentLayoutId(): Int = contentLayoutId

    /**
     * Uses the superclass title when it is not null and otherwise falls back to the
     * qrCodeViewpagerTitle string.
     */
    override fun getToolbarTitle(): CharSequence = super.getToolbarTitle() ?: AppUtils.resString2(StringIds.qrCodeViewpagerTitle)

}
