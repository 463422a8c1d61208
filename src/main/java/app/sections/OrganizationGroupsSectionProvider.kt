package app.sections

import app.category2.Category
import app.injection.SectionItem
import matchdata.MatchEntity

/**
 * Section für Organisationen.
 * Enthält eine OrgaGroupCatsSection.
 * Kann mit Daten oder einem Provider (Lambda) konfiguriert werden.
 */
class OrganizationGroupsSectionProvider(
    /** Provider für Organisationen – ersetzt, falls gesetzt, in buildItems die Organisationen der übergebenen Daten */
    private val organizationsProvider: (() -> List<Pair<Category, List<MatchEntity>>>)? = null,
    val titles: List<String>? = null,
    private val pageSize: Int = 20
) : SectionBlock.BlockRenderer<OrganizationGroupsSectionProvider.OrganizationData>() {

    override fun buildItems(data: OrganizationData): List<SectionItem> {
        // The provider runs on every build, and its result replaces only organizations;
        // sectionTitle is still taken from the passed data.
        val effectiveData = if (organizationsProvider != null) {
            data.copy(organizations = organizationsProvider.invoke())
        } else {
            data
        }
        // This always returns exactly one item, so the whole section renders through
        // OrgaGroupCatsSection.
        return listOf(
            OrgaGroupCatsSection(
                config = effectiveData,
            )
        )
    }

    /**
     * Daten für die OrganizationGroupsSectionProvider.
     */
    data class OrganizationData(
        val sectionTitle: String,
        val organizations: List<Pair<Category, List<MatchEntity>>>,
    ) : SectionData
}
