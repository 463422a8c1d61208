/*
 * Shows news stories in a ViewPager2, one page per news item id taken from the MatchListsPageItem
 * passed in, starting at its position, and resumes the story in whichever page the user settles
 * on.
 */
package de.elmenex.messeapp.core.fragments

import androidx.viewpager2.widget.ViewPager2
import de.elmenex.messeapp.core.R
import app.detailpage.MatchListsPageItem
import org.androidannotations.annotations.EFragment
import app.pages.PageItemBuilder

@EFragment(resName = "fragment_news_stories")
open class StoryPagerFragment : HiltBaseFragment() {

    companion object

    private val pageIds: List<String> by lazy {
        // Read lazily on first use; when the page item or its ids are missing, commitSuicide is
        // called and the empty list means no pages are built.
        getPageItem<MatchListsPageItem>()?.newsItemIds ?: run {
            commitSuicide()
            emptyList()
        }
    }

    override val viewPagerResId = R.id.story_pager

    override val currentPosition: Int by lazy {
        getPageItem<MatchListsPageItem>()?.position ?: 0
    }

    override suspend fun loadPageItems(): List<PageItemBuilder<*, *>> {
        // one story page per news item id
        return this.pageIds.map { pageManager.newsItemStoryPageItemBuilder.withNewsItemId(it) }
    }

    override fun onPagerPageScrollStateChanged(state: Int) {
        super.onPagerPageScrollStateChanged(state)
        // Only a pager at rest resumes the visible story, so the dragging and settling states do
        // not trigger it.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            val fragment = findPageFragment(viewPager.currentItem)
            if (fragment is NewsItemStoryFragment) {
                fragment.resumeStory()
            }
        }
    }

    fun goToNextPage() {
        // With three ids and the pager on index 2, 3 < 3 fails and commitSuicide runs instead of
        // moving past the last page.
        if (viewPager.currentItem + 1 < pageIds.size) {
            viewPager.currentItem = viewPager.currentItem + 1
        } else {
            commitSuicide()
        }
    }

    fun goToPreviousPage() {
        // Stays on the first page rather than wrapping around.
        if (viewPager.currentItem > 0) {
            viewPager.currentItem = viewPager.currentItem - 1
        }
    }

    fun currentPageIndex(): Int = viewPager.currentItem
}
