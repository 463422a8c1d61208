/*
 * Hosts a ViewPager2 whose pages come from PageItemBuilders that a subclass loads in a coroutine
 * started by afterViews. Once they are loaded, a PageStateAdapter is installed that calls back
 * into this fragment as its PageItemProvider, and an optional TabLayout is linked. Built PageItems
 * are cached weakly by position and rebuilt once collected or destroyed. They are registered with
 * the page manager as temporary items and removed in onDestroy unless state was saved. Search text
 * from the activity's MaterialSearchView is forwarded to the current page's fragment, looked up by
 * tag, and tab bubbles are refreshed on RebubblePageItemsEvent.
 */
package de.elmenex.messeapp.core.fragments.pager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerManager
import app.di4.CoroutineScopes
import app.extensions.addEmptyPlaceholder
import app.extensions.addProgressBar
import app.extensions.appBarElevation
import app.extensions.hide
import app.extensions.setAppBarElevationValue
import app.extensions.show
import app.list.scroll.OptionPair
import app.pages.PageItem
import app.pages.PageItemBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.fragments.CoreBaseFragment
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import de.elmenex.messeapp.core.tools.AppUtils
import events.RebubblePageItemsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

@EFragment
abstract class ViewPagerFragment(
    private val offscreenPageLimit: Int,
    private val adjustToolbar: Boolean
) : CoreBaseFragment(), PageItemProvider, MaterialSearchView.SearchViewListener, MaterialSearchView.QueryTextListener, CoroutineScope {

    constructor(offscreenPageLimit: Int) : this(offscreenPageLimit, false)

    /**
     * -1 is ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT, so pages outside the visible one are left to
     * the RecyclerView's own caching.
     */
    constructor() : this(-1, false)

    /**
     * Used only for the initial page when isCreated holds; a value at or beyond the page count
     * falls back to 0.
     */
    protected open val currentPosition: Int = 0
    private var sponsorOverlay: BannerManager? = null
    protected lateinit var viewPager: ViewPager2
    /**
     * Holds the toolbar elevation saved in onCreateView when adjustToolbar is set, and restores it
     * in onDestroyView.
     */
    private var toolbarElevation = 0f
    @JvmField
    protected var tabLayout: TabLayout? = null

    /**
     * Without a tabs key it returns early and sponsorOverlay stays null, so every later
     * sponsorOverlay call does nothing. With key "halls" the places are
     * "tabs_halls_SponsorSplashscreen" and "tabs_halls_SponsorTabBar".
     */
    private fun setupSponsorBar(rootView: View) {
        val activity = AppGlobals.database.getActivityTracker().activity
        val sponsorBannerProvider = AppGlobals.database.getSponsorBannerProvider()
        val sponsorTabBar = rootView.findViewById<View>(R.id.sponsor_tab_bar)
        val tabsKey = getTabsKey()
        if (tabsKey == null) {
            return
        }

        val splashPlace = sponsorBannerProvider.createSplashBannerPlace("tabs_" + tabsKey + "_SponsorSplashscreen")
        val tabBarPlace = sponsorBannerProvider.createBannerPlace("tabs_" + tabsKey + "_SponsorTabBar", "SponsorTabBar")
        sponsorOverlay = BannerManager.emptyBuilder()
            .withActivity(activity)
            .withBannerProvider(sponsorBannerProvider)
            .build()
        sponsorOverlay?.requestSplash(splashPlace)
        sponsorOverlay?.bindView(sponsorTabBar, tabBarPlace)
    }

    /**
     * Does nothing while searchView is still null. In ALWAYS_OPEN mode the navigation icon becomes
     * a hamburger with this fragment as listener, which pairs with onSearchCollapsed opening the
     * drawer.
     */
    private fun configureSearchView() {
        searchView?.run {
            setHint(AppUtils.resString(R.string.search_hint))
            setCloseIcon(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_close,
                    null
                )
            )
            setSuggestionsEnabled(false)
            setSearchViewMode(searchMode)
            if (searchMode == MaterialSearchView.SearchViewMode.ALWAYS_OPEN) {
                setNavigationIconMode(MaterialSearchView.SearchIconMode.HAMBURGER, this@ViewPagerFragment)
            }
            setOnQueryTextListener(this@ViewPagerFragment)
        }
    }

    /**
     * Last text from onQueryTextChange or setQuery; it is resubmitted on page selection and
     * restored into the search view in onResume.
     */
    private var query: String? = null
    /**
     * Backs this fragment's CoroutineScope, so the loading launch in afterViews runs here and is
     * cancelled by cancel() in onDestroy.
     */
    private val viewPagerScope = CoroutineScopes.createScope("ViewPager")
    override val coroutineContext: CoroutineContext
        get() = viewPagerScope.coroutineContext

    /**
     * Empty until loadPageItems returns, so getPageCount and getPageTags report zero pages before
     * then.
     */
    protected var pageItems: List<PageItemBuilder<*, out PageItem>> = emptyList()
        private set
    protected open val tabLayoutResId: Int get() = View.NO_ID
    protected open val tabMode: Int? get() = null
    protected open val tabGravity: Int? get() = null
    protected open val searchMode: MaterialSearchView.SearchViewMode
        get() = MaterialSearchView.SearchViewMode.QUERY_OPEN

    /**
     * True only until the first restore in onResume; it is passed as the second showSearch
     * argument and then cleared.
     */
    private var pendingQueryRestore = true
    protected var searchView: MaterialSearchView? = null
        private set

    protected open val emptyState: OptionPair.Option = OptionPair.Option(AppUtils.resString(R.string.no_entries))

    /**
     * Weak references keep the cache from holding pages alive; refreshAdapter clears it so pages
     * are rebuilt.
     */
    private val pageCache = mutableMapOf<Int, WeakReference<PageItem>>()
    /**
     * Produces "<fragment tag>_<position>", for example "main_2". This is the same format
     * getPageTag writes, and findPageFragment searches the child fragment manager by it.
     */
    protected val tagFactory: (position: Int) -> String = { tag + '_' + it }
    /**
     * Owned here and handed to the adapter, which fills it lazily; refreshAdapter empties it
     * through clearPositionIds.
     */
    private val positionIds = mutableMapOf<Int, Long>()
    /**
     * Forwards pager events to the open hooks below. It is registered when the adapter is
     * installed and unregistered in onDestroyView.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPagerPageSelected(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onPagerPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            onPagerPageScrollStateChanged(state)
        }
    }

    /**
     * Runs inside viewPagerScope from afterViews; an empty result shows emptyState instead of
     * setting up the pager.
     */
    protected abstract suspend fun loadPageItems(): List<PageItemBuilder<*, out PageItem>>

    protected abstract val viewPagerResId: Int

    /**
     * Returning null disables the sponsor splash and tab bar.
     */
    open fun getTabsKey(): String? {
        return null
    }

    /**
     * Needs to be called AFTER page item builders were created!
     */
    private fun reportVisiblePages(removePages: Boolean) {
        // Iterates over tabs, not pages, so without a TabLayout nothing happens. With removePages
        // each tab's page is fetched or built and registered, and the set drops repeated
        // instances; otherwise only the bubbles are refreshed.
        val pageItems = LinkedHashSet<PageItem>()
        val tabCount: Int = tabLayout?.tabCount ?: 0
        for (i in 0 until tabCount) {
            if (removePages) {
                val persistedPage = getOrCreatePageItem(i)
                pageItems.add(persistedPage)
            } else {
                refreshTabBubble(i)
            }
        }

        if (removePages) {
            // The pages shown as tabs are kept findable by id as temporary page items.
            pageItems.forEach { pageManager.registerTemporaryPageItem(it) }
        }
    }

    /**
     * Acts only on tabs with a custom view containing R.id.bubble; the bubble is shown with the
     * page's bubbleText, or hidden when that text is null.
     */
    private fun refreshTabBubble(tabIndex: Int) {
        val tabLayout = tabLayout ?: return
        val tabAt = tabLayout.getTabAt(tabIndex)
        val customView = tabAt?.customView
        if (customView != null) {
            val persistedPage = getOrCreatePageItem(tabIndex)
            val rebubbleView = customView.findViewById<TextView>(R.id.bubble) ?: return
            val bubbleText = persistedPage.bubbleText
            if (bubbleText != null) {
                rebubbleView.show()
                rebubbleView.text = bubbleText
            } else {
                rebubbleView.hide()
            }
        }
    }

    /**
     * Clears the cached page items and position ids and notifies the adapter.
     */
    protected fun refreshAdapter() {
        // After the cache and ids are cleared, every position gets a fresh id and a fresh page
        // item, so notifyDataSetChanged makes the adapter treat all pages as new.
        pageCache.clear()
        (viewPager.adapter as? PageStateAdapter)?.run {
            clearPositionIds()
            notifyDataSetChanged()
        }
    }

    /**
     * One tag per loaded builder, built with tagFactory.
     */
    fun getPageTags(): List<String> {
        return pageItems.mapIndexed { index, _ -> tagFactory(index) }
    }

    open fun onPagerPageSelected(position: Int) {
        // Resubmission happens only when search is enabled and a query exists. Posting runs it on
        // a later main-loop pass, where onQueryTextSubmit resolves viewPager.currentItem at that
        // time.
        if (isSearchEnabled) {
            val currentQuery = query
            if (currentQuery != null) {
                // re-submit the current query to the newly selected page
                Handler(Looper.getMainLooper())
                    .post { onQueryTextSubmit(currentQuery) }
            }
        }
    }

    open fun onPagerPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    open fun onPagerPageScrollStateChanged(state: Int) {}

    /**
     * A cached page is reused only if its referent still exists and is not destroyed; otherwise it
     * is rebuilt with this fragment's page item as parent. The position must be below
     * pageItems.size, or the list access throws.
     */
    protected fun getOrCreatePageItem(position: Int): PageItem {
        val cached: PageItem? = pageCache[position]?.get()
        val isAlive = cached != null && !cached.destroyed
        if (isAlive) {
            return cached!!
        }

        val pageItem = pageItems[position]
            .withParent(getPageItem())
            .build()

        pageCache[position] = WeakReference<PageItem>(pageItem)
        return pageItem
    }

    /**
     * Sets the query; a non-empty query is restored into the SearchView on resume.
     */
    protected fun setQuery(query: String?) {
        this.query = query
    }

    protected fun getQuery(): String? {
        return query
    }

    override fun onSearchCollapsed() {
        // @see #configureSearchView
        if (searchMode == MaterialSearchView.SearchViewMode.ALWAYS_OPEN) {
            activity?.openDrawer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search menu never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isSearchEnabled) {
            inflater.inflate(R.menu.menu_search, menu)
            configureSearchView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Flattens the app bar to elevation 0 for the view's lifetime; the previous value is kept
        // in toolbarElevation.
        if (adjustToolbar) {
            val toolbar = activity.toolbar
            toolbarElevation = toolbar.appBarElevation

            activity.toolbar.setAppBarElevationValue(0f)
        }

        // Registration is paired with the unregister in onDestroyView, so it stays balanced across
        // view recreation; EventBus throws on a second registration of the same subscriber.
        EventBus.getDefault().register(this)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only pages still weakly reachable are removed, and none are removed when state was
        // saved, so their temporary registrations survive state restoration.
        for ((_, value) in pageCache) {
            val pageItem = value.get()
            if (pageItem != null && !isStateSaved) {
                pageManager.removeTemporaryPageItem(pageItem.pageId)
            }
        }

        // Cancels viewPagerScope, stopping a page load that is still running.
        cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sponsorOverlay?.destroy()
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        if (adjustToolbar) {
            val toolbar = activity.toolbar
            toolbar.setAppBarElevationValue(toolbarElevation)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            searchView?.showSearch(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        if (isSearchEnabled) {
            // Search is closed and deactivated on pause; onResume reopens it from query.
            searchView?.closeSearch(false, true)
            searchView?.setActive(false)
        }
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // The text is stored even when no page handles it. The result is false if the current
        // page's fragment is missing or is not a SearchViewListener.
        query = newText
        return (findPageFragment(viewPager.currentItem) as? MaterialSearchView.SearchViewListener)
            ?.onQueryTextChange(newText) ?: false
    }

    @Subscribe
    fun onRebubblePageItemsEvent(event: RebubblePageItemsEvent) {
        tabLayout?.run {
            (0 until tabCount).forEach { refreshTabBubble(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // When isCreated() holds, pages are built and registered; otherwise only the tab bubbles
        // are refreshed.
        reportVisiblePages(isCreated())
        if (isSearchEnabled) {
            // Reopens search in ALWAYS_OPEN mode or when a query such as "abc" is pending; the
            // first reopen passes pendingQueryRestore true, later ones false.
            if ((searchMode == MaterialSearchView.SearchViewMode.ALWAYS_OPEN || !TextUtils.isEmpty(query))) {
                searchView?.showSearch(false, pendingQueryRestore)
                searchView?.setQuery(query, false)
                pendingQueryRestore = false
            }
            searchView?.setActive(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Banner work follows visibility: refresh on start, and on stop cancel the timer and clear
        // the views.
        sponsorOverlay?.refresh()
    }

    override fun onStop() {
        super.onStop()
        sponsorOverlay?.cancelTimer()
        sponsorOverlay?.clearViews()
    }

    override fun getPageTag(position: Int): String? {
        // Besides returning the tag, it writes it onto the page item in the same
        // "<tag>_<position>" format as tagFactory.
        val page = getOrCreatePageItem(position)
        page.tag = tag + '_' + position
        return page.tag
    }

    override fun getPageCount(): Int {
        return pageItems.size
    }

    override fun getPageItemAt(position: Int): PageItem {
        return getOrCreatePageItem(position)
    }

    protected fun findPageFragment(position: Int): Fragment? {
        // The guard is needed because childFragmentManager throws when the fragment is not
        // attached.
        return if (isAdded) {
            childFragmentManager.findFragmentByTag(tagFactory(position))
        } else null
    }

    /**
     * Looks up the pager and tabs, applies the subclass tab settings, attaches the sponsor bar and
     * then starts loading. Subclasses overriding it must call super.
     */
    @CallSuper
    @AfterViews
    protected open fun afterViews() {
        val rootView = view
            ?: throw IllegalStateException("no root view or now view pager in layout")

        viewPager = rootView.findViewById(viewPagerResId)
        tabLayout = rootView.findViewById(tabLayoutResId)
        if (null != tabLayout) {
            var tabGravity = tabGravity
            if (null != tabGravity) {
                tabLayout!!.tabGravity = tabGravity
            }
            // The local variable is reused for tabMode. A scrollable tab layout gets 16 dp
            // horizontal padding; any other mode gets 0.
            tabGravity = tabMode
            if (null != tabGravity) {
                tabLayout!!.tabMode = tabGravity
                val horizontalMargin =
                    if (tabLayout!!.tabMode == TabLayout.MODE_SCROLLABLE) AppUtils.dpToPx(16f) else 0
                tabLayout!!.setPadding(
                    horizontalMargin,
                    tabLayout!!.paddingTop,
                    horizontalMargin,
                    tabLayout!!.paddingBottom
                )
            }
        }

        searchView = activity?.findViewById(R.id.searchView)
        setupSponsorBar(rootView)

        // The progress bar is removed in both outcomes, and the pager is configured only when at
        // least one page was loaded.
        launch {
            val container = rootView as? ViewGroup
            val progressBar = container?.addProgressBar(true)

            pageItems = loadPageItems()
            if (pageItems.isEmpty()) {
                container?.addEmptyPlaceholder(emptyState)
            } else {
                viewPager.offscreenPageLimit = offscreenPageLimit
                viewPager.isUserInputEnabled = swipeEnabled
                // This fragment is both the adapter's host and its PageItemProvider, and
                // positionIds is shared so refreshAdapter can reset the ids.
                viewPager.adapter = PageStateAdapter(this@ViewPagerFragment, this@ViewPagerFragment, positionIds)
                viewPager.registerOnPageChangeCallback(pageChangeCallback)

                if (isCreated) {
                    // For example, currentPosition 5 with 3 pages reads fallbackPosition, which
                    // logs and yields 0. The jump is made without smooth scrolling.
                    val isIllegalPosition = currentPosition >= pageItems.size
                    val position = if (isIllegalPosition) fallbackPosition else currentPosition
                    viewPager.setCurrentItem(position, false)
                }

                tabLayout?.run {
                    // Tab titles come from getPageTitle, which is each page item's defaultTitle
                    // unless overridden.
                    val mediator = TabLayoutMediator(tabLayout!!, viewPager) { tab, position -> tab.text = getPageTitle(position) }
                    mediator.attach()
                }
            }

            container?.removeView(progressBar)
        }
    }

    /**
     * Logs an error on each read, so it is read only when the position is out of range.
     */
    private val fallbackPosition: Int
        get() {
            Log.e("ViewPager", "illegal view pager position $currentPosition, setting to 0")
            return 0
        }

    open fun getPageTitle(position: Int): String? {
        val pageItem = getOrCreatePageItem(position)
        return pageItem.defaultTitle
    }

    override fun onQueryTextSubmit(queryText: String?): Boolean {
        // Submits to the fragment of the currently shown page; the result is false when no
        // listening fragment is found.
        return (findPageFragment(viewPager.currentItem) as? MaterialSearchView.SearchViewListener)
            ?.onQueryTextSubmit(queryText)
            ?: false
    }

    /**
     * Controls the search menu, the pause and resume search handling, and query resubmission on
     * page change.
     */
    protected open val isSearchEnabled: Boolean = false

    /** Whether the pages can be changed by swiping. */
    protected open val swipeEnabled: Boolean = true

    companion object
}
