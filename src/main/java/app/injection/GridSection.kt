/*
 * Lays out a carousel section's items as fixed-width cards, sized so a rounded whole number of
 * columns plus a quarter column fills the screen width left after the carousel's start padding.
 * createItemHolder builds a card holder for view type 1 and a placeholder holder for 1337, and
 * bindItem hands each to the subclass's bindContent or bindPlaceholder. onBind records the
 * carousel's start padding, which the lazy column width reads once, when the first card holder is
 * built. A holder built before onBind gets a width computed with zero padding, and later padding
 * changes are ignored.
 */
package app.injection

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.CardItemBinding
import app.binding.ImageTextBinding
import de.elmenex.messeapp.core.tools.AppUtils
import app.sections.SectionData
import kotlin.math.roundToInt

abstract class GridSection<T>(id: String?, viewType: Int, private val imageRes: Int?, private val tintColor: Int?, data: SectionData) : CarouselSection<T, GridSection<T>.GridSectionViewHolder>(id, viewType, data) {

    companion object {
        val maxWidth = AppUtils.dpToPx(280f)
        val margin = AppUtils.dpToPx(8f)
    }

    override fun onBind(holder: CarouselViewHolder) {
        super.onBind(holder)
        paddingStart = holder.view.paddingStart
    }

    override fun bindItem(viewHolder: GridSectionViewHolder, item: T) {
        when (viewHolder) {
            is CardViewHolder -> {
                // A null image or tint leaves whatever the inflated card layout already shows.
                imageRes?.let { viewHolder.binding.image.setImageResource(it) }
                tintColor?.let { viewHolder.binding.colorBackground.setBackgroundColor(it) }
                bindContent(viewHolder, item)
            }
            is PlaceholderViewHolder -> bindPlaceholder(viewHolder)
        }
    }

    override fun createItemHolder(view: View, viewType: Int): GridSectionViewHolder {
        val layoutInflater = LayoutInflater.from(view.context)
        return when (viewType) {
            1 -> {
                val binding = CardItemBinding.inflate(layoutInflater)
                CardViewHolder(binding)
            }
            1337 -> {
                val binding = ImageTextBinding.inflate(layoutInflater)
                PlaceholderViewHolder(binding)
            }
            else -> throw IllegalStateException("Invalid viewType: $viewType")
        }
    }

    abstract fun bindContent(holder: CardViewHolder, item: T)

    abstract fun bindPlaceholder(holder: PlaceholderViewHolder)

    override fun isElevated() = enabled

    abstract inner class GridSectionViewHolder(view: View) : SectionViewHolder<T, GridSectionViewHolder>(view)

    inner class CardViewHolder(val binding: CardItemBinding) : GridSectionViewHolder(binding.root) {

        init {
            // The cast requires the container to sit directly inside a FrameLayout; any other
            // parent throws ClassCastException here.
            val params = (binding.container.layoutParams as FrameLayout.LayoutParams)
            params.marginStart = margin
            params.marginEnd = margin
            // The first access computes the lazy width, so every card in this section gets the
            // same width.
            params.width = columnWidth
            binding.container.layoutParams = params
        }
    }

    inner class PlaceholderViewHolder(val binding: ImageTextBinding) : GridSectionViewHolder(binding.root)

    private val enabled = true
    // Width that fits the rounded column count plus a quarter column on the screen
    private val columnWidthLazy = lazy {
        val screenWidth = AppUtils.getScreenWidth() - paddingStart
        // Example: with 1080 px of space, maxWidth 840 and margin 24, 1080 / 888 rounds to 1
        // column, 1080 / 1.25 gives 864, and removing both margins leaves 816 px.
        val fullColumns = (screenWidth.toFloat()  / (maxWidth + margin * 2)).roundToInt()
        val viewWidth = (screenWidth / (fullColumns + 0.25)).toInt()
        viewWidth - margin * 2
    }
    private val columnWidth: Int get() = columnWidthLazy.value
    private var paddingStart = 0

}
