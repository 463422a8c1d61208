/*
 * Requires a news item id and writes it onto the item from the base builder's provider.
 */
package app.detailpage

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class NewsItemPageItemBuilder @Inject constructor(pageItemProvider: Provider<NewsItemPageItem>) : PageItemBuilder<NewsItemPageItemBuilder, NewsItemPageItem>(pageItemProvider) {

	private var newsItemId: String? = null

	fun withNewsItemId(newsItemId: String) = apply {
		this.newsItemId = newsItemId
	}

	/**
	 * Throws IllegalArgumentException if withNewsItemId was never called, so the item's lateinit
	 * newsItemId is always set.
	 */
	override fun build(): NewsItemPageItem {
		if (newsItemId == null) throw IllegalArgumentException("newsItemId must be set")

		return super.build().apply {
			this.newsItemId = this@NewsItemPageItemBuilder.newsItemId!!
		}
	}

}
