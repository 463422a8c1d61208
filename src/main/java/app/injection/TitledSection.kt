/*
 * Base for sections with a header. bindHeader shows the title, divider and footer together, or
 * hides all three when getTitle returns null, and sets the card elevation to 8 dp or 0 according
 * to isElevated. Subclasses call bindHeader at the start of onBind.
 */
package app.injection

import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.cardview.widget.CardView
import app.extensions.hide
import app.extensions.show
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils

abstract class TitledSection<VH : TitledSection.TitledViewHolder>(title: String?) : SectionBase<VH>(title) {

    /**
     * Overrides must call super, or the header and elevation are left as the recycled view had
     * them.
     */
    @CallSuper
    protected open fun bindHeader(holder: VH) {
        val title = getTitle()
        if (title == null) {
            holder.divider?.hide()
            holder.footer?.hide()
            holder.titleView.hide()
        } else {
            holder.divider?.show()
            holder.footer?.show()
            holder.titleView.show()
            holder.titleView.text = title
        }

        if (isElevated()) {
            holder.card?.cardElevation = AppUtils.dpToPx(8f).toFloat()
        } else {
            holder.card?.cardElevation = 0f
        }
    }


    protected open fun isElevated(): Boolean {
        return false
    }

    abstract fun getTitle(): String?


    open class TitledViewHolder(view: View) : SectionViewHolder2(view) {
        // The card, divider and footer may be absent from a layout and are null-checked; the title
        // view must exist.
        val card: CardView? = view.findViewById(ViewIds.section_card)
        val divider = view.findViewById<View?>(ViewIds.section_divider)
        val titleView: TextView = view.findViewById(ViewIds.text_section_header_title)
        val footer = view.findViewById<View?>(ViewIds.section_footer)
    }
}
