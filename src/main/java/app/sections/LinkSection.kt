/*
 * Renders one link row: buildItems passes the LinkData unchanged as rowData to a single
 * ActionCardSection, so its title, link text, optional icon and onClick handler stay together.
 */
package app.sections


open class LinkSection(val linkType: LinkType) : SectionBlock.BlockRenderer<LinkSection.LinkData>() {

    // ─── Data ─────────────────────────────────────────────────────────────────


    /**
     * Daten für die LinkSection.
     *
     * @param sectionTitle Titel der Section
     */
    data class LinkData(
        val sectionTitle: String,
        val iconResId: Int? = null,
        val linkText: String,
        val onClick: () -> Unit,
    ) : SectionData

    enum class LinkType {
        CO_EXHIBITORS, OPEN_CHAT, OPEN_APPOINTMENTS, OPEN_VIDEOPLAYER, URL
    }

    // ─── Build Items ──────────────────────────────────────────────────────────

    override fun buildItems(data: LinkData): List<ActionCardSection> {
        // Always exactly one card, whatever the data holds.
        return listOf(
            ActionCardSection(
                rowData = data,
            )
        )
    }
}
