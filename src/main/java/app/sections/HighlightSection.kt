/*
 * Builds a highlight carousel: each buildItems call fetches a fresh list from
 * highlightItemProvider, wraps it in HighlightData and returns it as the page data of a single
 * CarouselSection, without reading its data argument. The constructor numbers and the two colors
 * go straight into the carousel settings, and null colors are replaced by the lazy fallbacks
 * below.
 */
package app.sections

import app.category.sections.CarouselSection
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Section für Highlights.
 *
 * Interne Struktur:
 *   CarouselSection mit den Items des highlightItemProvider
 */
class HighlightSection(
    private val itemCount: Int = 10,
    private val intervalSeconds: Int = 60,
    textColor: Int? = null,
    iconRes: Int? = null,
    private val columnCount: Int = 7,
    private val scale: Double = 1.0,
    private val highlightItemProvider: () -> List<HighlightItem>,
) : SectionBlock.BlockRenderer<HighlightSection.HighlightData?>() {

    // ─── Items ────────────────────────────────────────────────────────────────

    override fun buildItems(data: HighlightData?): List<CarouselSection> = listOf(
        CarouselSection(
            initialDelaySeconds = itemCount,
            autoScrollSeconds = intervalSeconds,
            defaultIndicatorColor = textColor,
            selectedIndicatorColor = iconRes,
            dotThreshold = columnCount,
            heightRatio = scale,
            pageData = HighlightData(
                items = highlightItemProvider()
            )
        )
    )

    /**
     * Inside this initializer the name refers to the constructor parameter, so a null argument
     * falls back to AppUtils.resColor(ColorIds.y). The lazy delegate runs that lookup on the first
     * buildItems call and reuses the result afterwards.
     */
    private val textColor: Int by lazy { textColor ?: AppUtils.resColor(ColorIds.y) }
    /**
     * Same fallback using ColorIds.z; the result becomes the carousel's selectedIndicatorColor.
     */
    private val iconRes: Int by lazy { iconRes ?: AppUtils.resColor(ColorIds.z) }

    // ─── Data ─────────────────────────────────────────────────────────────────

    /**
     * Daten für die HighlightSection.
     *
     * @param items Die anzuzeigenden Highlight-Items.
     */
    data class HighlightData(
        val items: List<HighlightItem>,
    ) : SectionData

    /**
     * Only backgroundImageUrl is required; every other field may be null.
     */
    data class HighlightItem(
        /** URL des Hintergrundbilds. */
        val backgroundImageUrl: String,
        /** Optionaler Titel. */
        val title: String?,
        /** Optionale Textfarbe. */
        val textColor: Int?,
        /** Optionales Icon. */
        val iconResId: Int?,
        /** Optionaler Aktionstyp. */
        val actionType: String?,
        val actionParam: String?,
    )
}
