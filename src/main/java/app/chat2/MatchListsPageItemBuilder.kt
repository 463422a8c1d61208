/*
 * Builds a match lists page item and hands it the chosen initial tab.
 */
package app.chat2

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class MatchListsPageItemBuilder @Inject constructor(pageItemProvider: Provider<MatchListsPageItem>) :
    PageItemBuilder<MatchListsPageItemBuilder, MatchListsPageItem>(pageItemProvider) {

    private var initialTab: MatchListTab? = null

    /**
     * The tab is passed on even when it is null or was never set; how a null tab is handled is
     * left to setInitialTab.
     */
    override fun build(): MatchListsPageItem {
        val item = super.build()
        // Set properties of PageItem
        item.setInitialTab(initialTab)

        return item
    }

    fun withInitialTab(initialTab: MatchListTab?): MatchListsPageItemBuilder {
        this.initialTab = initialTab

        return this
    }
}
