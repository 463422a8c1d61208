package app.list

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builder for the global search page item; it replaces the item's categories only when a list has
 * been set.
 */
class GlobalSearchPageItemBuilder @Inject constructor(
        pageItemProvider: Provider<GlobalSearchPageItem>)
    : PageItemBuilder<GlobalSearchPageItemBuilder, GlobalSearchPageItem>(pageItemProvider) {

    private var items: List<GlobalSearchListPage.EntityType2>? = null

    override fun build(): GlobalSearchPageItem {
        val pageItem = super.build()
        // Without a list set, the item keeps the categories from the settings.
        this.items?.let { pageItem.items = it }
        return pageItem
    }

}
