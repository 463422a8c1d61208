/*
 * Shows a preview list of persons from PersonSectionData and fills each cell by hand. The title is
 * the person's name, the subtitle comes from the data's function or a name-then-phone fallback,
 * the icon shows a picture or initials, and a badge appears when the person is marked. The app's
 * timeline setting decides both whether a cell keeps its background and whether a click opens the
 * person detail page. After binding, a posted step trims the subtitle once the line counts are
 * known. The navigator opens the full persons list, titled by the person function when one is set.
 */
package app.sections

import android.view.View
import android.widget.TextView
import app.extensions.setTextOrHide
import app.content.RealmUtils
import app.injection.PreviewListSection
import app.pages.PageItem
import app.persons.Person
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DisplayFormatter
import de.elmenex.messeapp.core.tools.PersonListItem
import de.elmenex.messeapp.core.view.BadgesLayout
import de.elmenex.messeapp.core.view.IconView

open class PersonsListSection(
    sectionId: String? = null,
    maxVisibleItems: Int,
    val data: PersonSectionsBlock.PersonSectionData
) : PreviewListSection<Person>(sectionId, maxVisibleItems) {

    private val title = data.sectionTitle


    override fun getTitle(): String = title

    /**
     * Called on the title view with the subtitle as argument. If title and subtitle together need
     * more than three lines, the subtitle is cut to one line: 2 + 2 = 4 cuts it, while 2 + 1 = 3
     * leaves it as it is.
     */
    private fun TextView.limitSubtitleLines(textView: TextView) {
        if (lineCount + textView.lineCount > 3) {
            textView.maxLines = 1
        }
    }

    /**
     * Without a custom subtitle function this falls back to the formatted display name and, if
     * that is null, to the phone number, which may also be null.
     */
    private fun resolveSubtitle(person: PersonListItem): String? {
        val subtitleFunction = data.personSubtitleFunction
        return if (subtitleFunction == null) {
            DisplayFormatter.personDisplayName(person) ?: person.phone
        } else {
            subtitleFunction(person)
        }
    }

    private fun applyBadges(person: PersonListItem, badgeLayout: BadgesLayout) {
        // The marked items handle is opened just for this check and closed by use, even if the
        // check throws.
        val isPersonMarked = AppGlobals.database.markedItems().use { RealmUtils.isMarked(it, person.person) }
        if (isPersonMarked) {
            val color = AppUtils.resColor(ColorIds.markedBadge)
            badgeLayout.addIconBadge(ResourceIdsMain.markedBadgeIcon, color, color)
        }
    }

    override fun createViewHolder(view: View): PreviewViewHolder = PreviewViewHolder(view)

    override fun getItems(): List<Person> = entities

    override val navigator: PageItem
        get() = config.personsListPageItemBuilder.let {
            // With a person function, the title becomes "function name: context name"; without
            // one, the section title and context name are used. The list filter is applied in both
            // cases before build.
            if (data.personFunction != null) {
                it.withPersonFunctionIds(data.personFunction.id)
                    .withTitle("${data.personFunction.name}: ${data.contextName}")
            } else {
                it.withTitle(title, data.contextName)
            }
            data.personsListEntityFilter(it)
            it.build()
        }

    private val entities by lazy {
        data.persons
    }

    override fun bindCell(cellView: View, entity: Person) {
        val textTitle = cellView.findViewById<TextView>(ViewIds.cellTitle)
        val textSubtitle = cellView.findViewById<TextView>(ViewIds.cellSubtitle)
        val iconView = cellView.findViewById<IconView>(ViewIds.cellIcon)
        iconView.setDisplayMode(IconView.DisplayMode.CIRCLE_AND_CENTER_CROP)
        val badgeLayout: BadgesLayout = cellView.findViewById(ViewIds.cellBadgeContainer)

        // remove background if timeline is disabled
        if (!AppGlobals.database.appSettings().isShowTimeline) {
            cellView.background = null
        }

        val multipleValues = PersonListItem(entity, null)

        // set title
        textTitle.text = multipleValues.displayName

        // init subtitle
        val secondaryTitle = resolveSubtitle(multipleValues)
        textSubtitle.setTextOrHide(secondaryTitle)
        // init image presenter
        val initials = DisplayFormatter.personInitials(multipleValues)
        iconView.setImage(multipleValues.pictureUrl, initials)

        // update badges
        applyBadges(multipleValues, badgeLayout)

        // Posted so it runs after layout, when both views have their lineCount set; read earlier,
        // lineCount would still be zero.
        textTitle.post {
            // shorten subtitle to one line if title and subtitle need more than three lines
            textTitle.limitSubtitleLines(textSubtitle)
        }
    }

    override fun onCellClicked(view: View, entity: Person) {
        // open person detail if timeline is available
        if (AppGlobals.database.appSettings().isShowTimeline) {
            val personDetailsPage = config.personDetailPageItemBuilder
                .setPersonId(entity.id).build()
            personDetailsPage.displayPage()
        }
    }

    override fun getCellLayoutId(entity: Person): Int = LayoutIds.personCell
}
