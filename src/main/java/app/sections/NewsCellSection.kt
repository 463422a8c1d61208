/*
 * Shows a news section's items as preview cells. Binding, clicks and cell layout all go through
 * one NewsItemCellManager, which reads from a news repository built lazily on the current
 * activity's realm. The navigator builds the full news list page, applies the data's entity type
 * filter, and titles it with the section title and the context name.
 */
package app.sections

import android.view.View
import app.injection.PreviewListSection
import app.pages.PageItem
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.list.cellmanager.NewsItemCellManager
import news.NewsItem
import news.NewsItemRepository

/**
 * News as a short list (the LIST layout of a news section): the first columnCount items, with a
 * link to the whole news list.
 */
open class NewsCellSection(
    sectionId: String? = null,
    columnCount: Int,
    val data: NewsSection.NewsData,
) : PreviewListSection<NewsItem>(sectionId, columnCount) {

    private val title = data.sectionTitle


    override fun getTitle(): String = title

    override fun getItems(): List<NewsItem> = data.newsItems

    /**
     * Built on first use from the current activity's realm; the current activity may be null, and
     * then null is passed to setRealm.
     */
    protected val newsRepo by lazy {
        val activity = AppGlobals.database.activityTracker().currentActivity()
        NewsItemRepository.builder().setRealm(activity?.realm).build()
    }

    /**
     * Open so that subclasses such as NewsListSection can supply a manager with a different item
     * layout; badges are turned on only here.
     */
    protected open val cellManager: NewsItemCellManager by lazy {
        NewsItemCellManager(config, newsRepo).apply { setBadgesEnabled(true) }
    }

    override fun createViewHolder(view: View): PreviewViewHolder = PreviewViewHolder(view)

    override fun bindCell(cellView: View, entity: NewsItem) {
        cellManager.bindView(cellView, entity)
    }

    override fun onCellClicked(view: View, entity: NewsItem) {
        cellManager.onItemClick(view, entity)
    }

    /**
     * Every cell takes the manager's single layout id, whatever the entity.
     */
    override fun getCellLayoutId(entity: NewsItem) = cellManager.layoutResId

    override val navigator: PageItem
        get() = config.newsItemsListPageItemBuilder
            .apply { data.newsItemListEntityTypeFilter(this) }
            .withTitle(title, data.contextName)
            .build()

    override fun onAttach() {
        newsRepo.close()
    }
}
