/*
 * Builds one search-style item from its constructor values and shows the subtitle as the hint; the
 * data argument can only be null and is ignored.
 */
package app.sections

import android.graphics.Color
import app.category.sections.SearchItem
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.tools.AppUtils

class StyledListSection(
    private val title: String? = null,
    private val subtitle: String? = null,
    private val iconResId: Int? = null,
    backgroundColor: Int? = null,
    textColor: Int? = null,
) : SectionBlock.BlockRenderer<Nothing?>() {

    /**
     * Fallbacks are resolved on first build: an unset text color uses the app's default text color
     * resource, and an unset background is blue.
     */
    private val textColor by lazy {
        textColor ?: AppUtils.resColor(ColorIds.defaultTextColor)
    }

    private val backgroundColor by lazy {
        backgroundColor ?: Color.BLUE
    }

    override fun buildItems(data: Nothing?): List<SearchItem> {
        return listOf(
            SearchItem(
                sectionId = null,
                title = title,
                hint = subtitle,
                imageUrl = null,
                imageResId = iconResId,
                backgroundColor = backgroundColor,
                textColor = textColor,
            )
        )
    }
}
