/*
 * Shows a list of sections in a RecyclerView, where each section supplies its view type, creates
 * its holder, and binds or unbinds it. The view type doubles as the layout resource that is
 * inflated, so each section's getViewType must return a valid layout id.
 */
package app.injection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class SectionAdapter2(context: Context) :
    ListAdapter<SectionItem, SectionViewHolder2>(SectionDiffCallback()) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder2 {
        // Ищем секцию по viewType
        val section = currentList.firstOrNull { it.getViewType() == viewType }
            ?: throw IllegalStateException("No section found for viewType $viewType")

        val view = inflater.inflate(section.getViewType(), parent, false)

        // Only SectionBase instances can create holders; any other SectionItem fails here.
        if (section !is SectionBase<*>) throw NoWhenBranchMatchedException()
        @Suppress("UNCHECKED_CAST")
        return (section as SectionBase<SectionViewHolder2>).createViewHolder(view)
    }

    override fun onBindViewHolder(holder: SectionViewHolder2, position: Int) {
        val binder = getSectionAt(position)
        binder.bind(holder)
    }

    override fun onViewRecycled(holder: SectionViewHolder2) {
        // Вызываем unbind, если ViewHolder валиден
        holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
            getSectionAt(it).unbind(holder)
        }
    }

    override fun getItemViewType(position: Int): Int = getSectionAt(position).getViewType()

    @Suppress("UNCHECKED_CAST")
    private fun getSectionAt(position: Int): SectionBase<SectionViewHolder2> = getItem(position) as SectionBase<SectionViewHolder2>
}
