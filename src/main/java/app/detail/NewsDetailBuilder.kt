/*
 * Builds a NewsDetailFragment through PageItemBuilder; call setNewsItemId first, because build()
 * passes that id to the fragment the base class creates.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class NewsDetailBuilder @Inject constructor(pageItemProvider: Provider<NewsDetailFragment>) : PageItemBuilder<NewsDetailBuilder, NewsDetailFragment>(pageItemProvider) {

    private var newsItemId: String? = null

    fun setNewsItemId(newsItemId: String): NewsDetailBuilder {

        this.newsItemId = newsItemId
        return this
    }

    override fun build(): NewsDetailFragment {

        // Throws before super.build() runs, so no fragment is created without an id.
        val id = this.newsItemId ?: throw IllegalArgumentException("news item id must be set")
        val fragment = super.build()

        fragment.setNewsItemId(id)

        return fragment
    }
}
