/*
 * Chooses how a trademarks section is shown. List layout gives one TrademarksListSection with
 * listLimit (default 3), and carousel layout gives one TrademarksCarouselSection with
 * carouselLimit (default 20), passing carouselFullWidth on as compactMode.
 */
package app.sections

import app.trademark.Trademark
import de.elmenex.messeapp.core.AbstractAppSettings.LayoutMode
import de.elmenex.messeapp.core.AppGlobals
import trademarklist.TrademarkListBuilder

class TrademarksSectionProvider(
    layoutMode: LayoutMode? = null,
    private val listLimit: Int = 3,
    private val carouselLimit: Int = 20,
    private val carouselFullWidth: Boolean = false
) : SectionBlock.BlockRenderer<TrademarksSectionProvider.TrademarksSectionData>() {

    /**
     * A layoutMode passed to the constructor wins. Otherwise the app settings' mode is read once,
     * on the first buildItems call, and reused for every later call.
     */
    private val sectionType by lazy { layoutMode ?: AppGlobals.database.appSettings().layoutMode }

    override fun buildItems(data: TrademarksSectionData) = when (sectionType) {
        LayoutMode.LIST -> listOf(
            TrademarksListSection(listLimit = listLimit, data = data)
        )

        LayoutMode.CAROUSEL -> listOf(
            TrademarksCarouselSection(
                compactMode = carouselFullWidth,
                listLimit = carouselLimit,
                data = data
            )
        )
    }

    /**
     * The entity type filter defaults to a lambda that does nothing to the builder.
     */
    data class TrademarksSectionData(
        val sectionTitle: String,
        val trademarks: List<Trademark>,
        val contextName: String? = null,
        val trademarksListEntityTypeFilter: TrademarkListBuilder.() -> Unit = {}
    ) : SectionData
}
