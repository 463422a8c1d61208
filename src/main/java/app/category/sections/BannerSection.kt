/*
 * Shows one sponsor banner inside a section list. On bind it builds a BannerManager for the
 * current activity, registers a place keyed by page id and banner id, binds that place to the
 * holder's ImageView and refreshes it. The controller is kept in a field so that entering the page
 * refreshes it, leaving the page stops its timer and clears its views, and attach or unbind
 * destroys it and drops the reference. When there is no current activity nothing is built, and the
 * later lifecycle calls do nothing.
 */
package app.category.sections

import android.util.Log
import android.view.View
import android.widget.ImageView
import app.banner.BannerManager
import app.injection.SectionBase
import app.injection.SectionViewHolder2
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds

class BannerSection(
    sectionId: String? = null,
    private val bannerId: String
) : SectionBase<BannerSection.BannerViewHolder>(sectionId) {
    class BannerViewHolder(view: View) : SectionViewHolder2(view) {
        val banner: ImageView = view.findViewById(ViewIds.banner)
    }

    private val layoutId = LayoutIds.section_banner
    private var adController: BannerManager? = null

    override fun isVisible(): Boolean = true

    override fun getViewType(): Int = layoutId

    override fun onBind(vh: BannerViewHolder) {

            val activity = AppGlobals.database.activityProvider().currentActivity()
            if (activity == null) {
                Log.i("BannerSection", "no activity context, banner not shown")
                return
            } else {
                val bannerFactory = AppGlobals.database.getSponsorBannerProvider()
                val adController = BannerManager.emptyBuilder().setActivity(activity).setBannerHandler(bannerFactory).build()
                // The place key joins page id, banner id and a fixed suffix: page "home" with
                // banner "top" gives "home_top_SponsorBanner".
                val bannerPlace =
                    bannerFactory.createBannerPlace(pageItem.pageId + "_" + bannerId + "_SponsorBanner", "SponsorBanner")
                adController.addPlace(bannerPlace)
                adController.bindView(vh.banner, bannerPlace)

                adController.refresh()

                // Stored after binding and refreshing, so that the lifecycle hooks below act on
                // this controller.
                this.adController = adController
            }

    }
    override fun onAttach() {
        super.onAttach()
        adController?.destroy()
        adController = null
    }
    override fun onPageEnter() {
        super.onPageEnter()
        adController?.refresh()
    }

    override fun onPageLeave() {
        super.onPageLeave()
        adController?.cancelTimer()
        // Leaving the page keeps the controller, so onPageEnter can refresh it again.
        adController?.clearViews()
    }

    override fun createViewHolder(view: View): BannerViewHolder {
        return BannerViewHolder(view)
    }
    override fun onUnbind(vh: BannerViewHolder) {
        super.onUnbind(vh)
        adController?.destroy()
        adController = null
    }

    companion object
}
