/*
 * Shows a preview list of the persons attached to an entity section and opens the full person list
 * for them. getItems, getCellLayoutId, bindCell and onCellClicked are the preview-section hooks
 * this class fills in. Each entry is wrapped in a PersonListItem before it is displayed or handed
 * to click handling. Taps are delegated to a ConnectionCellManager built from the section config
 * and a PersonRepository instance.
 */
package app.category.sections

import android.view.View
import android.widget.TextView
import app.content.RealmUtils
import app.extensions.setTextOrHide
import app.injection.PreviewListSection
import app.pagelist.PersonList
import app.persons.PersonRepository
import app.persons.SeriesOfTopicsUser
import app.sections.EntitySection
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.list.cellmanager.ConnectionCellManager
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DisplayFormatter
import de.elmenex.messeapp.core.tools.PersonListItem
import de.elmenex.messeapp.core.view.BadgesLayout
import de.elmenex.messeapp.core.view.IconView

/**
 * Cell for EntitySectionData.
 * Displays a preview list of persons and navigates to the full person list of the section.
 */
class EntityCell(
    sectionId: String? = null,
    viewType: Int,
    private val data: EntitySection.EntitySectionData
) : PreviewListSection<SeriesOfTopicsUser>(sectionId, viewType) {

    private val items: List<SeriesOfTopicsUser> = data.entities

    override fun getItems(): List<SeriesOfTopicsUser> = items
    /**
     * This list is rebuilt on every access, and only entries that have a person contribute an id.
     * For example, three entities where one has no person yield a list of two ids, titled with the
     * section title.
     */
    override val navigator: PersonList
        get() = config.personsListPageItemBuilder
            .withPersonIds(*items.mapNotNull { it.person?.id }.toTypedArray())
            .withTitle(data.sectionTitle)
            .build()

    override fun getTitle(): String = data.sectionTitle

    private val resources = PersonRepository.newBuilder().build()
    /**
     * The cell manager receives the same repository instance that this class holds as resources.
     */
    private val cellManager = ConnectionCellManager(config, resources)

    /**
     * Caps the subtitle at one line when title and subtitle together exceed three lines. A 2-line
     * title with a 2-line subtitle totals 4, so the subtitle drops to one line; 2 plus 1 totals 3
     * and is left unchanged.
     */
    private fun limitSubtitleLines(titleView: TextView, subtitleView: TextView) {
        if (titleView.lineCount + subtitleView.lineCount > 3) {
            subtitleView.maxLines = 1
        }
    }

    private fun addBadge(pers: PersonListItem, badgesLayout: BadgesLayout) {
        // A badge is added only for persons found among the marked items, and the same tint is
        // used for both colour arguments.
        if (RealmUtils.isMarked(AppGlobals.getDatabase().markedItems(), pers.person)) {
            val tint = AppUtils.resColor(ColorIds.badge_tint)
            badgesLayout.addIconBadge(ResourceIdsMain.badge_marked, tint, tint)
        }
    }

    override fun bindCell(cellView: View, item: SeriesOfTopicsUser) {
        val titleView = cellView.findViewById<TextView>(ViewIds.cell_title)
        val subtitleView = cellView.findViewById<TextView>(ViewIds.cell_subtitle)
        val iconview = cellView.findViewById<IconView>(ViewIds.cell_icon)
        iconview.setDisplayMode(IconView.DisplayMode.CIRCLE_AND_CENTER_CROP)

        val badgesLayout = cellView.findViewById<BadgesLayout>(ViewIds.cell_badge_container)

        // Removes the cell background when the appearance setting turns cell backgrounds off.
        if (!AppGlobals.getDatabase().appearance().showCellBackground()) {
            cellView.background = null
        }

        val pers = PersonListItem(item.person, item)

        titleView.text = pers.displayName
        val name = DisplayFormatter.personDisplayName(pers)
        subtitleView.setTextOrHide(name)

        val initials = DisplayFormatter.personInitials(pers)
        iconview.setImage(pers.pictureUrl, initials)

        addBadge(pers, badgesLayout)
        // Posted so that the check runs after layout, when TextView line counts are known; before
        // layout, lineCount reports 0.
        titleView.post {
            limitSubtitleLines(titleView, subtitleView)
        }
    }

    override fun onCellClicked(cellView: View, item: SeriesOfTopicsUser) {
        // Wraps the item the same way bindCell does, so the cell manager receives the same
        // PersonListItem shape that was displayed.
        val pers = PersonListItem(item.person, item)
        cellManager.onItemClick(cellView, pers)
    }

    override fun getCellLayoutId(item: SeriesOfTopicsUser): Int {
        return LayoutIds.entity_cell
    }

    override fun onAttach() {
        super.onAttach()
        // Close resources
        resources.close()
    }

    companion object
}
