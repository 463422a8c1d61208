/*
 * Shows promotions (ExhibitorEntity items) in one of two cell styles, chosen by the CellLayout
 * given at construction. The standard cell shows a title, descriptions and a logo loaded from a
 * URL. The colored cell takes its colors and icon from a ColoredLayout. The layout choice fixes
 * layoutResId, decides whether createStyle supplies a padded style, and picks the binder that
 * bindCellHighlighted calls. Clicks open the promotion detail page by realmId. Swipe options
 * change the favorite state in the repository's Realm, post a FavoriteChangedEvent and schedule a
 * favorite sync.
 */
package de.elmenex.messeapp.core.list.cellmanager

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.scroll.ViewportHolder
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ApplicationIds
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.tools.DisplayFormatter
import de.elmenex.messeapp.core.tools.resDimensionPx
import events.FavoriteChangedEvent
import app.extensions.hide
import app.extensions.loadImage
import app.extensions.show
import favorites.FavoriteChange
import org.greenrobot.eventbus.EventBus
import app.pages.AppComponent
import app.exhibitor.ExhibitorEntity
import app.exhibitor.PromotionRepository
import java.util.Date

class PromotionCellManager(
    private val pageManager: AppComponent,
    private val persistenceHelper: PromotionRepository,
    private val layout: CellLayout = CellLayout.DefaultLayout
) : CellManager<ExhibitorEntity> {

    /**
     * Set through setSuppressOptions. When true, configureOptions adds no favorite entry.
     */
    private var suppressOptions: Boolean = false

    /**
     * Evaluated once at construction, so one instance always inflates the same layout.
     */
    override val layoutResId: Int = if (layout is CellLayout.ColoredLayout) {
        LayoutIds.cell_promotion_colored
    } else {
        LayoutIds.cell_promotion
    }

    /**
     * coloredLayout only controls whether the organizer line is shown. It receives the highlighted
     * flag from bindCellHighlighted, so a plain bindView call hides the organizer.
     */
    private fun bindStandardCell(view: View, item: ExhibitorEntity, coloredLayout: Boolean) {
        // title (Promotion name)
        (view.findViewById<View>(ViewIds.promotion_title) as TextView).text = item.title

        val subTitle = view.findViewById<TextView>(ViewIds.promotion_subtitle_exhibitor)
        val description = view.findViewById<TextView>(ViewIds.promotion_subtitle_description)
        val image = view.findViewById<ImageView>(ViewIds.promotion_image)

        if (coloredLayout) {
            // author name (Organizer name)
            subTitle.text = DisplayFormatter.promotionOrganizerName(item)
            subTitle.show()
        } else {
            subTitle.hide()
        }
        // Promotion name
        description.text = DisplayFormatter.promotionName(item)
        description.show()

        // The image comes from item.logoUrl, with the promotion placeholder as the fallback
        // drawable.
        image.loadImage(item.logoUrl, ResourceIdsMain.placeholder_promotion)
    }

    private fun bindColoredCell(view: View, item: ExhibitorEntity, listLayout: CellLayout.ColoredLayout) {
        view.findViewById<TextView>(ViewIds.colored_cell_title)?.also {
            // title (Promotion name)
            it.text = item.title
            it.setTextColor(listLayout.primaryColor)
        }

        view.findViewById<TextView>(ViewIds.colored_cell_subtitle)?.also {
            // short description
            it.text = item.descriptionShort
            it.setTextColor(listLayout.secondaryColor)
        }

        // Unlike the null-safe lookups around it, this lookup and the arrow lookup below are not
        // null-checked. cell_promotion_colored must therefore contain both views.
        view.findViewById<TextView>(ViewIds.colored_cell_background).setBackgroundColor(listLayout.backgroundColor)

        view.findViewById<ImageView>(ViewIds.colored_cell_icon)?.also {
            val iconRes = listLayout.iconRes
            // Both null and non-positive ids hide the icon, so iconRes = 0 shows no icon.
            if (iconRes != null && iconRes > 0) {
                it.show()
                it.setImageResource(iconRes)
            } else {
                it.hide()
            }
        }

        view.findViewById<ImageView>(ViewIds.colored_cell_arrow).setImageResource(ResourceIdsMain.ic_chevron_right)
    }

    override fun createStyle(): ViewportHolder? {
        // Only DefaultLayout gets a padded style, with the left bound set to cell_padding. A
        // ColoredLayout returns null.
        if (layout !is CellLayout.DefaultLayout) {
            return null
        }
        val entry = ViewportHolder.getDefault()
        entry.bounds.left = resDimensionPx(ApplicationIds.cell_padding)
        return entry
    }

    override fun bindView(view: View, item: ExhibitorEntity) {
        bindCellHighlighted(view, item, false)
    }

    fun bindCellHighlighted(view: View, item: ExhibitorEntity, highlighted: Boolean) {
        // The local copy is smart-cast to ColoredLayout by the is-check and passed on as that
        // type.
        val layout = this.layout
        if (layout is CellLayout.ColoredLayout) {
            bindColoredCell(view, item, layout)
        } else {
            // highlighted = true shows the organizer subtitle in the standard cell. In a
            // ColoredLayout the flag has no effect.
            bindStandardCell(view, item, highlighted)
        }
    }

    override fun onItemClick(view: View, item: ExhibitorEntity) {
        pageManager.promotionDetailPageItemBuilder.setPromotionId(item.realmId).build().displayPage()
    }

    /**
     * Adds the favorite toggle option unless the offline mode is active or options are suppressed.
     */
    override fun configureOptions(
        options: CellOptions,
        item: ExhibitorEntity
    ): Int {
        // no offlinemode: handle favorite
        val database = AppGlobals.database
        // Offline mode or suppressed options leave the options empty. Otherwise one entry with id
        // 0 is added, labelled remove or add by the current favorite state.
        if (!database.appSettings().isOfflineMode() && !suppressOptions) {
            val contact = persistenceHelper.lookup(item)
            val favorite = contact.isFavorite()
            val icon = if (favorite) ResourceIdsMain.ic_favorite_active else ResourceIdsMain.ic_favorite_inactive
            options.add(0, if (favorite) StringIds.favorite_remove else StringIds.favorite_add, icon)
        }
        return ViewIds.swipe_layout
    }

    override fun onItemAction(
        action: Int,
        item: ExhibitorEntity,
        callback: RecyclerController.ItemCallback
    ) {
        // Action was triggered: toggle the favorite state
        persistenceHelper.getCacheRealm().executeTransaction {
            val contact = persistenceHelper.lookup(item)
            // The action value is not checked. The change stores the current time and the favorite
            // state as read inside this transaction.
            contact.setFavoriteChange(FavoriteChange(Date().time, contact.isFavorite()))
            EventBus.getDefault().post(FavoriteChangedEvent())
        }
        // Scheduled only after the transaction has returned, and followed by the completion
        // callback.
        AppGlobals.database.getFavoriteSync().scheduleSyncNow()
        callback.onComplete()
    }

    /**
     * @param suppress true hides the favorite option
     */
    fun setSuppressOptions(suppress: Boolean) {
        suppressOptions = suppress
    }

    /**
     * Selects the cell style. DefaultLayout is a singleton, while each ColoredLayout carries its
     * own colors and icon.
     */
    sealed class CellLayout {
        object DefaultLayout : CellLayout()
        /**
         * @param iconRes must be a valid resource ID. If null no icon will be displayed
         */
        class ColoredLayout(
            val iconRes: Int? = null,
            backgroundColor: Int? = null,
            primaryColor: Int? = null,
            secondaryColor: Int? = null
        ) : CellLayout() {
            /**
             * Missing colors fall back: the background to white, primary to the cell_text_primary
             * color resource, and secondary to whatever primary resolved to. For example,
             * ColoredLayout(primaryColor = red) gives a red title and subtitle on white.
             */
            val backgroundColor: Int = backgroundColor ?: Color.WHITE
            val primaryColor: Int = primaryColor ?: AppGlobals.database.contextProvider().context.getColor(ColorIds.cell_text_primary)
            /**
             * This line must stay after primaryColor. Property initializers run in declaration
             * order, so before that line this.primaryColor would still be 0.
             */
            val secondaryColor: Int = secondaryColor ?: this.primaryColor
        }
    }

    companion object {
        private val TAG = PromotionCellManager::class.java.simpleName
    }
}
