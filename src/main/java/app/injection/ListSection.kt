/*
 * Gives a carousel section of Realm objects fixed-width list items, using the same width rule as
 * GridSection but with a smaller maxWidth and a larger margin. createItemHolder builds a list item
 * holder for view type 1 and a placeholder holder for 1337, and any other type throws. bindItem
 * passes each holder to the subclass's bindContent or bindPlaceholder. The item width is computed
 * lazily, once, from the screen width minus the start padding that onBind records. The padding
 * therefore counts only if onBind runs before the first list item holder is built.
 */
package app.injection

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageTextBinding
import app.binding.ListItemBinding
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.RealmObject
import app.data.Identifiable
import app.sections.SectionData
import kotlin.math.roundToInt

abstract class ListSection<T>(id: String?, viewType: Int, data: SectionData) : CarouselSection<T, ListSection<T>.ListSectionViewHolder>(id, viewType, data)
where T : RealmObject, T : Identifiable {

    companion object {
        val maxWidth = AppUtils.dpToPx(160f)
        val margin = AppUtils.dpToPx(10f)
    }

    override fun bindItem(viewHolder: ListSectionViewHolder, entity: T) {
        when (viewHolder) {
            is ListItemViewHolder -> bindContent(viewHolder, entity)
            is PlaceholderViewHolder -> bindPlaceholder(viewHolder)
        }
    }

    override fun createItemHolder(view: View, viewType: Int): ListSectionViewHolder {
        val layoutInflater = LayoutInflater.from(view.context)
        return when (viewType) {
            1 -> ListItemViewHolder(ListItemBinding.inflate(layoutInflater))
            1337 -> PlaceholderViewHolder(ImageTextBinding.inflate(layoutInflater))
            else -> throw IllegalStateException("Invalid viewType: $viewType")
        }
    }

    abstract fun bindContent(holder: ListItemViewHolder, entity: T)

    abstract fun bindPlaceholder(holder: PlaceholderViewHolder)

    abstract inner class ListSectionViewHolder(view: View) : SectionViewHolder<T, ListSectionViewHolder>(view)

    inner class ListItemViewHolder(val binding: ListItemBinding) : ListSectionViewHolder(binding.root) {
        init {
            // The cast requires the container's parent to be a ConstraintLayout; otherwise
            // ClassCastException is thrown.
            val layoutParams = (binding.container.layoutParams as ConstraintLayout.LayoutParams)
            layoutParams.marginStart = margin
            layoutParams.marginEnd = margin
            layoutParams.width = columnWidth
            binding.container.layoutParams = layoutParams
        }
    }

    inner class PlaceholderViewHolder(val binding: ImageTextBinding) : ListSectionViewHolder(binding.root)

    // Width that fits the rounded column count plus a quarter column on the screen
    private val columnWidthLazy = lazy {
        val screenWidth: Int = AppUtils.getScreenWidth() - paddingStart
        /**
         * Example: with 1080 px, maxWidth 420 and margin 30, 1080 / 480 = 2.25 rounds to 2
         * columns, 1080 / 2.25 gives 480, and removing both margins leaves 420 px.
         */
        val fullColumns = (screenWidth.toFloat()  / (maxWidth + margin * 2)).roundToInt()
        val viewWidth = (screenWidth / (fullColumns + 0.25)).toInt()
        viewWidth - margin * 2
    }
    private val columnWidth: Int get() = columnWidthLazy.value

    private var paddingStart = 0

    override fun onBind(holder: CarouselViewHolder) {
        super.onBind(holder)
        paddingStart = holder.view.paddingStart
    }

}
