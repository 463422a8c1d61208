package app.sections

import de.elmenex.messeapp.core.list.cellmanager.NewsItemCellManager

/**
 * News as large category cards (the LARGE_CARD layout of a news section). The cards show the
 * category icon iconResId, tinted textColor, on tintColor/secondaryColor; collapsible lets the
 * list fold down to its first card.
 */
class NewsListSection(
    columnCount: Int,
    data: NewsSection.NewsData,
    private val iconResId: Int? = null,
    private val textColor: Int? = null,
    private val tintColor: Int? = null,
    private val secondaryColor: Int? = null,
    private val collapsible: Boolean = false,
) : NewsCellSection(columnCount = if (collapsible) 1 else columnCount, data = data) {

    override val cellManager: NewsItemCellManager by lazy {
        NewsItemCellManager(
            config,
            newsRepo,
            NewsItemCellManager.ItemLayout.CategoryLayout(iconResId, textColor, tintColor, secondaryColor)
        )
    }
}
