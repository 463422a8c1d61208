/*
 * Renders a preview list of exhibitor stands, optionally limited to one category passed as
 * context. With a context the title is that category's code, and without one it is the section
 * title from the data. Each cell shows the stand name and a label for its binding type. Only when
 * there is no context does a cell also get badges for the stand's categories, in category order.
 * Tapping a cell opens a hall map page that marks the stand, and the navigator builds the full
 * stand list page with the same filter, category and title.
 */
package app.sections

import android.view.View
import android.widget.TextView
import app.category2.Category
import app.category2.CategoryBinding
import app.category2.TypedItem
import app.extensions.setTextOrHide
import app.injection.PreviewListSection
import app.model2.StandBindingType
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.view.BadgesLayout
import ui.hall.HallListFragment

class StandListSection(sectionId: String? = null,
                       viewType: Int,
                       private val context: Category?,
                       private val sectionData: StandListSource.StandSectionData)
    : PreviewListSection<StandListSource.StandItem>(sectionId, viewType) {

    /**
     * Chosen once at construction; a null context or a null code falls back to sectionTitle.
     */
    private val title = context?.code ?: sectionData.sectionTitle


    override fun getTitle(): String = title

    override fun getItems(): List<StandListSource.StandItem> = sectionData.standItems

    override fun createViewHolder(view: View): PreviewViewHolder = PreviewViewHolder(view)

    override fun getCellLayoutId(entity: StandListSource.StandItem): Int = LayoutIds.cell_stand_preview

    /**
     * Orders bindings by their category's orderKey ascending; compareValues ranks a null key
     * before any non-null key.
     */
    class BindingComparator : Comparator<CategoryBinding> {
        override fun compare(standItem1: CategoryBinding?, standItem2: CategoryBinding?): Int {
            return compareValues(standItem1!!.category.orderKey, standItem2!!.category.orderKey)
        }
    }

    override fun bindCell(cellView: View, entity: StandListSource.StandItem) {
        val titleView = cellView.findViewById<TextView>(ViewIds.titleTv)
        val subtitleView = cellView.findViewById<TextView>(ViewIds.subtitleTv)

        titleView.text = entity.stand.name

        // A null binding type or any value other than the three listed gives a null label, which
        // is handed to setTextOrHide.
        val bindingTypeLabel = when(entity.standBindingType) {
            StandBindingType.MAIN -> AppUtils.resString2(StringIds.stand_binding_main)
            StandBindingType.SECONDARY -> AppUtils.resString2(StringIds.stand_binding_secondary)
            StandBindingType.SPECIAL -> AppUtils.resString2(StringIds.stand_binding_special)
            else -> null
        }

        subtitleView.setTextOrHide(bindingTypeLabel)

        // Badges are only shown when the section is not already limited to one category
        if (context == null) {
            bindBadges(cellView, entity)
        }
    }

    private fun bindBadges(view: View, entity: StandListSource.StandItem) {
        val badgesLayout: BadgesLayout = view.findViewById(ViewIds.badges_container)
        // Badges are only appended below, so clearing first keeps badges from an earlier bind of
        // this view from piling up.
        badgesLayout.removeAllViews()
        val positionalItems = mutableListOf<TypedItem>()
        val textualItems = mutableListOf<TypedItem>()
        // Bindings whose category has no badge are skipped, and badge types other than PRIMARY and
        // SECONDARY are dropped. All PRIMARY badges are drawn before all SECONDARY ones, each
        // group keeping category order. For example, A (order 1, SECONDARY) and B (order 2,
        // PRIMARY) are shown as B, then A.
        for (cat in entity.categoryBindings.sortedWith(BindingComparator())) {
            val typedItem = cat.category.badge ?: continue
            when (typedItem.type) {
                TypedItem.ItemType.PRIMARY -> positionalItems.add(typedItem)
                TypedItem.ItemType.SECONDARY -> textualItems.add(typedItem)
                else -> {}
            }
        }
        for (pos in positionalItems) {
            val rel = pos.relatedItem
            // A PRIMARY badge with a related item becomes an image badge captioned from that item,
            // with no text color; without one it falls back to a text badge.
            if (rel != null) {
                badgesLayout.addImageBadge(rel.caption, pos.borderColor, pos.fillColor)
            } else {
                badgesLayout.addTextBadge(pos.name, pos.textColor, pos.borderColor, pos.fillColor)
            }
        }
        for (pos in textualItems) {
            badgesLayout.addTextBadge(pos.name, pos.textColor, pos.borderColor, pos.fillColor)
        }
    }

    override fun onCellClicked(viewHolder: View, entity: StandListSource.StandItem) {
        // The setting picks between two map page builders: the first marks the stand by realm id
        // alone, while the second also passes the stand's hall id, which may be null.
        val page = if (AppGlobals.getDatabase().settings.isSolraRixEnabled) {
            pageManager.gmSolrarixPageItemBuilder.withMarkedStandId(entity.stand.realmId).build()
        } else {
            pageManager.solrarixPageItemBuilder
                .hallId(entity.stand.hall?.id)
                .standToMark(entity.stand.realmId)
                .build()
        }
        page.displayPage()
    }

    override val navigator: HallListFragment
        get() {
        val builder = pageManager.standsListPageItemBuilder
        // The data's filter configures the builder first; a null context passes null category ids,
        // so the list is not narrowed by category.
        sectionData.standListEntityTypeFilter.invoke(builder)
        return builder.withCategoryIds(context?.categoryId)
            .withTitle(title, sectionData.contextName)
            .build()
    }
}
