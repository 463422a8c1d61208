package app.qrcode

import app.pages.PageItem
import app.pages.PageItemBuilder
import de.elmenex.messeapp.core.fragments.pager.ViewPagerFragment

/**
 * Core's [ViewPagerFragment] as the tabbed pagers of this package name it: their pages, the tab layout and the
 * content (pager) view.
 */
abstract class ViewPagerBaseFragment : ViewPagerFragment() {

    protected abstract suspend fun pages(): List<PageItemBuilder<*, out PageItem>>

    protected abstract fun getTabLayoutId(): Int

    protected abstract fun getContentLayoutId(): Int

    override suspend fun loadPageItems(): List<PageItemBuilder<*, out PageItem>> = pages()

    override val tabLayoutResId: Int
        get() = getTabLayoutId()

    override val viewPagerResId: Int
        get() = getContentLayoutId()
}
