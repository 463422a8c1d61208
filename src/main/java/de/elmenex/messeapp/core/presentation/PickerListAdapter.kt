package de.elmenex.messeapp.core.presentation

import android.view.View
import app.banner.BannerPlace
import app.binding.EmptyIndicatorBinding
import app.list.scroll.Bounds
import app.list.scroll.ViewportHolder
import app.listengine.adapter.ListAdapter2
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * The list data manager of a [PickerListFragment]: it loads, binds and picks the items of one
 * picker screen. Pickers show no banners, no item actions and no placeholders.
 */
abstract class PickerListAdapter<T> : ListAdapter2<T> {

    /** The item shown in [view] was tapped. */
    abstract fun onItemClick(view: View, item: T)

    override fun getSplashscreenKey(): BannerPlace? = null

    override fun getIdResources(): Set<Int> = emptySet()

    override fun getItemId(options: CellOptions, item: T): Int = 0

    override fun getPlaceholder(clazz: Class<out T>): ViewportHolder? = null

    /** Loads like a search without query. */
    override fun loadItems(callback: ListAdapter2.DataCallback<T>?, search: String?) {
        loadItemsAsync(callback, search)
    }

    override fun getCellFactory(): Bounds? = null

    override fun getDrawableResource(clazz: Class<out T>?): Int = 0

    /** Pickers are searched. */
    override fun isHeaderEnabled(): Boolean = true

    /** The empty list says that nothing was found. */
    override fun bindTitle(v: View, title: String?) {
        val binding = EmptyIndicatorBinding.bind(v)
        binding.emptyIndicatorTitle.text = AppUtils.resString2(StringIds.emptyListText)
        binding.emptyIndicatorTitle.visibility = View.VISIBLE
    }

    override fun bindItemWithListener(position: Int, re: T, callback: RecyclerController.ItemCallback?) {
    }

    override fun close() {
    }

    override fun bindLabel(v: View, label: String, position: Int) {
    }

    override fun init() {
    }

    override fun getDefaultLayoutResource(): Int = 0

    override fun getSectionFactory(): Bounds? = null

    override fun getTabBarKey(): BannerPlace? = null

    override fun getSandwichBannerKey(): BannerPlace? = null
}
