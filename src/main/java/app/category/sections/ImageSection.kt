/*
 * Shows an InfoBlock as an image row with an optional title, subtitle and click handler, laid out
 * by ImageStyle. The holder records the layout's default top space, logo margins and max height
 * when it is created. Each bind either zeroes these for FULL_WIDTH or restores them, so a recycled
 * holder never keeps another section's style. The image is loaded with Picasso, cropped to a
 * circle for ROUND, and hidden when there is no URL.
 */
package app.category.sections

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import app.injection.SectionBase
import app.injection.SectionViewHolder2
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.CircleTransformation
import app.extensions.hasText
import app.extensions.hide
import app.extensions.setTextOrHide
import app.extensions.show
import app.sections.InfoBlock

class ImageSection(
    title: String? = null,
    private val data: InfoBlock.Data
) : SectionBase<ImageSection.ImageViewHolder>(title) {

    override fun getViewType(): Int = R.layout.section_image

    override fun isVisible(): Boolean = true

    override fun createViewHolder(view: View) = ImageViewHolder(view)

    @CallSuper
    override fun onBind(holder: ImageViewHolder) {
        // FULL_WIDTH removes the top space and side margins and caps the image at half of
        // getScreenHeight with integer division, so 1920 gives 960.
        if (data.style == ImageStyle.FULL_WIDTH) {
            holder.topSpace.layoutParams.height = 0
            (holder.logoView.layoutParams as ConstraintLayout.LayoutParams).run {
                marginStart = 0
                marginEnd = 0
            }
            holder.logoView.maxHeight = AppUtils.getScreenHeight() / 2
        } else {
            holder.topSpace.layoutParams.height = holder.defaultTopSpaceHeight
            (holder.logoView.layoutParams as ConstraintLayout.LayoutParams).run {
                marginStart = holder.defaultLogoMarginStart
                marginEnd = holder.defaultLogoMarginEnd
            }
            holder.logoView.maxHeight = holder.defaultLogoMaxHeight
        }

        holder.nameView.setTextOrHide(data.title)
        holder.subtitleView.setTextOrHide(data.subtitle)

        if (data.imageUrl.hasText) {
            holder.logoView.apply {
                // The circle transform has to be added to the request before into(), which starts
                // the load.
                val request = Picasso.with(holder.itemView.context)
                    .load(data.imageUrl)
                if (data.style == ImageStyle.ROUND) {
                    request.transform(CircleTransformation())
                }
                request.into(this)
                show()
            }
        } else {
            holder.logoView.hide()
        }

        // With no onClick, the listener is cleared as well, so a recycled row does not keep a
        // previous section's handler.
        data.onClick?.let { clickListener ->
            holder.itemView.setOnClickListener(clickListener)
        } ?: holder.itemView.run {
            setOnClickListener(null)
            // setOnClickListener(null) still marks the row clickable; a row without a handler takes no taps.
            isClickable = false
        }
    }

    enum class ImageStyle {
        DEFAULT, ROUND, FULL_WIDTH
    }

    class ImageViewHolder(view: View) : SectionViewHolder2(view) {

        val nameView: TextView = view.findViewById(R.id.text_detail_name)
        val subtitleView: TextView = view.findViewById(R.id.text_detail_subtitle)
        val logoView: ImageView = view.findViewById(R.id.img_detail_logo)
        val topSpace: Space = view.findViewById(R.id.space_top)
        /**
         * These defaults are read once from the freshly inflated layout, before any bind changes
         * these params, so the non-full-width branch can restore them.
         */
        val defaultTopSpaceHeight: Int = topSpace.layoutParams.height
        val defaultLogoMarginStart: Int = (logoView.layoutParams as ConstraintLayout.LayoutParams).marginStart
        val defaultLogoMarginEnd: Int = (logoView.layoutParams as ConstraintLayout.LayoutParams).marginEnd
        val defaultLogoMaxHeight: Int = logoView.maxHeight
    }

    companion object
}
