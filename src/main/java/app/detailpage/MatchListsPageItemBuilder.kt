/*
 * Collects the news item id list and the open index, then copies both onto an item made by the
 * base builder's provider when build is called.
 */
package app.detailpage

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class MatchListsPageItemBuilder @Inject constructor(pageItemProvider: Provider<MatchListsPageItem>) : PageItemBuilder<MatchListsPageItemBuilder, MatchListsPageItem>(pageItemProvider) {

	private var newsItemIds: List<String>? = null
	private var position: Int = 0

	fun withNewsItemIds(newsItemIds: List<String>) = apply {
		this.newsItemIds = newsItemIds
	}

	/**
	 * The index of the news item that is currently opened. Starts from 0.
	 */
	fun withPosition(position: Int) = apply {
		this.position = position
	}

	/**
	 * Throws IllegalArgumentException if withNewsItemIds was never called; position stays 0 if
	 * withPosition was skipped.
	 */
	override fun build(): MatchListsPageItem {
		if (newsItemIds == null) throw IllegalArgumentException("newsItemIds must be set")

		return super.build().apply {
			// Non-null here because of the check above.
			newsItemIds = this@MatchListsPageItemBuilder.newsItemIds!!
			position = this@MatchListsPageItemBuilder.position
		}
	}

}
