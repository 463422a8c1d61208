package items

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.NavItem

/** Shows a list of [NavItem]s; each item makes and binds its own view. */
class FlexibleAdapter(private val onItemClick: (View, Int, NavItem) -> Unit) : RecyclerView.Adapter<FlexibleAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    var items: List<NavItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /** Each position gets its own view type, so a holder is only reused for its own item. */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(items[viewType].createView(parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        item.bindViewHolder(holder, emptyList<Any>())
        holder.itemView.setOnClickListener { view -> onItemClick(view, holder.bindingAdapterPosition, item) }
    }
}
