/*
 * Builder that creates the global search list page and passes on the collected entity types.
 */
package app.list

import javax.inject.Inject
import javax.inject.Provider

class GlobalSearchListPageBuilder @Inject constructor(provider: Provider<GlobalSearchListPage>?) : BaseListBuilder<GlobalSearchListPageBuilder, GlobalSearchListPage>(provider) {

    private var items: MutableList<GlobalSearchListPage.EntityType2> = ArrayList()

    override fun build(): GlobalSearchListPage {
        val globalSearchListPage = super.build()

        // An empty list leaves the page's own enabledEntityTypes in place.
        if (items.isNotEmpty()) {
            globalSearchListPage.enabledEntityTypes = items
        }

        return globalSearchListPage
    }
}
