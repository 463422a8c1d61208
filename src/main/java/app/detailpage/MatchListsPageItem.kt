package app.detailpage

import app.pages.PageItem
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.activities.HomeActivityHost
import de.elmenex.messeapp.core.fragments.FragmentNavigator
import de.elmenex.messeapp.core.fragments.MainFragment
import de.elmenex.messeapp.core.fragments.StoryPagerFragment
import javax.inject.Inject

class MatchListsPageItem @Inject constructor(private val fragmentManager: FragmentNavigator) : PageItem() {

	lateinit var newsItemIds: List<String>
	var position: Int = 0
	override var title: String? = null
	var pageClass: Class<out BaseActivity2>? = HomeActivityHost::class.java

	/**
	 * Returns the ids before and after the fragment's current position, with null past either end.
	 * For example, position 0 gives [null, ids[1]].
	 */
	fun getAdjacentNewsItemIds() = findMatchListsFragment()
			.currentPageIndex()
			.let { newsItemIds.getOrNull(it - 1) to newsItemIds.getOrNull(it + 1) }
			.let { listOf(it.first, it.second) }

	/**
	 * Throws if no fragment carries this item's tag or if that fragment is of another type.
	 */
	private fun findMatchListsFragment() = fragmentManager.topFragmentManager?.findFragmentByTag(tag) as? StoryPagerFragment
			?: throw IllegalStateException("Fragment for MatchListsPageItem is no instance of StoryPagerFragment")

	/**
	 * Called by a story that ran past its media: true past the last one moves to the next news
	 * item, false before the first one to the previous news item.
	 */
	fun setRefreshing(refreshing: Boolean) {
		if (refreshing) {
			findMatchListsFragment().goToNextPage()
		} else {
			findMatchListsFragment().goToPreviousPage()
		}
	}

	override fun createFragment() = MainFragment()

	override fun getPageKey() = title

	override fun getDefaultActivityClass() = pageClass

}
