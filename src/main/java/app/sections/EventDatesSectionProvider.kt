/*
 * Turns an EventDatesSectionData into one section item whose kind follows the display mode. LIST
 * yields an EventDatesList and LARGE_CARD yields an EventDatesSection. Both get the unchanged data
 * and the count from calculatedLimit, which prefers an explicit limit over the mode's default. The
 * data class bundles the title, the events and optional styling, plus a hook run on an
 * EventListBuilder that does nothing by default.
 */
package app.sections

import app.category.sections.EventDatesList
import app.eventdates.EventDateList
import app.eventdates.EventListBuilder
import app.injection.SectionItem
import app.realm.model.RealmContent
import de.elmenex.messeapp.core.ResourceIdsMain

/**
 * explicitLimit is a bare constructor parameter rather than a property, so it is read only through
 * calculatedLimit.
 */
class EventDatesSectionProvider(
    val displayMode: DisplayMode = DisplayMode.LIST,  // Darstellungsart
    explicitLimit: Int? = null,
    val contextName: String? = null,
    val categories: List<String>? = null,
    val excludedCategories: List<String>? = null,
    val listMode: EventDateList.DateFilter = EventDateList.DateFilter.FUTURE_OR_ALL,
    val isShowDate: Boolean = false,
    val iconResId: Int? = ResourceIdsMain.sashIcon,
    val textColor: Int? = null,
    val subtitleColor: Int? = null,
    val sashColor: Int? = null
) : SectionBlock.BlockRenderer<EventDatesSectionProvider.EventDatesSectionData>() {

    data class EventDatesSectionData(
        val sectionTitle: String,
        val eventDates: List<RealmContent>,
        val contextName: String? = null,
        val sashIconResId: Int? = null,
        val sashColor: Int? = null,
        val textColor: Int? = null,
        val subtitleColor: Int? = null,
        val showDate: Boolean = false,
        val eventDatesListEntityTypeFilter: (EventListBuilder) -> Unit = {},
    ) : SectionData

    enum class DisplayMode {
        LIST,       // Kompakte Listen-Darstellung
        LARGE_CARD  // Große Card-Darstellung
    }

    /**
     * Computed once on first access. Example: a null explicitLimit in LARGE_CARD mode gives 20,
     * while an explicitLimit of 5 gives 5 in either mode.
     */
    val calculatedLimit: Int by lazy {
        explicitLimit ?: when (displayMode) {
            DisplayMode.LIST -> 3         // Standard für kompakte Ansicht
            DisplayMode.LARGE_CARD -> 20  // Standard für große Card-Ansicht
        }
    }

    override fun buildItems(data: EventDatesSectionData): List<SectionItem> {
        return when (displayMode) {
            DisplayMode.LIST -> listOf(
                EventDatesList(
                    limit = calculatedLimit,
                    data = data
                )
            )
            DisplayMode.LARGE_CARD -> {
                // Verwende das bestehende EventDatesSection für große Card-Darstellung
                listOf(
                    EventDatesSection(
                        viewType = calculatedLimit,
                        data = data
                    )
                )
            }
        }
    }
}
