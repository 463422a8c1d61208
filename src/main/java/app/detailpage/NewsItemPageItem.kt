/*
 * Page item for one news item, shown in a NewsItemStoryFragment and keyed by its title.
 */
package app.detailpage

import app.pages.PageItem
import de.elmenex.messeapp.core.fragments.NewsItemStoryFragment
import javax.inject.Inject

class NewsItemPageItem @Inject constructor() : PageItem() {

	lateinit var newsItemId: String
	override var title: String? = null

	override fun createFragment() = NewsItemStoryFragment()

	override fun getPageKey() = title

}
