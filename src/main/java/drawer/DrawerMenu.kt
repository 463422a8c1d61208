package drawer

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import items.FlexibleAdapter
import model.NavItem

/**
 * The navigation drawer: shows the items in the list of a [DrawerLayout] and hands clicks to the
 * listener. With a toolbar, the toolbar's navigation button opens the drawer.
 */
class DrawerMenu(
    activity: AppCompatActivity,
    private val drawerLayout: DrawerLayout,
    list: RecyclerView,
    toolbar: Toolbar?,
    private val listener: OnItemClickListener,
) {
    fun interface OnItemClickListener {
        /** Returns true to keep the drawer open. */
        fun onItemClick(view: View?, position: Int, item: NavItem): Boolean
    }

    private val adapter = FlexibleAdapter { view, position, item -> onClick(view, position, item) }

    init {
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        if (toolbar != null) {
            val toggle = ActionBarDrawerToggle(activity, drawerLayout, toolbar, 0, 0)
            drawerLayout.addDrawerListener(toggle)
            toggle.syncState()
        }
    }

    val items: List<NavItem>
        get() = adapter.items

    fun setItems(items: List<NavItem>) {
        adapter.items = items
    }

    fun open() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    /** Selects the item at the position; with fireOnClick, the click listener runs as for a tap. */
    fun selectItem(position: Int, fireOnClick: Boolean) {
        val item = adapter.items.getOrNull(position) ?: return
        if (fireOnClick) {
            onClick(null, position, item)
        } else if (item.isSelectable) {
            markSelected(item)
        }
    }

    /** Selects the selectable item with this tag, or none. */
    fun selectTag(tag: Any?) {
        markSelected(adapter.items.firstOrNull { it.isSelectable && tag != null && it.tag == tag })
    }

    private fun markSelected(selected: NavItem?) {
        adapter.items.forEach { it.isSelected = it === selected }
        adapter.notifyDataSetChanged()
    }

    private fun onClick(view: View?, position: Int, item: NavItem) {
        if (item.isSelectable) {
            markSelected(item)
        }
        if (!listener.onItemClick(view, position, item)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        }
    }
}
