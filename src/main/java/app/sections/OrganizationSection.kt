/*
 * Turns organization section data into a single list item or carousel item, chosen by the display
 * mode. An optional provider swaps in fresh organizations on each build. The column count falls
 * back to a per-mode default when none is given.
 */
package app.sections

import app.injection.SectionItem
import app.list.query.SponsorListBuilder
import de.elmenex.messeapp.core.AbstractAppSettings
import matchdata.MatchEntity

class OrganizationSection(
    val title: String? = null,
    private val itemsProvider: (() -> List<MatchEntity>)? = null,
    private val displayMode: AbstractAppSettings.LayoutMode = AbstractAppSettings.LayoutMode.LIST,
    columnCount: Int? = null,
    val categoryIds: List<String>? = null,
) : SectionBlock.BlockRenderer<OrganizationSection.OrganizationSectionData>() {

    /**
     * An explicit value always wins; when it is null, LIST gives 3 and CAROUSEL gives 20.
     */
    val columnCount by lazy {
        columnCount
            ?: if (displayMode == AbstractAppSettings.LayoutMode.LIST) 3 else 20
    }

    data class OrganizationSectionData(
        val sectionTitle: String,
        val organizations: List<MatchEntity>,
        val contextName: String? = null,
        val organizationsListEntityTypeFilter: (SponsorListBuilder) -> Unit = {},
        val categoryIds: List<String>? = null,
    ) : SectionData

    override fun buildItems(data: OrganizationSectionData): List<SectionItem> {
        // The provider runs on every call; copy keeps the title, context name, filter and category
        // ids from data and replaces only the organizations.
        val input = itemsProvider?.let {
            data.copy(organizations = it.invoke())
        } ?: data

        // This when has no else branch, so it compiles only because these two branches cover every
        // LayoutMode.
        return when (displayMode) {
            AbstractAppSettings.LayoutMode.LIST -> {
                listOf(
                    ExhibitorList(
                        contextName = null,
                        columnCount = columnCount,
                        data = input,
                    )
                )
            }

            // The column count serves as the preview count here, so it is 20 by default.
            AbstractAppSettings.LayoutMode.CAROUSEL -> {
                listOf(
                    OrganizationCarouselSection(
                        previewCount = columnCount,
                        sectionData = input,
                    )
                )

            }
        }
    }
}
