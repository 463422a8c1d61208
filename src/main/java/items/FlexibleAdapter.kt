package items

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.NavItem
import java.util.IdentityHashMap

/** Shows a list of [NavItem]s; each item makes and binds its own view. */
class FlexibleAdapter(private val onItemClick: (View, Int, NavItem) -> Unit) : RecyclerView.Adapter<FlexibleAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    var items: List<NavItem> = emptyList()
        set(value) {
            field = value
            viewTypes.clear()
            notifyDataSetChanged()
        }

    private val viewTypes = IdentityHashMap<NavItem, Int>()
    private var nextViewType = 0

    override fun getItemCount(): Int = items.size

    /**
     * Each item gets its own view type, new ones for a new list, so a holder is only reused for its
     * own item (never for another item that now stands at its old position).
     */
    override fun getItemViewType(position: Int): Int = viewTypes.getOrPut(items[position]) { nextViewType++ }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(viewTypes.entries.first { it.value == viewType }.key.createView(parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        item.bindViewHolder(holder, emptyList<Any>())
        holder.itemView.setOnClickListener { view -> onItemClick(view, holder.bindingAdapterPosition, item) }
    }
}
