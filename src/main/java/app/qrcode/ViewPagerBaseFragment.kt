package app.qrcode

import android.content.Context
import app.pages.PageItem
import app.pages.PageItemBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import de.elmenex.messeapp.core.fragments.pager.ViewPagerFragment

/**
 * Core's [ViewPagerFragment] as the tabbed pagers of this package name it: their pages, the tab layout and the
 * content (pager) view. As the Hilt base of [TabbedPagerFragment], it has its fields injected by the fragment
 * component once attached.
 */
abstract class ViewPagerBaseFragment : ViewPagerFragment(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as QrCodeInjector).injectTabbedPagerFragment(this as TabbedPagerFragment)
        }
    }

    protected abstract suspend fun pages(): List<PageItemBuilder<*, out PageItem>>

    protected abstract fun getTabLayoutId(): Int

    protected abstract fun getContentLayoutId(): Int

    override suspend fun loadPageItems(): List<PageItemBuilder<*, out PageItem>> = pages()

    override val tabLayoutResId: Int
        get() = getTabLayoutId()

    override val viewPagerResId: Int
        get() = getContentLayoutId()
}
