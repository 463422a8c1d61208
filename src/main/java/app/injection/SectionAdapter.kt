/*
 * A RecyclerView adapter that hands holder creation, binding and view types to its
 * CarouselSection. It serves the list last given to setItems, stored as given.
 */
package app.injection

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SectionAdapter<T, CVH : SectionViewHolder<T, CVH>>(private val section: CarouselSection<T, CVH>) : RecyclerView.Adapter<CVH>() {

    private var items: List<T> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CVH {
        // Click wiring happens once per holder at creation, not on every bind.
        return section.createItemHolder(parent, viewType).apply { attach(section, this@SectionAdapter) }
    }

    override fun onBindViewHolder(holder: CVH, position: Int) {
        section.bindItem(holder, items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<T>) {
        this.items = items
    }

    fun getItems() = items

    override fun getItemViewType(position: Int) = section.getViewTypeFor(position)
}
