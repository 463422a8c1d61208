/*
 * Shows the news items from NewsData as a list section titled by the section title. Clicking a row
 * marks the item visited in a realm transaction and opens a story, external link or detail page.
 * getPageItem opens the full news list with the data's type filter.
 */
package app.sections

import android.view.View
import app.content.RealmUtils
import app.injection.ListSection
import app.list.ListPageFragment
import app.pages.PageItem
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils
import news.NewsItem
import news.NewsItemType

class NewsSectionCell(
    contextName: String? = null,
    config: Int,
    data: NewsSection.NewsData,
) : ListSection<NewsItem>(
    contextName, config, data
) {
    private val sectionData = data
    /**
     * Shadows the constructor parameter, so getTitle returns the section title.
     */
    private val contextName = data.sectionTitle
    private val entities = data.newsItems

    override fun getItems(): List<NewsItem> = entities

    override fun getTitle(): String = contextName

    override fun bindPlaceholder(viewHolder: PlaceholderViewHolder) {
        viewHolder.binding.apply {
            textView.text = AppUtils.resFormat(StringIds.newsCount, getItems().size)
            imageView.setImageResource(ResourceIdsMain.newsPlaceholder)
        }
    }

    override fun bindContent(viewHolder: ListItemViewHolder, entity: NewsItem) {
        val activity = AppGlobals.database.activityTracker().currentActivity()

        viewHolder.binding.apply {
            title.text = entity.title
            subtitle.text = entity.subtitle

            // A null thumbnail URL shows the fixed news placeholder; otherwise Picasso loads the
            // URL into the image with the current activity as context.
            when (entity.thumbnailUrl) {
                null -> image.setImageResource(ResourceIdsMain.newsPlaceholder)
                else -> Picasso.with(activity).load(entity.thumbnailUrl).into(image)
            }
        }
    }

    override fun onItemClicked(view: View, entity: NewsItem) {
        val activity = AppGlobals.database.activityTracker().currentActivity()

        // Without a current activity or realm, the click does nothing: no visit is recorded and no
        // page opens.
        val realm = activity?.realm ?: return

        val session = RealmUtils.findEntityOf(realm, entity, true)
        realm.executeTransaction {
            session.setVisited(true)
        }

        val itemType = entity.itemType

        // STORY items always open the story page, even when they have an external URL; other items
        // with a URL open it as an external link, and the rest open the detail page.
        val pageBuilder = when {
            itemType == NewsItemType.STORY -> pageManager.newsItemStoryPageItemBuilder.withNewsItemId(entity.id)
            entity.externalUrl != null -> pageManager.externalLinkPageItemBuilder.withUrl(entity.externalUrl)
            else -> pageManager.newsItemDetailPageItemBuilder.setNewsItemId(entity.id)
        }

        pageBuilder.build().displayPage()
    }

    override fun getPageItem(): PageItem = pageManager.newsItemsListPageItemBuilder
        .apply(sectionData.newsItemListEntityTypeFilter)
        .withTitle(getTitle(), sectionData.contextName)
        .build()
}
