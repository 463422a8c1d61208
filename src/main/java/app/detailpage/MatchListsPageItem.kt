package app.detailpage

import app.pages.PageItem
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.activities.HomeActivityHost
import de.elmenex.messeapp.core.fragments.FragmentNavigator
import match.qrcode.MatchListsFragment
import javax.inject.Inject

class MatchListsPageItem @Inject constructor(private val fragmentManager: FragmentNavigator) : PageItem() {

	lateinit var newsItemIds: List<String>
	var position: Int = 0
	var title: String? = null
	var pageClass: Class<out BaseActivity2>? = HomeActivityHost::class.java

	/**
	 * Returns the ids before and after the fragment's current position, with null past either end.
	 * For example, position 0 gives [null, ids[1]].
	 */
	fun getAdjacentNewsItemIds() = findMatchListsFragment()
			.getCurrentPosition()
			.let { newsItemIds.getOrNull(it - 1) to newsItemIds.getOrNull(it + 1) }
			.let { listOf(it.first, it.second) }

	/**
	 * Throws if no fragment carries this item's tag or if that fragment is of another type.
	 */
	private fun findMatchListsFragment() = fragmentManager.topFragmentManager?.findFragmentByTag(fragmentTag) as? MatchListsFragment
			?: throw IllegalStateException("Fragment for MatchListsPageItem is no instance of MatchListsFragment")

	fun setRefreshing(refreshing: Boolean) {
		if (refreshing) {
			findMatchListsFragment().startRefreshing()
		} else {
			findMatchListsFragment().stopRefreshing()
		}
	}

	override fun createFragment() = MatchListsFragment()

	override fun getPageKey() = title

	override fun getDefaultActivityClass() = pageClass

}
