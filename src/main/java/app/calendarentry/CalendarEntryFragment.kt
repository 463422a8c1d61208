/*
 * Shows calendar entries in a tabbed pager with one page each for accepted, requested and declined
 * participation, plus sponsor banners. loadPageItems supplies the page builders in that order, and
 * currentPosition maps the optional initialTab argument to the index of the matching page.
 * afterViews creates the banner manager, requests a splash, binds the tab bar banner and makes the
 * header open the edit page. The banner manager then follows the lifecycle: it is refreshed in
 * onStart, has its timer cancelled and views cleared in onStop, and is destroyed in onDestroyView.
 */
package app.calendarentry

import android.view.View
import app.banner.BannerManager
import app.binding.FragmentCalendarentryViewpagerBinding
import app.calendarlist.CalendarEntryListPageBuilder
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg

@EFragment(resName = "fragment_calendarentry_viewpager")
open class CalendarEntryFragment : HiltPagerFragment(3) {

    /**
     * Filled from the fragment arguments by the generated builder, as CalendarEntryPage does with
     * initialTab(...); null means no tab is preselected.
     */
    @FragmentArg
    @JvmField
    var initialTab: RequestStatus? = null

    override fun getToolbarTitleResId(): Int = StringIds.K3

    override val tabLayoutResId: Int = ViewIds.Hb
    override val viewPagerResId: Int = ViewIds.f9
    override val isSearchEnabled: Boolean
        get() = false
    val defaultTab = 1
    /**
     * Without an initial tab this is 0, not defaultTab. An unmatched status also gives 0.
     */
    override val currentPosition: Int
        get() = initialTab?.let { indexOfStatus(it) } ?: 0


    /**
     * List order fixes the tab indices: ACCEPTED is 0, REQUESTED 1 and DECLINED 2, and
     * indexOfStatus finds them again through getStatus. Each builder also gets this fragment's tag
     * as its parent tag.
     */
    override suspend fun loadPageItems(): List<CalendarEntryListPageBuilder> = listOf(

            pageManager.calendarEntryListPageItemBuilder.setStatus(CalendarEntryParticipationStatus.ACCEPTED).withTitleRes(StringIds.p0).setParentFragmentTag(tag),
            pageManager.calendarEntryListPageItemBuilder.setStatus(CalendarEntryParticipationStatus.REQUESTED).withTitleRes(StringIds.r0).setParentFragmentTag(tag),
            pageManager.calendarEntryListPageItemBuilder.setStatus(CalendarEntryParticipationStatus.DECLINED).withTitleRes(StringIds.q0).setParentFragmentTag(tag),
    )

    override fun afterViews() {
        super.afterViews()

        val bannerHandler = AppGlobals.get().getSponsorBannerProvider()
        val splashPlace = bannerHandler.createSplashBannerPlace("appointments_SponsorSplashscreen")
        val tabbarPlace = bannerHandler.createBannerPlace("appointments_SponsorTabBar", "SponsorTabBar")

        // Must be assigned here. onStart, onStop and onDestroyView use this lateinit field and
        // would throw if afterViews had not run first.
        bannerHelper = BannerManager.emptyBuilder()
                .setActivity(activity)
                .setBannerHandler(bannerHandler)
                .build()

        bannerHelper.requestSplash(splashPlace)
        val binding = FragmentCalendarentryViewpagerBinding.bind(requireView())
        bannerHelper.bindView(binding.bannerContainer, tabbarPlace)
        val view = view ?: return
        FragmentCalendarentryViewpagerBinding.bind(view).header.setOnClickListener {
            onHeaderClick(it)
        }
    }

    private fun onHeaderClick(view: View) {
        // Builds a new edit page on each click and displays it; the clicked view is not used.
        this.pageManager.editCalendarEntryPageItemBuilder.build().displayPage()
    }

    override fun onStart() {
        super.onStart()
        bannerHelper.refresh()
    }

    override fun onStop() {
        super.onStop()
        bannerHelper.cancelTimer()
        bannerHelper.clearViews()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        bannerHelper.destroy()
    }

    private lateinit var bannerHelper: BannerManager

    /**
     * Returns 0 when no page has the status, for example while pageItems is still empty.
     */
    private fun indexOfStatus(status: RequestStatus): Int {
        // Items that are not CalendarEntryListPageBuilder become null and never match. Example:
        // DECLINED maps to the DECLINED participation status and, with the pages from
        // loadPageItems, gives index 2.
        val index = pageItems.map { pageItem -> (pageItem as? CalendarEntryListPageBuilder) }.indexOfFirst {
            it?.getStatus() == status.toParticipationStatus()

        }
        return if (index < 0) 0 else index
    }

    private fun RequestStatus.toParticipationStatus(): CalendarEntryParticipationStatus {
        // Maps each RequestStatus to the participation status of the same name.
        return when (this) {
            RequestStatus.ACCEPTED -> CalendarEntryParticipationStatus.ACCEPTED
            RequestStatus.REQUESTED -> CalendarEntryParticipationStatus.REQUESTED
            RequestStatus.DECLINED -> CalendarEntryParticipationStatus.DECLINED
        }
    }
}
