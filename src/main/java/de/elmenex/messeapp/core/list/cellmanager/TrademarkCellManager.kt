/*
 * Binds trademark cells and handles their taps and favorite toggle; the two flags, set by the
 * owning list, decide what a cell offers. configureOptions offers a single option with id 0 whose
 * label and icon follow the favorite state. onItemAction then records the toggle in the cache
 * inside a transaction, posts a FavoriteChangedEvent, schedules a favorite sync and completes the
 * callback so the row is bound again.
 */
package de.elmenex.messeapp.core.list.cellmanager

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.extensions.loadImage
import app.pages.AppComponent
import app.trademark.Trademark
import app.trademark.TrademarkManager
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import events.FavoriteChangedEvent
import favorites.FavoriteChange
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Binds trademark cells: name and logo. Tapping opens the trademark's detail page unless the cell
 * is not interactive; non-compact cells offer the favorite toggle.
 */
class TrademarkCellManager(
    private val pageManager: AppComponent,
    private val persistenceHelper: TrademarkManager,
) : CellManager<Trademark> {

    /** Compact cells offer no actions. */
    var isCompact = false

    /** Only interactive cells open the detail page when tapped. */
    var isInteractive = true

    override val layoutResId: Int = LayoutIds.cell_trademark

    override fun bindView(view: View, item: Trademark) {
        view.findViewById<TextView>(ViewIds.trademark_title).text = item.name
        view.findViewById<ImageView>(ViewIds.trademark_image).loadImage(item.logoUrl, ResourceIdsMain.image_placeholder)
    }

    override fun onItemClick(view: View, item: Trademark) {
        if (isInteractive) {
            pageManager.trademarkDetailPageItemBuilder.withTrademarkId(item.id).build().displayPage()
        }
    }

    override fun configureOptions(options: CellOptions, item: Trademark): Int {
        // Compact or offline cells add no option and return 0, which means no action menu.
        if (isCompact || AppGlobals.database.appSettings().isOfflineMode()) {
            return 0
        }
        val favorite = persistenceHelper.getOrCreateFor(item).isFavorite
        val icon = if (favorite) ResourceIdsMain.ic_favorite_active else ResourceIdsMain.ic_favorite_inactive
        // For example, an item already marked favorite gets the remove label with the active icon.
        options.add(0, if (favorite) StringIds.favorite_remove else StringIds.favorite_add, icon)
        return ViewIds.swipe_layout
    }

    /**
     * Every actionId leads to the same toggle, because configureOptions only ever offers the one
     * option.
     */
    override fun onItemAction(actionId: Int, item: Trademark, callback: RecyclerController.ItemCallback) {
        persistenceHelper.cache.executeTransaction {
            val session = persistenceHelper.getOrCreateFor(item)
            // The change keeps the state before the toggle, stamped with the current time.
            session.setFavoriteChange(FavoriteChange(Date().time, session.isFavorite))
            EventBus.getDefault().post(FavoriteChangedEvent())
        }
        // The sync is scheduled once the transaction block has returned, and the callback comes
        // last so the rebound row shows the new state.
        AppGlobals.database.getFavoriteSync().scheduleSyncNow()
        callback.onComplete()
    }
}
