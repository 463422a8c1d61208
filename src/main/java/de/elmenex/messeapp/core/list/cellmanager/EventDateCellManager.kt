/*
 * Binds event-date list cells in either a default or a styled layout, and handles their clicks and
 * favorite context menu. The constructor fixes the layout resource once; bindView then dispatches
 * to one of two binders, and the default binder ends by filling the badge row. The highlighted
 * flag is shared state: it adds the favorite marker to the badges and suppresses the menu entry.
 * The favorite action writes a timestamped change in a Realm transaction, posts an event,
 * schedules a sync and then asks the controller to rebind.
 */
package de.elmenex.messeapp.core.list.cellmanager

import android.graphics.Color
import android.graphics.drawable.PictureDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.category2.TypedItem
import com.squareup.picasso.Picasso
import app.binding.ChipBadgeBinding
import app.list.scroll.ViewportHolder
import app.extensions.hide
import app.extensions.setTextOrHide
import app.extensions.show
import app.realm.model.EventDateManager
import app.realm.model.RealmContent
import app.pages.AppComponent
import app.content.RealmUtils

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.DimenIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.AbstractAppSettings.DateDisplay
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.tools.DisplayFormatter
import de.elmenex.messeapp.core.view.BadgesLayout
import de.elmenex.messeapp.core.view.PieView

import events.FavoriteChangedEvent

import favorites.FavoriteChange

import java.io.FileInputStream
import java.io.IOException
import java.util.Date

import org.greenrobot.eventbus.EventBus

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
class EventDateCellManager @JvmOverloads constructor(
    private val pageManager: AppComponent,
    private val persistenceHelper: EventDateManager,
    private val showDate: Boolean = false,
    private val layout: CellStyle = CellStyle.DefaultLayout
) :
    CellManager<RealmContent> {
    /**
     * Computed once in init, so a later change of the global date display setting does not switch
     * this instance's layout, while bindDefaultView rereads that setting on every bind.
     */
    private val cellLayoutId: Int
    /**
     * When true, bindBadges may add the favorite marker and configureOptions leaves out the
     * favorite menu entry.
     */
    var highlighted = false

    init {
        // Exhaustive over the sealed CellStyle; for example, DefaultLayout with a BOX date display
        // inflates eventDateBox, and any other display inflates eventDateDefault.
        cellLayoutId = when (layout) {
            is CellStyle.StyledLayout -> LayoutIds.eventDateStyled
            is CellStyle.DefaultLayout -> when (AppGlobals.database.searchCategories.dateDisplay) {
                DateDisplay.BOX -> LayoutIds.eventDateBox
                else -> LayoutIds.eventDateDefault
            }
        }
    }
    /**
     * pie, startTime and duration are treated as optional views, but title and subtitle are used
     * without null checks, so every default layout must contain them.
     */
    private fun bindDefaultView(view: View, item: RealmContent) {
        val pie: PieView? = view.findViewById(ViewIds.pie_view)
        val startTime = view.findViewById<TextView>(ViewIds.start_time)
        val duration = view.findViewById<TextView>(ViewIds.duration)
        val title = view.findViewById<TextView>(ViewIds.title)
        val location = view.findViewById<TextView>(ViewIds.subtitle)
        val date = view.findViewById<TextView>(ViewIds.date)
        val dateTime = view.findViewById<TextView>(ViewIds.time)
        title.text = item.name
        location.setTextOrHide(item.location?.name)
        // Each branch binds only the views its display mode uses; the else branch leaves the time
        // views as inflated.
        when (AppGlobals.database.searchCategories.dateDisplay) {
            DateDisplay.BOX -> {
                val time = view.findViewById<TextView>(ViewIds.icon_time)
                val dateCat = view.findViewById<TextView>(ViewIds.sash)
                // When item.enabled is set, the all-day text replaces the time range.
                if (item.isSerial) {
                    time.setText(StringIds.all_day)
                } else {
                    time.setTextOrHide(DisplayFormatter.eventDateRange(item))
                }
                // Takes the first binding, in stored order, whose badge has type S. With no such
                // badge the sash is hidden, otherwise it shows that badge's name and colors.
                val category = item.categoryBindings.find { b ->
                    b.category.badge?.type == TypedItem.ItemType.S
                }?.category?.badge
                if (category == null) {
                    dateCat.hide()
                } else {
                    dateCat.show()
                    dateCat.text = category.name
                    dateCat.setTextColor(category.textColor)
                    dateCat.setBackgroundColor(category.fillColor)
                }
            }
            // The pie is given the raw start and end times, while the text line shows either
            // all-day or the formatted range.
            DateDisplay.PIE -> {
                if (startTime != null) {
                    startTime.hide()
                }
                if (pie != null) {
                    pie.show()
                }
                pie?.setRange(item.startTime, item.endTime)

                if (item.isSerial) {
                    dateTime.setText(StringIds.all_day)
                    dateTime.show()
                } else {
                    dateTime.setTextOrHide(AppUtils.formatDateRange(item.startTime, item.endTime))
                }
            }
            DateDisplay.TEXT_ONLY_START_TIME -> {
                if (startTime != null) {
                    startTime.show()
                }
                if (pie != null) {
                    pie.hide()
                }
                startTime?.text = DisplayFormatter.eventStartTime(item)

                // Only start-time mode hides the duration; the next branch fills its text.
                duration?.visibility = View.GONE
            }
            DateDisplay.TEXT_START_TIME_AND_DURATION -> {
                if (startTime != null) {
                    startTime.show()
                }
                if (pie != null) {
                    pie.hide()
                }
                startTime?.text = DisplayFormatter.eventStartTime(item)
                duration?.text = DisplayFormatter.eventDurationText(item)
            }
            else -> {}
        }
        // The date line is shown and filled only when the constructor was given showDate = true.
        if (showDate) {
            date.show()
            date.text = DateUtils.formatDateLineBreak(item.date, false)
        }
        // bind badges
        bindBadges(view, item)
    }

    /**
     * Colors come from the StyledLayout, whose unset values were already resolved to defaults when
     * it was constructed.
     */
    private fun bindStyledView(
        view: View,
        item: RealmContent, layout: CellStyle.StyledLayout
    ) {
        val title: TextView? = view.findViewById(ViewIds.styled_title)
        title?.let {
            it.text = item.name
            it.setTextColor(layout.defaultColor)
        }

        view.findViewById<TextView>(ViewIds.styled_background).apply {
            setBackgroundColor(layout.backgroundColor)
        }

        // The icon view may be absent; when present, it is shown only for a positive resource id.
        // A null or non-positive iconRes hides it.
        view.findViewById<ImageView?>(ViewIds.icon)
            ?.also {
                if (layout.iconRes != null && layout.iconRes > 0) {
                    it.show()
                    it.setImageResource(layout.iconRes)
                } else {
                    it.hide()
                }
            }

        view.findViewById<TextView?>(ViewIds.styled_date)?.run {
                text = DateUtils.buildDateRangeText(
                    item.date,
                    item.startTime,
                    item.endTime,
                    item.isSerial
                )
                setTextColor(layout.textColor)
            }

        val imageSecondaryBackground = view.findViewById<ImageView>(ViewIds.image)
        // teaserText is passed to Picasso as the image source; when it is null, the bundled
        // placeholder is shown instead.
        if (item.teaserText == null) {
            imageSecondaryBackground.setImageResource(ResourceIdsMain.placeholder_image)
        } else {
            Picasso.with(view.context).load(item.teaserText).into(imageSecondaryBackground)
        }

        //show badges
        view.findViewById<LinearLayout>(ViewIds.badges_container).run {
            // Cells are recycled, so the chips from a previous binding must be removed, or they
            // would pile up on every rebind.
            removeAllViews()

            val inflater = LayoutInflater.from(view.context)
            // Every badge gets a chip regardless of its type, in stored binding order. Unlike
            // bindBadges, nothing here sorts or filters by type.
            item.categoryBindings.mapNotNull { b -> b.category.badge }.forEach { item ->
                val chipBadgeBinding = ChipBadgeBinding.inflate(inflater)
                chipBadgeBinding.label.text = item.name
                // A caption ending in "svg" is parsed from a local file under the files path. Any
                // other caption is loaded by Picasso from the files URL.
                item.relatedItem?.caption?.let { imagePath ->
                    if (imagePath.endsWith("svg")) {
                        // an unreadable or broken svg leaves the chip without icon
                        try {
                            FileInputStream(AppUtils.getFilesPath() + imagePath).use {
                                val drawable = PictureDrawable(
                                    SVG.getFromInputStream(
                                        it
                                    ).renderToPicture()
                                )
                                // The picture-backed drawable is put on a software layer so the
                                // image view renders it outside hardware acceleration.
                                chipBadgeBinding.imgChipIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                                chipBadgeBinding.imgChipIcon.setImageDrawable(drawable)
                                chipBadgeBinding.imgChipIcon.show()
                            }
                        } catch (ignored: IOException) {
                        } catch (ignored: SVGParseException) {
                        }
                    } else {
                        Picasso.with(view.context)
                            .load(AppUtils.getFilesUrl() + imagePath).fit()
                            .into(chipBadgeBinding.imgChipIcon)
                        // The icon is shown right away, while Picasso may still be loading the
                        // image.
                        chipBadgeBinding.imgChipIcon.show()
                    }
                }
                addView(chipBadgeBinding.root)
            }
        }
    }

    /** binds the favorite marker and the category badges of [item] to the [BadgesLayout] */
    private fun bindBadges(
        view: View,
        item: RealmContent
    ) {
        val layout: BadgesLayout = view.findViewById(ViewIds.badges_container)
        // Cleared first for the same recycling reason as the styled chips.
        layout.removeAllViews()
        val favColor = AppUtils.resColor(ColorIds.favorite_badge)
        // Because of the short-circuit, getOrCreate is called only for highlighted cells.
        if (highlighted && persistenceHelper.getOrCreate(
                item
            ).isFavorite
        ) {
            layout.addIconBadge(
                ResourceIdsMain.favorite_badge,
                favColor,
                favColor
            )
        }
        val primaryBadges: MutableList<TypedItem> = ArrayList()
        val secondaryBadges: MutableList<TypedItem> = ArrayList()
        // Bindings are sorted by category.orderKey, so badges keep that order within each group.
        // Badges of any type other than PRIMARY or SECONDARY are skipped.
        item.categoryBindings.sort(RealmUtils.joinPath("category", "orderKey"))
        .forEach { b ->
            val item = b.category.badge
            if (item != null) when (item.type) {
                TypedItem.ItemType.PRIMARY -> primaryBadges.add(item)
                TypedItem.ItemType.SECONDARY -> secondaryBadges.add(item)
                else -> {}}}
        // The container is made visible only when at least one badge was collected.
        if (primaryBadges.size > 0 || secondaryBadges.size > 0) {
            layout.visibility = View.VISIBLE
        }
        // All primary badges come before all secondary ones. A primary badge with a related item
        // becomes an image badge from its caption, and every other badge becomes a text badge.
        for (i in primaryBadges) {
            if (i.relatedItem == null) layout.addTextBadge(i.name, i.textColor, i.borderColor, i.fillColor)
            else layout.addImageBadge(i.relatedItem!!.caption, i.borderColor, i.fillColor)
        }
        for (i in secondaryBadges) layout.addTextBadge(i.name, i.textColor, i.borderColor, i.fillColor)
    }

    override fun bindView(view: View, item: RealmContent) {
        // The smart cast works because layout is a private val, so the styled binder receives the
        // StyledLayout's colors.
        if (layout is CellStyle.StyledLayout) bindStyledView(view, item, layout) else bindDefaultView(
            view,
            item
        )
    }

    override val layoutResId: Int
        get() = cellLayoutId

    /**
     * Only the default layout gets a top bound equal to the cell_spacing dimension; the styled
     * layout returns null and gets no extra spacing.
     */
    override fun createStyle(): ViewportHolder? {
        if (layout is CellStyle.DefaultLayout) {
            val bounds = ViewportHolder.create()
            bounds.bounds.top = AppUtils.resDimensionPx(DimenIds.cell_spacing)
            return bounds
        }
        return null
    }

    /**
     * Opens the detail page of the selected event date.
     *
     * @param view view that has been selected
     * @param item selected event date
     */
    override fun onItemClick(
        view: View,
        item: RealmContent
    ) {
        // The detail page is built from the item id alone.
        pageManager.eventDateDetailPageItemBuilder
            .setEventDateId(item.id).build().displayPage()
    }

    /**
     * Populate context menu
     *
     * @param options container for generated context menu entries
     * @param item    selected event date
     * @return id of options menu resource
     */
    override fun configureOptions(
        options: CellOptions,
        item: RealmContent
    ): Int {
        // The favorite entry appears only when isHasSplash is false and the cell is not
        // highlighted. Its label and icon both follow the current state; for example, a favorite
        // item gets remove_favorite with the favorite_remove icon. The options menu id is returned
        // in every case.
        if (!AppGlobals.database.searchCategories.isHasSplash && !highlighted) {
            val eventDateManager = persistenceHelper.getOrCreate(
                item
            )
            val icon = if (eventDateManager.isFavorite) ResourceIdsMain.favorite_remove else ResourceIdsMain.favorite_add
            options.add(
                0,
                if (eventDateManager.isFavorite) StringIds.remove_favorite else StringIds.add_favorite,
                icon
            )
        }
        return ViewIds.event_date_options
    }

    /**
     * Handles context menu interactions on list item, i.e. toggles the favorite state.
     *
     * @param menuResId id of selected context menu element
     * @param item      selected event date
     * @param callback  callback to inform [RecyclerController] that action has been handled and rebind view
     */
    override fun onItemAction(
        menuResId: Int,
        item: RealmContent,
        callback: RecyclerController.ItemCallback
    ) {
        // menuResId is not inspected, so any action records a favorite change. The record is
        // fetched or created inside the write transaction, and the change stores the current time
        // and the favorite state read before the change.
        persistenceHelper.getSourceRealm().executeTransaction {
            val eventDateManager =
                persistenceHelper.getOrCreate(item)
            eventDateManager.setFavoriteChange(
                FavoriteChange(
                    Date().time,
                    eventDateManager.isFavorite
                )
            )
            EventBus.getDefault().post(FavoriteChangedEvent())
        }

        // The sync is scheduled and the callback fires only after executeTransaction has returned,
        // so the rebind reads the committed state.
        AppGlobals.database.favoritesSync.scheduleSyncNow()
        callback.onComplete()
    }


    /**
     * Sealed, so the when expressions in init and bindView cover both styles without an else.
     */
    sealed class CellStyle {
        object DefaultLayout : CellStyle()
        class StyledLayout(
            val iconRes: Int? = null,
            backgroundColor: Int? = null,
            defaultColor: Int? = null,
            textColor: Int? = null
        ) : CellStyle() {
            /**
             * An unset background falls back to white, and an unset defaultColor falls back to the
             * cell_text color resource.
             */
            val backgroundColor = backgroundColor
                ?: Color.WHITE
            val defaultColor =
                defaultColor ?: AppGlobals.database.context.resources.getColor(ColorIds.cell_text)
            /**
             * This must stay below defaultColor: it reads the already resolved this.defaultColor,
             * so an unset textColor takes the same color as the title.
             */
            val textColor = textColor ?: this.defaultColor
        }
    }

    companion object {
        private const val TAG = "EventDateCellManager"
    }
}
