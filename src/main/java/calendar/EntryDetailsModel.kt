package calendar

import app.category.sections.DetailSection
import app.injection.SectionItem
import app.sections.InfoTextBlock
import app.sections.SectionBlock
import app.sections.SectionData
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.LinkType

/**
 * Where an appointment takes place: the location's name (a stand's name for stand links), which
 * opens the linked target when the location has one. virtual marks an online appointment.
 */
class EntryDetailsModel : SectionBlock.BlockRenderer<EntryDetailsModel.Data>() {

    data class Data(
        val title: String?,
        val type: LinkType,
        val actionParam: String?,
        val virtual: Boolean,
    ) : SectionData

    override fun buildItems(data: Data): List<SectionItem> = listOf(
        DetailSection(
            data = InfoTextBlock.Data(
                title = AppUtils.resString2(StringIds.location_section_title),
                text = data.title ?: AppUtils.resString2(StringIds.location_placeholder),
                clickListener = if (data.type == LinkType.NONE) null else android.view.View.OnClickListener {
                    AppGlobals.database.getLinkHandler()
                        .handleLink(data.actionParam, data.type)
                },
            )
        )
    )
}
