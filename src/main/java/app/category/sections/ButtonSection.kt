/*
 * Renders one always-visible card row with buttonText beside a fixed icon, and runs the supplied
 * block when the row is tapped. The constructor title goes to SectionBase, while the row text
 * comes from buttonText.
 */
package app.category.sections

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.injection.SectionBase
import app.injection.SectionViewHolder2
import de.elmenex.messeapp.core.R
import app.extensions.show

class ButtonSection(
    title: String?,
    private val buttonText: String,
    private val block: () -> Unit
) : SectionBase<ButtonSection.ButtonViewHolder>(title) {

    override fun getViewType(): Int = R.layout.section_button

    override fun isVisible(): Boolean = true

    override fun createViewHolder(view: View) = ButtonViewHolder(view)

    override fun onBind(holder: ButtonViewHolder) {
        holder.titleView.text = buttonText
        holder.iconView.setImageResource(R.drawable.ic_section_button)
        holder.iconView.show()
        // The listener sits on the whole item view and is replaced on every bind, so a recycled
        // holder runs only this section's block.
        holder.itemView.setOnClickListener {
            block.invoke()
        }
    }

    class ButtonViewHolder(view: View) : SectionViewHolder2(view) {
        private val cardView: CardView = view.findViewById(R.id.cardview)
        val titleView: TextView = view.findViewById(R.id.text_title)
        val iconView: ImageView = view.findViewById(R.id.img_icon)
    }
}
