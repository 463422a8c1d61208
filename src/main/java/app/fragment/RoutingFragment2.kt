/*
 * Hosts a pager of route-planning pages and a floating action button that opens the exhibitor list
 * in planning view. Which pages appear depends on the database's planning access setting. The
 * start page comes from the mode argument, or from the tab index that onStop saves to preferences.
 * A FabScrollListener is handed to the planning page builder through setFilter and hides or shows
 * the button on scroll. ItemCount and SelectionModeLeftEvent events from the event bus switch
 * selection mode: they hide or restore the button, fade the tab layout color and turn scroll
 * handling off or on.
 */
package app.fragment

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.MenuItem
import app.binding.RoutingBinding
import app.gatepass.DatedPageItemBuilder
import app.gatepass.RouteListFragment
import app.gatepass.RouteRequestBuilder
import app.list.scroll.ScrollListener
import app.pages.PageItem
import app.pages.PageItemBuilder
import app.value.ItemCount
import app.value.SelectionModeLeftEvent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.fragments.pager.ViewPagerFragment
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.tools.AppUtils
import java.util.Date
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * With at most two pages, an offscreen page limit of 1 keeps both pages alive.
 */
@EFragment(resName = "fragment_routing")
open class RoutingFragment2 : ViewPagerFragment(1) {

    /**
     * Chooses the start page; afterViews replaces null with LAST_USED before super.afterViews
     * runs.
     */
    @JvmField
    @FragmentArg
    var mode: RouteListFragment.RouteListMode? = null

    /**
     * Passed to the route page builder in afterViews.
     */
    @JvmField
    @FragmentArg
    var date: Date? = null

    private lateinit var binding: RoutingBinding

    /**
     * Whether the FAB was visible when selection mode began, so leaving it restores only a button
     * that was showing.
     */
    private var wasFabShown = false
    /**
     * Tab layout color saved on entering selection mode; it stays null when the background is not
     * a ColorDrawable, and then no reverse fade runs.
     */
    private var previousBackgroundColor: Int? = null

    /**
     * The provider returns the bound FAB, or null while the view is not yet bound.
     */
    private val fabScrollListener = FabScrollListener { if (::binding.isInitialized) binding.fab else null }

    /**
     * Built once from pageManager when the fragment is created, so every loadPageItems call
     * returns these same builders.
     */
    @Suppress("UNCHECKED_CAST")
    private val planningPage: RouteRequestBuilder =
        pageManager.routingDestinationListPageItemBuilder.withTitleRes(StringIds.planningTabTitle).setFilter(fabScrollListener)
    private val routingPage: DatedPageItemBuilder =
        pageManager.routingRoutePageItemBuilder.withTitleRes(StringIds.routeTabTitle)

    /**
     * A null planning access counts as FULL; only FULL adds the route page, so index 1 exists only
     * in that case.
     */
    override suspend fun loadPageItems(): List<PageItemBuilder<*, out PageItem>> {
        val planningAccess = AppGlobals.getDatabase().searchCategories.planningAccess
            ?: AbstractAppSettings.PlanningAccess.FULL

        @Suppress("UNCHECKED_CAST")
        return when (planningAccess) {
            AbstractAppSettings.PlanningAccess.FULL -> listOf(planningPage, routingPage)
            AbstractAppSettings.PlanningAccess.PLANNING_ONLY -> listOf(planningPage)
            AbstractAppSettings.PlanningAccess.NONE -> listOf(planningPage)
        }
    }

    override val currentPosition: Int get() {
        return when (mode) {
            null, RouteListFragment.RouteListMode.DESTINATIONS -> 0
            RouteListFragment.RouteListMode.ROUTE -> 1
            // Reads the tab index saved by onStop, default 0; leaving on the route tab saves 1, so
            // the next LAST_USED start opens page 1.
            RouteListFragment.RouteListMode.LAST_USED -> AppUtils.getPreferences().getInt("RoutingLastSelectedMode", 0)
        }
    }

    override fun onPagerPageSelected(position: Int) {
        super.onPagerPageSelected(position)
        // Both the reported position and the pager's current item must be the planning page for
        // the FAB to show.
        if (position == 0 && viewPager.currentItem == 0) {
            showFab()
        } else {
            hideFab()
        }
    }

    override fun onPagerPageScrollStateChanged(state: Int) {
        super.onPagerPageScrollStateChanged(state)
        // Any drag or settle ends selection mode; the FAB is hidden after posting, so this hide
        // overrides any showFab run by a handler during the post.
        if (state != ViewPager2.SCROLL_STATE_IDLE) {
            EventBus.getDefault().post(SelectionModeLeftEvent())
            binding.fab.isEnabled = false
            binding.fab.hide()
        }
    }

    fun hideFab() {
        // Disabled before hiding and shown before enabling, so a hidden button takes no clicks.
        binding.fab.isEnabled = false
        binding.fab.hide()
    }

    fun showFab() {
        binding.fab.show()
        binding.fab.isEnabled = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListSelectionModeEnteredEvent(event: ItemCount) {
        wasFabShown = binding.fab.isShown
        binding.fab.hide()

        val tabLayoutBackground = tabLayout?.background
        // Without a ColorDrawable background this returns early, leaving the scroll listener
        // enabled.
        val colorDrawable = tabLayoutBackground as? ColorDrawable ?: return

        previousBackgroundColor = colorDrawable.color
        val previousBackgroundColor = previousBackgroundColor!!
        // If the activity is null the attribute is not resolved and data keeps the TypedValue
        // default.
        val actionModeBackgroundColor = TypedValue().also { value ->
            activity?.theme?.resolveAttribute(android.R.attr.actionModeBackground, value, true)
        }.data

        // Fades over 500 ms from the saved color to the theme's action mode color.
        ValueAnimator.ofObject(ArgbEvaluator(), previousBackgroundColor, actionModeBackgroundColor).apply {
            duration = 500
            addUpdateListener {
                tabLayout?.setBackgroundColor(it.animatedValue as Int)
            }
            start()
        }

        fabScrollListener.enabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListSelectionModeLeftEvent(event: SelectionModeLeftEvent) {
        if (wasFabShown) {
            showFab()
        }
        // Fades back from the action mode color only when a color was saved, then clears it, so a
        // second leave event runs no animation.
        previousBackgroundColor?.let {
            val actionModeBackgroundColor = TypedValue().also { value ->
                activity?.theme?.resolveAttribute(android.R.attr.actionModeBackground, value, true)
            }.data

            ValueAnimator.ofObject(ArgbEvaluator(), actionModeBackgroundColor, previousBackgroundColor!!).apply {
                duration = 500
                addUpdateListener {
                    tabLayout?.setBackgroundColor(it.animatedValue as Int)
                }
                start()
            }
        }
        previousBackgroundColor = null

        fabScrollListener.enabled = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info menu item opens the routing info page and consumes the event.
        if (item.itemId == ViewIds.routingInfoMenuItem) {
            pageManager.routingInfoPageItemBuilder.build().displayPage()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        // Saved before super.onStop so a later LAST_USED start can return to this tab.
        tabLayout?.apply {
            AppUtils.getPreferences().edit()
                .putInt("RoutingLastSelectedMode", selectedTabPosition)
                .apply()
        }
        super.onStop()
    }

    override fun afterViews() {
        // Date and mode are set before super.afterViews so the base setup sees them.
        routingPage.withDate(date)
        mode = mode ?: RouteListFragment.RouteListMode.LAST_USED
        super.afterViews()
        // Bound only after super.afterViews(). Page callbacks that touch binding before this point
        // would throw, because it is lateinit.
        binding = RoutingBinding.bind(requireView())
        // Opens the exhibitor list in PLANNING view mode without a root page.
        binding.fab.setOnClickListener {
            pageManager.exhibitorsListPageItemBuilder.withViewTypeOnly(ExhibitorCellManager.ViewMode.PLANNING).build()
                .displayPageWithoutRoot(HomeAsUpActivity_::class.java)
        }
    }

    /**
     * The base class uses these ids to find the pager and tab layout.
     */
    override val viewPagerResId: Int
        get() = ViewIds.view_pager

    override val tabLayoutResId: Int
        get() = ViewIds.tab_layout

    // Hides the FAB while scrolling down and shows it again while scrolling up.
    class FabScrollListener(private val fabProvider: () -> FloatingActionButton?) : ScrollListener {
        /**
         * Set false during selection mode so scrolling cannot bring back the hidden FAB.
         */
        var enabled = true

        override fun onScrolled(dx: Int, dy: Int) {
            if (!enabled) {
                return
            }
            val fab = fabProvider()
            // Positive dy hides and negative dy shows; the isShown checks skip redundant calls,
            // and a null FAB matches neither branch.
            if (dy > 0 && fab?.isShown == true) {
                fab.hide()
            }
            if (dy < 0 && fab?.isShown == false) {
                fab.show()
            }
        }

        companion object {
            private const val stableHash = -2271686798444594114L
        }
    }

    companion object
}
