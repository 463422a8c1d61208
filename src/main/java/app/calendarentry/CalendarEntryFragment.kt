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
open class CalendarEntryFragment : HiltPagerFragment<CalendarEntryListPageBuilder>(3) {

    @FragmentArg
    var initialTab: RequestStatus? = null

    override val toolbarTitleResId = StringIds.K3

    override val titleResId: Int = ViewIds.Hb
    override val tabCountResId: Int = ViewIds.f9
    override val isSearchEnabled: Boolean
        get() = false
    override val defaultTab = 1
    /**
     * Without an initial tab this returns 0, not defaultTab. An unmatched status also gives 0.
     */
    override fun getCurrentPosition(): Int {
        return initialTab?.let { indexOfStatus(it) } ?: 0
    }


    /**
     * Order sets tab positions: accepted 0, requested 1, declined 2. Lookup in indexOfStatus goes
     * by status, not position.
     */
    override suspend fun loadPageItems(): List<CalendarEntryListPageBuilder> = listOf(

            pageManager.calendarEntryListPageBuilder().withStatus(CalendarEntryParticipationStatus.ACCEPTED).withTitle(StringIds.p0).withFragmentTag(tag),
            pageManager.calendarEntryListPageBuilder().withStatus(CalendarEntryParticipationStatus.REQUESTED).withTitle(StringIds.r0).withFragmentTag(tag),
            pageManager.calendarEntryListPageBuilder().withStatus(CalendarEntryParticipationStatus.DECLINED).withTitle(StringIds.q0).withFragmentTag(tag),
    )

    override fun setupViews() {
        super.setupViews()

        val bannerHandler = AppGlobals.get().bannerHandler
        val splashPlace = bannerHandler.createSplashBannerPlace("appointments_SponsorSplashscreen")
        val tabbarPlace = bannerHandler.createBannerPlace("appointments_SponsorTabBar", "SponsorTabBar")

        // Must be assigned here. onStart, onStop and onDestroyView use this lateinit field and
        // would throw if setupViews had not run first.
        bannerHelper = BannerManager.newInstance()
                .withActivity(activity)
                .withBannerHandler(bannerHandler)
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
        this.pageManager.headerPageBuilder().build().displayPage()
    }

    /**
     * Restarts banner rotation each time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        bannerHelper.refresh()
    }

    /**
     * Stops the timer and releases views so nothing updates while hidden.
     */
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
     * Returns 0 when no page has the status, for example while pageItemList is still empty.
     */
    private fun indexOfStatus(status: RequestStatus): Int {
        val index = pageItemList.map { pageItem -> (pageItem as? CalendarEntryListPageBuilder) }.indexOfFirst {
            it?.status == status.toParticipationStatus()

        }
        return if (index < 0) 0 else index
    }

    /**
     * Exhaustive when, so a new RequestStatus value fails to compile until it is mapped here.
     */
    private fun RequestStatus.toParticipationStatus(): CalendarEntryParticipationStatus {
        return when (this) {
            RequestStatus.ACCEPTED -> CalendarEntryParticipationStatus.ACCEPTED
            RequestStatus.REQUESTED -> CalendarEntryParticipationStatus.REQUESTED
            RequestStatus.DECLINED -> CalendarEntryParticipationStatus.DECLINED
        }
    }
}
