/*
 * Renders one tappable button section as either a simple button or a card, and decides what a tap
 * does. getViewType picks the layout from the style, and createViewHolder wraps that view in a
 * ButtonHolder. onBind then fills the holder's card, title and icon from the constructor values. A
 * tap runs the supplied callback if there is one, and otherwise passes the link to the app's link
 * handler.
 */
package app.category.sections

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.injection.SectionBase
import app.injection.SectionViewHolder2
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Cell for ButtonSectionData with button or card style.
 * Displays a button or card that triggers an action (navigation or custom action).
 */
class ButtonCell(
    id: String? = null,
    private val buttonText: String,
    private val textColor: Int,
    private val backgroundColor: Int,
    private val iconRes: Int?,
    private val link: String?,
    private val linkLabel: String?,
    private val onClick: (() -> Unit)?,
    private val buttonStyle: app.sections.ButtonCell.ButtonStyle
) : SectionBase<ButtonCell.ButtonHolder>(id) {

    /**
     * Each ButtonStyle value maps to its own layout, so both layouts must contain the card, title
     * and icon views that ButtonHolder looks up.
     */
    override fun getViewType(): Int = when (buttonStyle) {
        app.sections.ButtonCell.ButtonStyle.SIMPLE -> LayoutIds.button_cell_simple
        app.sections.ButtonCell.ButtonStyle.CARD -> LayoutIds.button_cell_card
    }

    override fun isVisible(): Boolean = true

    override fun onBind(holder: ButtonHolder) {
        holder.card.setCardBackgroundColor(backgroundColor)
        holder.titleView.text = buttonText
        holder.titleView.setTextColor(textColor)
        holder.itemView.setOnClickListener {
            // The callback takes precedence: when both onClick and link are set, the link is
            // ignored, and when neither is set a tap does nothing.
            if (onClick != null) {
                onClick.invoke()
            } else if (link != null) {
                // The label is passed only when it is non-null; without a label the vararg
                // receives an empty array.
                AppGlobals.getDatabase().linkHandler().handleRawLink(null, link, *listOfNotNull(linkLabel).toTypedArray())
            }
        }

        if (iconRes != null) {
            holder.iconView.visibility = View.VISIBLE
            holder.iconView.setImageDrawable(AppUtils.resDrawable(iconRes))
        } else {
            // Clearing the drawable as well as hiding the view drops any icon left over from an
            // earlier bind of the same holder.
            holder.iconView.visibility = View.GONE
            holder.iconView.setImageDrawable(null)
        }
    }

    override fun createViewHolder(view: View): ButtonHolder {
        return ButtonHolder(view)
    }

    class ButtonHolder(view: View) : SectionViewHolder2(view) {
        val card: CardView = view.findViewById(ViewIds.cardview)
        val titleView: TextView = view.findViewById(ViewIds.text_title)
        val iconView: ImageView = view.findViewById(ViewIds.img_icon)
    }

    companion object
}
