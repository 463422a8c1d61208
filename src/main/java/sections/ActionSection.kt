package sections

import android.view.View
import app.injection.SectionItem
import app.sections.ActionCardSection
import app.sections.LinkSection
import app.sections.SectionBlock

/**
 * An action card of a detail page: for type NEWS_ITEM the latest news item of the category itemId,
 * shown as a card whose button opens it.
 */
class ActionSection(val type: Type, val itemId: String) : SectionBlock.BlockRenderer<ActionSection.ActionData>() {

    enum class Type { NEWS_ITEM }

    data class ActionData(
        val buttonText: String?,
        val title: String?,
        val description: String?,
        val mediaName: String?,
        val onButtonClick: View.OnClickListener,
    )

    override fun buildItems(data: ActionData): List<SectionItem> =
        listOf(ActionCardSection(rowData = LinkSection.LinkData(
            sectionTitle = data.title ?: "",
            linkText = data.buttonText ?: "",
            onClick = { data.onButtonClick.onClick(null) })))
}
