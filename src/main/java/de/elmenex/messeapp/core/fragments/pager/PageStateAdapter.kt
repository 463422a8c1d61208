/*
 * Adapts a PageItemProvider to a ViewPager2 fragment adapter: each position's page item is marked
 * as a pager page, tagged, registered as a temporary page item and built into a fragment. Item ids
 * come from a position-to-id map that the caller owns and can clear.
 */
package de.elmenex.messeapp.core.fragments.pager

import androidx.fragment.app.Fragment
import de.elmenex.messeapp.core.AppGlobals

class PageStateAdapter(
    fragment: Fragment,
    private val pageItemProvider: PageItemProvider,
    private val positionIdMap: MutableMap<Int, Long>
) : CSFragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val pageItem = pageItemProvider.getPageItemAt(position).apply {
            isViewPagerPage = true
            tag = pageItemProvider.getPageTag(position)
        }
        AppGlobals.database.getAppComponent()
            .registerTemporaryPageItem(pageItem)
        return pageItem.buildFragment()
    }

    override fun getItemId(position: Int): Long {
        // The first request for a position assigns the next counter value, so positions 0, 1, 2
        // get ids 0, 1, 2. After clearPositionIds the counter keeps running, so they get 3, 4, 5
        // and no longer match old fragments.
        return positionIdMap.getOrPut(position) { nextItemId++ }
    }

    private var nextItemId = 0L

    override fun containsItem(itemId: Long): Boolean =
        positionIdMap.containsValue(itemId)

    override fun getItemCount(): Int = pageItemProvider.getPageCount()

    override fun getItemTag(position: Int): String =
        pageItemProvider.getPageTag(position).orEmpty()

    fun clearPositionIds() {
        positionIdMap.clear()
    }
}
