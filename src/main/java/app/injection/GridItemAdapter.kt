/*
 * Abstract carousel section that shows content cards or placeholder tiles and sets the width of
 * content cards from the screen width. createItemHolder picks the holder kind from the view type,
 * and bindItem sends each holder to the matching abstract bind method. onBind records the row's
 * start padding, which the lazy card width reads once, when the first content holder is built. A
 * padding recorded after that point does not change the width.
 */
package app.injection

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.CardOverlayBinding
import app.binding.ImageTextBinding
import app.sections.SectionData
import de.elmenex.messeapp.core.tools.AppUtils
import kotlin.math.ceil
import kotlin.math.roundToInt

abstract class GridItemAdapter<T>(
    identifier: String?,
    cycle: Int,
    private val backgroundColor: Int?,
    data: SectionData
) : CarouselSection<T, GridItemAdapter<T>.ItemViewHolder>(identifier, cycle, data) {

    companion object {
        /**
         * Both values are converted from dp to pixels once and shared by every instance.
         */
        val maxItemWidth: Int = AppUtils.dpToPx(250f)
        val itemSpacing: Int = AppUtils.dpToPx(8f)
    }

    inner class PlaceholderViewHolder(
        val binding: ImageTextBinding
    ) : ItemViewHolder(binding.root)

    inner class ContentViewHolder(
        val binding: CardOverlayBinding
    ) : ItemViewHolder(binding.root) {
        init {
            val layoutParams = binding.card.layoutParams as FrameLayout.LayoutParams
            layoutParams.marginStart = itemSpacing
            layoutParams.marginEnd = itemSpacing
            // Every content card gets the same width, which is computed on first use and not
            // recomputed after that.
            layoutParams.width = columns
            binding.card.layoutParams = layoutParams
        }
    }

    abstract inner class ItemViewHolder(view: View) : SectionViewHolder<T, ItemViewHolder>(view)

    private var paddingStart = 0

    // Card width chosen so that the visible cards leave part of the next one showing
    private val columns by lazy {
        val totalScreenWidth = AppUtils.getScreenWidth() - paddingStart
        // Despite its name, itemWidth is a card count. For example, with 1080 px available,
        // maxItemWidth 500 and itemSpacing 16, 1080/532 rounds to 2. The next line then gives
        // ceil(1080/2.75) = 393, minus 32, which is 361 px.
        val itemWidth = (totalScreenWidth.toFloat() / (maxItemWidth + 2 * itemSpacing)).roundToInt()
        ceil(1.0 * totalScreenWidth / (itemWidth + 0.75)).toInt() - 2 * itemSpacing
    }

    abstract fun bindContent(holder: ContentViewHolder, item: T)
    abstract fun bindPlaceholder(holder: PlaceholderViewHolder)

    override fun isElevated(): Boolean = true

    override fun onBind(holder: CarouselViewHolder) {
        super.onBind(holder)
        // The padding must be recorded before the first content holder is built, or the width
        // ignores it.
        paddingStart = holder.itemView.paddingStart
    }

    override fun bindItem(holder: ItemViewHolder, item: T) = when (holder) {
        is ContentViewHolder -> {
            // When no background colour is given, the footer keeps its layout colour.
            backgroundColor?.let { holder.binding.footer.setBackgroundColor(it) }
            bindContent(holder, item)
        }

        is PlaceholderViewHolder -> bindPlaceholder(holder)
        else -> Unit
    }

    // View type 1 is a content card, 1337 a placeholder
    override fun createItemHolder(parent: View, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> ContentViewHolder(CardOverlayBinding.inflate(inflater))
            1337 -> PlaceholderViewHolder(ImageTextBinding.inflate(inflater))
            else -> throw IllegalStateException("Invalid viewType: $viewType")
        }
    }

}
