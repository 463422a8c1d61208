/*
 * Shows a preview list of links under a section title, both taken from LinkSectionData. Each cell
 * shows only the link's text, with the subtitle and badges hidden. Tapping a cell hands the link's
 * type and url to the app's link handler. The navigator opens the full links page for the same
 * entity type and related entity id.
 */
package app.sections

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.data.realm.Link
import app.extensions.hide
import app.extensions.setTextOrHide
import app.injection.PreviewListSection
import app.pages.PageItem
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.view.BadgesLayout

class LinksListBlock(
    sectionId: String? = null,
    maxEntries: Int,
    private val data: LinkListSection.LinkSectionData
) : PreviewListSection<Link>(sectionId, maxEntries) {
    /**
     * Title and links are read from data once, at construction, and the stored values are what
     * getTitle and getItems return afterwards.
     */
    private val title = data.sectionTitle

    override fun getTitle(): String = title
    private val links = data.links

    override fun createViewHolder(view: View) =
        PreviewListSection.PreviewViewHolder(view)

    override fun getItems() = links

    @LayoutRes
    override fun getCellLayoutId(entity: Link) = LayoutIds.cell_link

    override fun bindCell(cellView: View, entity: Link) {
        val titleTv       = cellView.findViewById<TextView>(ViewIds.cell_title)
        val subtitleTv    = cellView.findViewById<TextView>(ViewIds.cell_subtitle)
        val badgesLayout = cellView.findViewById<BadgesLayout>(ViewIds.cell_badges)
        titleTv.setTextOrHide(entity.text)
        subtitleTv.hide()
        badgesLayout.hide()
    }

    /**
     * The link is passed on as its raw type and url with a null first argument; the clicked view
     * itself is not used.
     */
    override fun onCellClicked(view: View, entity: Link) {
        AppGlobals.database.linkHandler().handleRawLink(
            null,
            entity.type,
            entity.url
        )
    }

    /**
     * Opens the full links page for the entity type and the related entity id, titled
     * with this section's title plus the context name.
     */
    override val navigator: PageItem
        get() =
        config.linksListPageItemBuilder.setListType(data.entityType)
            .setEntityId(data.relatedEntityId)
            .withTitle(title, data.contextName)
            .build()

} // class LinksListBlock
