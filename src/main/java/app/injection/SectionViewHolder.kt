/*
 * Holder for carousel cells that forwards item clicks, long clicks and clicks on listed child
 * views to the owning section. Each handler looks up the item at bindingAdapterPosition in the
 * adapter's current list and passes the holder's view type as the action. A tap on the trailing
 * cell of type 1337 therefore opens the full page.
 */
package app.injection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SectionViewHolder<T, CVH : SectionViewHolder<T, CVH>>(val view: View) : RecyclerView.ViewHolder(view) {

    fun attach(section: CarouselSection<T, CVH>, adapter: SectionAdapter<T, CVH>) {
        val sectionViewHolder = this
        view.setOnClickListener { onClick(section, adapter, sectionViewHolder, it) }
        view.setOnLongClickListener { onLongClick(section, adapter, sectionViewHolder, it) }
        section.getClickableChildIds().forEach { id ->
            view.findViewById<View?>(id)?.setOnClickListener {
                onChildClick(
                    section,
                    adapter,
                    sectionViewHolder,
                    it
                )
            }
        }
    }

    private fun onClick(section: CarouselSection<T, CVH>, adapter: SectionAdapter<T, CVH>, holder: SectionViewHolder<T, CVH>, v: View) {
        section.onItemAction(v, adapter.getItems()[holder.bindingAdapterPosition], holder.itemViewType)
    }

    private fun onLongClick(section: CarouselSection<T, CVH>, adapter: SectionAdapter<T, CVH>, holder: SectionViewHolder<T, CVH>, v: View): Boolean {
        // The section's result decides whether the long click is consumed.
        return section.onItemLongClick(v, adapter.getItems()[holder.bindingAdapterPosition], holder.itemViewType)
    }

    private fun onChildClick(section: CarouselSection<T, CVH>, adapter: SectionAdapter<T, CVH>, holder: SectionViewHolder<T, CVH>, v: View) {
        section.onItemAction(v, adapter.getItems()[holder.bindingAdapterPosition], holder.itemViewType)
    }

}
