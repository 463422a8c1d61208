/*
 * Page item that opens the global search fragment and uses filterText as its page key.
 */
package app.list

import androidx.fragment.app.Fragment
import app.pages.AppComponent
import app.pages.PageItem
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.fragments.FragmentNavigator
import globalsearch.GlobalSearchFragment_
import javax.inject.Inject

class GlobalSearchPageItem @Inject constructor(private val pageManager: AppComponent,
                                               private val fragmentManager: FragmentNavigator) : PageItem() {

    private var filterText: String? = null
    /**
     * Starts as the search categories from the global settings when the item is constructed; the
     * builder may replace it.
     */
    var items = AppGlobals.getInstance().settings.searchCategories

    override fun createFragment(): Fragment = GlobalSearchFragment_.builder().build()
    override fun getPageKey(): String? = filterText

}
