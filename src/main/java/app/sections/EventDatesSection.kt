/*
 * Shows event dates as a grid section whose title, items, colors and list filter all come from the
 * supplied section data. Each cell is drawn and handles clicks through one cell manager. That
 * manager shares a styled layout with the full event-date list page, so grid cells and page cells
 * look alike. The placeholder shows the item count with an event-dates icon. getPageItem builds
 * the full list page by running the data's filter on the page builder and then adding the same
 * style and title.
 */
package app.sections

import android.view.View
import app.eventdates.EventDateList
import app.injection.GridSection
import app.realm.model.RealmContent
import app.realm.model.EventDateManager
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager
import de.elmenex.messeapp.core.tools.AppUtils

class EventDatesSection(sectionId: String? = null,
                        viewType: Int,
                        private val data: EventDatesSectionProvider.EventDatesSectionData)
    : GridSection<RealmContent>(sectionId, viewType, data.sashIconResId, data.sashColor, data) {

    override fun getItems(): List<RealmContent> = data.eventDates

    override fun getTitle(): String = data.sectionTitle

    private val datePersistence = EventDateManager.builder().build()

    /**
     * Built from the data's sash icon, sash color, text color and subtitle color, and given to
     * both the cell manager and the list page built in getPageItem.
     */
    private val dateRange = EventDateCellManager.CellStyle.StyledLayout(data.sashIconResId,
        data.sashColor, data.textColor, data.subtitleColor)

    /**
     * Property initializers run in declaration order, so datePersistence and dateRange must stay
     * declared above this line or the manager would receive uninitialized values.
     */
    private val cellManager = EventDateCellManager(pageManager,
        datePersistence, layout = dateRange)

    override fun bindPlaceholder(viewHolder: PlaceholderViewHolder) {
        // The count is read from the current item list, so an empty list still shows the
        // placeholder with zero.
        viewHolder.binding.textView.text = AppUtils.resFormat(StringIds.event_dates_count, getItems().size)
        viewHolder.binding.imageView.setImageResource(ResourceIdsMain.ic_event_dates)
    }

    override fun onAttach() {
        super.onAttach()

        datePersistence.close()
    }

    override fun bindContent(viewHolder: CardViewHolder, entity: RealmContent) {
        val view = viewHolder.binding.root
        cellManager.bindView(view, entity)
    }

    override fun onItemClicked(view: View, entity: RealmContent) {
        cellManager.onItemClick(view, entity)
    }

    override fun getPageItem(): EventDateList {
        // The builder is configured in place by the filter, and its result is then chained with
        // the shared style and the title plus the data's context name.
        val builder = pageManager.eventDatesListPageItemBuilder
        // The entity filter is applied before cell style and title are set.
        data.eventDatesListEntityTypeFilter.invoke(builder)

        return builder.withCellStyle(dateRange)
            .withTitle(getTitle(), data.contextName)
            .build()
    }
}
