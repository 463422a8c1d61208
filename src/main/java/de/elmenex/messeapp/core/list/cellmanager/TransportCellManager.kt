/*
 * Binds transport stop pages into the cell_transport_stop layout, reusing ItemCellManager but
 * replacing its binding. Each cell gets the title and optional subtitle as usual. When the item is
 * a StopEventsPage, it also gets one inflated row per line info. No bubble is bound here, and a
 * click opens the item's page.
 */
package de.elmenex.messeapp.core.list.cellmanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.list.scroll.ViewportHolder
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import app.pages.PageItem
import app.stops.StopEventsPage

class TransportCellManager : ItemCellManager() {

    override val layoutResId: Int = LayoutIds.cell_transport_stop

    private val cellConfig = ViewportHolder.getDefault()

    /**
     * Walks every map entry of stopLineInfos and every line info inside it, so there is one row
     * per line info, not per key. For example, entries holding 3 and 1 line infos give 4 rows.
     * Each row gets its icon from the icon provider by svgIconName, plus the info's text.
     */
    private fun addTransportIcons(group: ViewGroup, page: StopEventsPage) {

        val inflater = LayoutInflater.from(AppGlobals.database.contextProvider().context)
        val imageLoader = AppGlobals.database.getIconProvider()

        page.stopLineInfos.let { info ->
            info.forEach { id2lineInfos ->
                id2lineInfos.value.forEach { li ->
                    val ll = inflater.inflate(LayoutIds.item_transport_type, group, false)
                    val imageView = ll.findViewById<ImageView>(ViewIds.transport_type_icon)
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    val textView = ll.findViewById<TextView>(ViewIds.transport_type_name)

                    imageView.setImageDrawable(
                        imageLoader.loadDrawable(
                            li.svgIconName
                        )
                    )
                    textView.text = li.text

                    // Inflated without attaching, then added here, so rows appear in iteration
                    // order.
                    group.addView(ll)
                }

            }
        }


    }

    override fun bindView(view: View, item: PageItem) {

        view.findViewById<TextView>(ViewIds.stop_title).also { it.text = item.title }
        view.findViewById<TextView>(ViewIds.stop_subtitle).also {
            val org = item.organizationId
            if (org != null) {
                it.visibility = View.VISIBLE
                it.text = org
            } else {
                it.visibility = View.GONE
            }
        }

        val group: ViewGroup = view.findViewById(ViewIds.transport_types_container)
        // Cleared on each bind so rows from an earlier bind do not pile up in the same view. Items
        // that are not a StopEventsPage end with an empty container.
        group.removeAllViews()
        // Items that are not a StopEventsPage still get a title and subtitle but no transport
        // rows.
        val page = item as? StopEventsPage ?: return
        addTransportIcons(group, page)

    }

    override fun onItemClick(view: View, item: PageItem) {

        item.displayPage()
    }
}
