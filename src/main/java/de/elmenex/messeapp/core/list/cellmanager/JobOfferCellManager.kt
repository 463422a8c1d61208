/*
 * Shows job offers in list cells and lets the user swipe to change their favorite state. bindView
 * fills the title, the company and either a start date or a generic icon. A click builds the
 * detail page for the offer's id through the injected AppComponent. configureOptions decides
 * whether the swipe offers a favorite entry, based on offline mode and the flag set via
 * setSuppressOptions. onItemAction writes a FavoriteChange in the repository's Realm, posts a
 * FavoriteChangedEvent and schedules a favorite sync.
 */
package de.elmenex.messeapp.core.list.cellmanager

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.scroll.ViewportHolder
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ApplicationIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.tools.DisplayFormatter
import de.elmenex.messeapp.core.tools.resDimensionPx
import de.elmenex.messeapp.core.tools.resDrawable
import events.FavoriteChangedEvent
import app.extensions.hide
import app.extensions.show
import favorites.FavoriteChange
import app.joboffer2.JobOffer
import app.joboffer2.JobOfferRepository
import org.greenrobot.eventbus.EventBus
import app.pages.AppComponent
import java.util.Date
import java.util.TimeZone

class JobOfferCellManager(
    private val pageManager: AppComponent,
    private val persistenceHelper: JobOfferRepository
) : CellManager<JobOffer> {

    /**
     * Per-instance switch: once true, configureOptions stops adding the favorite entry for every
     * later call.
     */
    private var suppressOptions: Boolean = false
    override val layoutResId: Int
        get() = LayoutIds.cell_job_offer

    /**
     * Starts from ViewportHolder.getDefault() and sets only the left bound, to the cell_padding
     * dimension in pixels.
     */
    override fun createStyle(): ViewportHolder? {
        val style = ViewportHolder.getDefault()
        style.bounds.left = resDimensionPx(ApplicationIds.cell_padding)
        return style
    }

    override fun bindView(view: View, item: JobOffer) {
        (view.findViewById<View>(ViewIds.job_offer_title) as TextView).text = item.title

        val author = view.findViewById<TextView>(ViewIds.job_offer_company)
        val deadline = view.findViewById<TextView>(ViewIds.job_offer_start)
        val icon = view.findViewById<ImageView>(ViewIds.job_offer_icon)

        // Exactly one of the start date and the generic job offer icon is visible. The icon shows
        // only when the offer has no start.
        if(item.start == null) {
            deadline.hide()
            icon.show()

            icon.setImageDrawable(resDrawable(ResourceIdsMain.ic_job_offer))
        }else{
            deadline.show()
            // The start is formatted in UTC rather than the device zone, so devices in different
            // time zones show the same date.
            deadline.text =  DateUtils.formatDateInZone(item.start, false, true, TimeZone.getTimeZone("UTC"))

            icon.hide()
        }

        author.also {
            it.text = DisplayFormatter.jobOfferCompanyName(item)
            it.show()
        }
    }

    override fun onItemClick(view: View, item: JobOffer) {
      pageManager.jobOfferDetailPageItemBuilder.setJobOfferId(item.id).build().displayPage()
    }

    /**
     * Adds the favorite toggle option unless the offline mode is active or options are suppressed.
     */
    override fun configureOptions(
        options: CellOptions,
        item: JobOffer
    ): Int {
        // no offlinemode: handle favorite
        val database = AppGlobals.database
        if (!database.appSettings().isOfflineMode() && !suppressOptions) {
            val contact = persistenceHelper.lookup(item)
            val favorite = contact.isFavorite()
            val icon = if (favorite) ResourceIdsMain.ic_favorite_active else ResourceIdsMain.ic_favorite_inactive
            // Option id 0 is added with a remove or add label and icon, chosen by the favorite
            // state at the time of this call.
            options.add(0, if (favorite) StringIds.favorite_remove else StringIds.favorite_add, icon)
        }
        // The swipe layout id is returned even when no option was added, for example in offline
        // mode.
        return ViewIds.swipe_layout
    }

    override fun onItemAction(
        action: Int,
        item: JobOffer,
        callback: RecyclerController.ItemCallback
    ) {
        // Action was triggered: toggle the favorite state
        persistenceHelper.getCacheRealm().executeTransaction {
            // The action id is not inspected. Any action records a FavoriteChange stamped with the
            // current time and the favorite state as read inside this transaction.
            val contact = persistenceHelper.lookup(item)
            contact.setFavoriteChange(FavoriteChange(Date().time, contact.isFavorite()))
            EventBus.getDefault().post(FavoriteChangedEvent())
        }
        // Runs after executeTransaction has returned, so the sync is scheduled once the change is
        // written. The callback is completed only after that.
        AppGlobals.database.getFavoriteSync().scheduleSyncNow()
        callback.onComplete()
    }

    /**
     * @param suppress true hides the favorite option
     */
    fun setSuppressOptions(suppress: Boolean) {
        suppressOptions = suppress
    }


    companion object {
        private val TAG = JobOfferCellManager::class.java.simpleName
    }
}
