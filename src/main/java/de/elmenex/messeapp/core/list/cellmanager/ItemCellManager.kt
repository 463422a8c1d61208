/*
 * Binds a generic PageItem into the cell_item layout: its title, an optional subtitle taken from
 * organizationId, an optional icon from the database's icon provider and an optional bubble badge.
 * bindView fills the three views and then hands the badge to bindBubble. bindBubble is public, so
 * other binders can reuse it. A click opens the item's page through displayPage.
 */
package de.elmenex.messeapp.core.list.cellmanager

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.scroll.ViewportHolder
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.colorToHex
import de.elmenex.messeapp.core.tools.resColor
import app.extensions.hide
import app.extensions.isDarkColor
import app.extensions.show
import app.pages.PageItem

/**
 * Open so subclasses can swap the layout and the binding, as TransportCellManager does.
 */
open class ItemCellManager : CellManager<PageItem> {

    override val layoutResId: Int = LayoutIds.cell_item

    private val cellConfig = ViewportHolder.getDefault()

    override fun bindView(view: View, item: PageItem) {
        view.findViewById<TextView>(ViewIds.item_title)
            .also { it.text = item.title }
        view.findViewById<TextView>(ViewIds.item_subtitle)
            .also {
                val org = item.organizationId
                if (org != null) {
                    it.visibility = View.VISIBLE
                    it.text = org
                } else {
                    // With no organizationId the subtitle is GONE, so it takes no space in the
                    // cell.
                    it.visibility = View.GONE
                }
            }

        view.findViewById<ImageView>(ViewIds.item_icon)
            .also {
                val icon = item.iconName
                if (icon != null) {
                    it.visibility = View.VISIBLE
                    val database = AppGlobals.database
                    val imageLoader = database.getIconProvider()

                    // A tint resource id of 0 counts as no tint, and the icon provider then gets a
                    // null hex string. Any other id is resolved to a color and passed as hex text.
                    val colorHex : String? = if(database.appSettings().iconTintColorRes() != 0)
                        colorToHex(resColor(database.appSettings().iconTintColorRes()))
                    else
                        null

                    it.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    it.setImageDrawable(imageLoader.getIcon(icon, colorHex))
                } else {
                    it.visibility = View.GONE
                }
            }

        bindBubble(view, item)
    }

    override fun onItemClick(view:View, item: PageItem) {
        item.displayPage()
    }


    fun bindBubble(view:View, item: PageItem) {

        view.findViewById<TextView>(ViewIds.item_bubble)
            .also {

                val txt = item.bubbleText
                if (txt != null) {
                    it.show()

                    val database = AppGlobals.database
                    // White text is set only when the bubble background resolves to a dark color.
                    // For a light background the text color from the layout, or from an earlier
                    // bind of this view, is left unchanged.
                    val clr = database.contextProvider().context.resources.getColor(ColorIds.bubble_background)

                    if (isDarkColor(clr)) {
                        it.setTextColor(Color.WHITE)
                    }


                    it.text = txt
                } else {
                    it.hide()
                }

            }
    }
}
