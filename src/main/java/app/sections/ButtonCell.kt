/*
 * Turns button settings into a single category ButtonCell section. Text and background colors that
 * are not given are filled in from color resources.
 */
package app.sections

import app.injection.ComposeStabilityMarker
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.tools.AppUtils

class ButtonCell(
    private val buttonText: String,
    textColor: Int? = null,
    backgroundColor: Int? = null,
    private val iconResId: Int? = null,
    private val iconUrl: String? = null,
    private val targetUrl: String? = null,
    private val onClick: (() -> Unit)? = null,
    private val buttonStyle: ButtonStyle = ButtonStyle.CARD,
    cellListener: ComposeStabilityMarker? = null,
) : SectionBlock.BlockRenderer<Nothing?>() {

    enum class ButtonStyle {
        SIMPLE,
        CARD
    }

    /**
     * Resolved on first use: an explicit text color wins, else the default button text color
     * resource is used.
     */
    private val textColorResolved by lazy { textColor ?: AppUtils.resColor(ColorIds.buttonTextDefault) }
    private val backgroundColorResolved by lazy {
        // With no explicit background, SIMPLE buttons get 0 and CARD buttons get the card
        // background color resource.
        backgroundColor ?: when (buttonStyle) {
            ButtonStyle.SIMPLE -> 0
            ButtonStyle.CARD -> AppUtils.resColor(ColorIds.cardBackground)
        }
    }

    private val listener = cellListener

    /**
     * Returns a one-element list; data is typed Nothing?, so it can only be null.
     */
    override fun buildItems(data: Nothing?) = listOf(
        app.category.sections.ButtonCell(
            null,
            buttonText,

            textColorResolved,
            backgroundColorResolved,

            iconResId,
            iconUrl,
            targetUrl,
            onClick,
            buttonStyle
        ).apply {
            // The built section gets the cell's listener.
            setListener(listener)
        }
    )
}
