/*
 * Picks one news section item for a page block and hands it the news data and the column count.
 * The layout type comes from the constructor or, if none is given, from the app's layout mode.
 * LARGE_CARD sections also receive the icon, the colours and the expanded flag. Layout and column
 * count are both resolved lazily, on first use.
 */
package app.sections

import app.di2.NewsListFragmentBuilder
import app.injection.SectionItem
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsMain
import news.NewsItem
import news.NewsItemType

class NewsSection(
    layoutType: LayoutType? = null,
    columnCount: Int? = null,
    val filterIds: List<String>? = null,
    val excludedIds: List<String>? = null,
    private val iconResId: Int? = null,
    private val textColor: Int? = null,
    private val tintColor: Int? = null,
    private val secondaryColor: Int? = null,
    val contextName: String? = null,
    var expanded: Boolean = false,
    val newsTypes: List<NewsItemType> = emptyList(),
) : SectionBlock.BlockRenderer<NewsSection.NewsData>() {

    enum class LayoutType {
        LIST,
        MEDIUM_CARD,
        LARGE_CARD,
    }

    data class NewsData(
        val sectionTitle: String,
        val newsItems: List<NewsItem>,
        val contextName: String? = null,
        val newsItemListEntityTypeFilter: (NewsListFragmentBuilder) -> Unit = {},
    ) : SectionData

    /**
     * With no layout type given, LIST layout mode maps to LIST and every other mode to
     * MEDIUM_CARD, so LARGE_CARD is reached only when passed in. With no arguments and LIST mode,
     * the layout becomes LIST while the column count still becomes 20.
     */
    private val layoutType by lazy {
        layoutType ?: when(AppGlobals.getInstance().appSettings.layoutMode) {
            AbstractAppSettings.LayoutMode.LIST -> LayoutType.LIST
            else -> LayoutType.MEDIUM_CARD
        }
    }

    // based on the layout type passed in, not on the resolved one
    val columnCount by lazy { columnCount ?: if (layoutType == LayoutType.LIST) 3 else 20 }

    /**
     * Always exactly one item, chosen by the resolved layout type. Only LARGE_CARD gets the
     * category icon, the colours and the collapsible flag.
     */
    override fun buildItems(data: NewsData): List<SectionItem> = listOf(when(layoutType) {
        LayoutType.LIST -> NewsCellSection(columnCount = columnCount, data = data)
        LayoutType.MEDIUM_CARD -> NewsSectionCell(config = columnCount, data = data)
        // The mutable expanded flag is read when the items are built, so changing it before then
        // changes what this section receives as collapsible.
        LayoutType.LARGE_CARD -> NewsListSection(columnCount = columnCount, data = data,
            iconResId = iconResId,
            textColor = textColor,
            tintColor = tintColor,
            secondaryColor = secondaryColor,
            collapsible = expanded)
    })
}
