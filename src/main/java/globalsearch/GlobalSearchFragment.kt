/*
 * Runs one tabbed search across several content lists, driven by a search field and a
 * "when"/"where" overlay. At load, pageItemsForLoad configures one list builder per content type
 * and keeps only the pages whose Realm data exists, or, for matches, whose backend flag is on. It
 * also records which overlay toggles each page allows. Typed text, the chosen hall id and the date
 * filter are held separately, and every change passes through applyQueryToPages, which
 * reconfigures each builder, refreshes the adapter and decides whether suggestions show.
 * OverlayManager is created in onCreate and bound in afterViews; the banner manager lives from
 * afterViews until onDestroyView.
 */
package globalsearch

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import app.banner.BannerManager
import app.binding.BaseDataBinding
import app.binding.BaseLinearBinding
import app.realm.model.RealmContent
import app.customentity2.CustomEntity
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ArrayIds
import de.elmenex.messeapp.core.ResIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import app.eventdates.EventListBuilder
import app.exhibitor.ExhibitorEntity
import app.extensions.hide
import app.extensions.plusDays
import app.extensions.show
import app.ralnezo.RalneZoBuilder
import app.model2.Hall
import io.realm.RealmQuery
import io.realm.kotlin.where
import java.util.Date
import androidx.core.util.Consumer
import app.joboffer2.JobOffer
import app.joboffer.JobOfferListBuilder
import app.list.BaseListBuilder
import app.list.ListPageFragment
import app.match.BackendHelper
import app.match.MatchRestClient
import matchdata.MatchEntity
import news.NewsItem
import news.NewsItemType
import app.di2.NewsListFragmentBuilder
import org.androidannotations.annotations.EFragment
import org.greenrobot.eventbus.EventBus
import app.pagelist.MatchListItemBuilder
import app.pagelist.PersonListBuilder
import app.pages.PageItem
import app.pages.PageItemBuilder
import app.persons.Person
import data.product.ProductRealm
import app.productlist.ProductListControllerBuilder
import promotion.list.PromotionListBuilder
import app.list.query.SponsorListBuilder
import app.trademark.Trademark
import trademarklist.TrademarkListBuilder
import app.value.ListDataChangedEvent

@EFragment(resName = "fragment_global_search_lists")
open class GlobalSearchFragment : HiltGlobalSearchFragment() {

    /**
     * Per-page switches for the "when" and "where" overlay toggles; onPagerPageSelected reads the
     * entry for the selected page.
     */
    private data class ToggleButtonsState(val whenEnabled: Boolean, val whereEnabled: Boolean)

    companion object


    private val layoutResId: Int
        get() = 0

    private val hintResId: Int
        get() = 0

    private val hintResIdLarge = ResIds.globalSearchHintLarge

    private val pageTitleResId = ResIds.globalSearchPageTitle

    private val searchViewMode: MaterialSearchView.SearchViewMode
        get() = MaterialSearchView.SearchViewMode.ALWAYS_OPEN

    private val showSearchView: Boolean
        get() = true

    private val bannerKeyPrefix = "globalsearch_view_pager"

    /**
     * Keyed by builder instance and filled in registerItemBuilder; registering the same builder
     * again overwrites its earlier state.
     */
    private val toggleStates = mutableMapOf<PageItemBuilder<*, out PageItem>, ToggleButtonsState>()

    /**
     * Debounces typing in onQueryTextChange; its pending callbacks are dropped in onDestroyView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var bannerHelper: BannerManager
    private lateinit var rootView: View
    private lateinit var viewBinding: BaseDataBinding
    private lateinit var overlayCoordinator: OverlayManager

    /**
     * Set to false by setupSuggestions when the suggestion array is empty, which keeps
     * updateOverlayState from ever showing suggestions.
     */
    private var suggestionsAvailable = true
    /**
     * Holds the realmId picked in the where overlay, not the typed text; applyQueryToPages
     * receives it as companyId.
     */
    private var searchText: String? = null
    /**
     * Date restriction chosen in the when overlay; among the builders, only EventListBuilder is
     * given it in configure.
     */
    private var queryFilter: ((RealmQuery<*>) -> Unit)? = null

    /**
     * Built from pageItems once, on first access, so later changes to pageItems are not seen here;
     * key 0 is the first tab.
     */
    private val pageItemsByIndex: Map<Int, PageItemBuilder<*, out PageItem>> by lazy {
        pageItems.mapIndexed { index, item -> index to item }.toMap()
    }

    /**
     * Keeps the typed query from getQuery() and the current hall id, replaces only the filter,
     * then reapplies the whole state to every page.
     */
    private fun setQueryFilter(filter: ((RealmQuery<*>) -> Unit)?) {
        queryFilter = filter
        applyQueryToPages(getQuery(), searchText, filter)
    }

    /**
     * Counterpart to setQueryFilter that replaces the hall id; null clears the where selection.
     */
    private fun setQueryText(text: String?) {
        searchText = text
        applyQueryToPages(getQuery(), text, queryFilter)
    }

    /**
     * Restricts [query] to entries on the day of [date] whose start and end times fit around that moment.
     */
    private fun applyDateFilter(query: RealmQuery<*>, date: Date) {
        val dateOfDay = DateUtils.truncateToDay(date)
        val dateClean = DateUtils.toEpochStartDate(date)
        // Offsets are in minutes and the comparisons below are strict, so for 10:00 a start at
        // exactly 09:45 or 12:00, or an end at exactly 10:15, does not match.
        val startFromOffset = -15
        val startUntilOffset = 120
        val endFromOffset = 15
        // Bounds relative to the cleaned time. For 10:00 they are 09:45 (startFrom), 12:00
        // (startUntil) and 10:15 (endFrom).
        val startFrom = DateUtils.addMinutes(dateClean, startFromOffset)
        val startUntil = DateUtils.addMinutes(dateClean, startUntilOffset)
        val endFrom = DateUtils.addMinutes(dateClean, endFromOffset)
        // Entries must fall on the calendar day of date. The time checks below compare against
        // these bounds.
        query.equalTo("date", dateOfDay)
        // Start test: either no start time, or a start strictly inside the window; the inner group
        // keeps both bounds together on one side of the or.
        query
            .beginGroup()
            .isNull("startTime")
            .or()
            .beginGroup()
            .greaterThan("startTime", startFrom)
            .lessThan("startTime", startUntil)
            .endGroup()
        // Closes the outer group opened above, so the start test acts as one unit combined with
        // the date check.
        query.endGroup()
        // End test: entries without an end time pass; otherwise the end must come after endFrom,
        // so for 10:00 an entry ending at 10:10 drops out.
        query
            .beginGroup()
            .isNull("endTime")
            .or()
            .greaterThan("endTime", endFrom)
        query.endGroup()
    }

    /**
     * Resets a builder and applies the search state to it, returning it typed as a list builder.
     * Each branch resets first so values from an earlier call do not linger. companyId reaches
     * only the exhibitor, trademark, product and event lists, and filter reaches only the event
     * list. pageItemsForLoad calls it with every argument null.
     */
    private fun configure(
        builder: PageItemBuilder<*, out PageItem>,
        searchText: String? = null,
        companyId: String? = null,
        filter: ((RealmQuery<*>) -> Unit)? = null
    ): BaseListBuilder<*, out ListPageFragment<*>> {
        // A builder type without a branch throws IllegalArgumentException, so every page added to
        // pageItemsForLoad needs a case here.
        return when (builder) {
            is SponsorListBuilder -> builder
                .reset()
                .withTitleRes(StringIds.globalSearchExhibitors)
                .withHallIds(companyId)
                .withSearchText(searchText)

            is TrademarkListBuilder -> builder
                .reset()
                .withTitleRes(StringIds.globalSearchTrademarks)
                .withStands(companyId)
                .withSearchQuery(searchText)

            is ProductListControllerBuilder -> builder
                .reset()
                .withTitleRes(StringIds.globalSearchProducts)
                .withStandIds(companyId)
                .withSearchText(searchText)

            is JobOfferListBuilder -> builder
                .resetAll()
                .withTitleRes(StringIds.globalSearchJobOffers)
                .withSearchText(searchText)

            is PromotionListBuilder -> builder
                .clear()
                .withTitleRes(StringIds.globalSearchPromotions)
                .title(searchText)

            is EventListBuilder -> builder
                .clearAll()
                .withTitleRes(StringIds.globalSearchEventDates)
                .withHallIds(companyId)
                .withQueryFilters(filter?.let { Consumer { query -> it(query) } })
                .withSearch(searchText)

            is PersonListBuilder -> builder
                .resetAll()
                .withTitleRes(StringIds.globalSearchPersons)
                .withSearchText(searchText)

            is NewsListFragmentBuilder -> builder
                .resetAll()
                .withTitleRes(StringIds.globalSearchNews)
                .setTypeFilters(listOf(NewsItemType.EVENTORGANIZER, NewsItemType.ORGANIZATION))
                .setKeyPrefix(searchText)

            is RalneZoBuilder -> builder
                .clear()
                .withTitleRes(StringIds.globalSearchCustomEntities)
                .withCategoryId(searchText)

            is MatchListItemBuilder -> builder
                .reset()
                .withTitleRes(StringIds.globalSearchMatches)
                .withMatchConnectionType(MatchRestClient.ItemListType.RELEVANT)
                .withText(searchText)
                .withHighlighted(false)

            else -> throw IllegalArgumentException("configure() not implemented for ${builder.javaClass}")
        }
    }

    /**
     * Returns the same builder so that registration can be chained between configure and takeIf.
     */
    private fun registerItemBuilder(
        b: PageItemBuilder<*, out PageItem>,
        allowWhen: Boolean,
        allowWhere: Boolean
    ): PageItemBuilder<*, out PageItem> {
        toggleStates[b] = ToggleButtonsState(allowWhen, allowWhere)
        return b
    }

    /**
     * Page loading entry point for the base class; it delegates to pageItemsForLoad.
     */
    override suspend fun loadPageItems(): List<PageItemBuilder<*, out PageItem>> = pageItemsForLoad()

    private fun updateOverlayState() {
        // Any typed text, hall id or date filter hides the suggestions. Only with none of them,
        // and with suggestions available, does the pager jump to the first tab without animation
        // before the suggestions are shown.
        if (!suggestionsAvailable || !getQuery().isNullOrEmpty() || searchText != null || queryFilter != null) {
            overlayCoordinator.clearSuggestions()
        } else {
            viewPager.setCurrentItem(0, false)
            overlayCoordinator.showSuggestions()
        }
    }

    private fun setupSuggestions() {
        val suggestions = AppUtils.resStringArray(ArrayIds.searchSuggestions)
        suggestionsAvailable = suggestions.isNotEmpty()
        if (!suggestionsAvailable) {
            return
        }
        suggestions.forEach { suggestion ->
            overlayCoordinator.addSuggestion(suggestion) {
                // Writing into the search view is posted so that it runs after the current click
                // handling; the submit flag is passed as true.
                searchView?.post {
                    searchView?.setQuery(it, true)
                }
            }
        }
    }

    private fun setupOverlayActions() {
        // Date() is called inside the filter lambda, so the moment is taken each time the filter
        // is applied to a query, not when the item is clicked.
        overlayCoordinator.addSelectableItem("when.now", StringIds.globalSearchWhenNow) { _, _ ->
            setQueryFilter { query -> applyDateFilter(query, Date()) }
        }
        // Today and tomorrow match the date field against the start of the day, computed again
        // each time the filter runs.
        overlayCoordinator.addSelectableItem("when.today", StringIds.globalSearchWhenToday) { _, _ ->
            setQueryFilter { query -> query.equalTo("date", DateUtils.startOfToday()) }
        }
        overlayCoordinator.addSelectableItem("when.tomorrow", StringIds.globalSearchWhenTomorrow) { _, _ ->
            setQueryFilter { query ->
                query.equalTo("date", DateUtils.startOfToday().plusDays(1))
            }
        }

        // A picked date goes through the same window logic as "now", using that date's time of
        // day.
        overlayCoordinator.addDateItem(StringIds.globalSearchWhenDate) { date ->
            setQueryFilter { query -> applyDateFilter(query, date) }
        }
    }

    private fun setupHallOverlays() {
        // A hall click stores its realmId through setQueryText; the second argument is ignored.
        val onHallClick = { id: String, _: String ->
            setQueryText(id)
        }
        val realm = activity.realm
        // Each Hall in the Realm becomes one where item, in query result order.
        val halls = realm.where<Hall>().findAll()
        halls.forEach {
            overlayCoordinator.addWhereItem(it.realmId, it.displayName, onHallClick)
        }
    }

    /**
     * Configures every page before refreshAdapter, so the rebuilt pages see the new state, and
     * only then recomputes overlay visibility.
     */
    private fun applyQueryToPages(
        text: String?,
        companyId: String?,
        filter: ((RealmQuery<*>) -> Unit)?
    ) {
        pageItems.forEach { item ->
            configure(item, text, companyId, filter)
        }
        refreshAdapter()
        updateOverlayState()
    }

    /**
     * Submitting only consumes the event; results already follow text changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    /**
     * The base setQuery runs immediately, but removeCallbacksAndMessages(null) drops any apply
     * still pending. Typing "a", "ab" and "abc" within 500 ms therefore leads to one apply, with
     * "abc".
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        setQuery(newText)
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ applyQueryToPages(newText, searchText, queryFilter) }, 500)
        return true
    }

    override fun onPagerPageSelected(position: Int) {
        // Positions missing from the map leave both toggles as they are.
        val item = getPageItemsMap()[position] ?: return
        val toggle = toggleStates[item]
        // A page with no recorded state gets both toggles enabled.
        overlayCoordinator.setWhenEnabled(toggle?.whenEnabled ?: true)
        overlayCoordinator.setWhereEnabled(toggle?.whereEnabled ?: true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        val listener = OverlayListener()
        // Created before any view exists so that afterViews and the listener callbacks can use it;
        // views are attached later in bind.
        overlayCoordinator = OverlayManager(activity, listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps a pending debounced apply from running after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        bannerHelper.destroy()
    }

    override fun afterViews() {
        super.afterViews()

        val bannerHandler = AppGlobals.getDatabase().getSponsorBannerProvider()

        // Place keys join the prefix and a suffix, for example
        // "globalsearch_view_pager_SponsorTabBar".
        val splashBannerPlace = bannerHandler.createSplashBannerPlace("${bannerKeyPrefix}_SponsorSplashscreen")
        val bannerPlace = bannerHandler.createBannerPlace("${bannerKeyPrefix}_SponsorTabBar", "SponsorTabBar")

        bannerHelper = BannerManager.emptyBuilder()
            .setActivity(activity)
            .setBannerHandler(bannerHandler)
            .build()

        bannerHelper.requestSplash(splashBannerPlace)

        // Depends on rootView having been stored in onViewCreated.
        val binding = BaseDataBinding.bind(this.rootView)
        bannerHelper.bindView(binding.overlayImage, bannerPlace)
        this.viewBinding = binding
        val overlay: BaseLinearBinding = viewBinding.overlayContainer
        val btnWhen = viewBinding.firstToggle
        val btnWhere = viewBinding.secondToggle

        overlayCoordinator.bind(overlay, btnWhen, btnWhere, !isCreated)

        // Suggestions, when items and hall items are added first, so that the closing
        // updateOverlayState works on a filled overlay.
        setupSuggestions()
        setupOverlayActions()
        setupHallOverlays()
        updateOverlayState()
    }

    /**
     * Every builder is configured and registered; pages without content are left out.
     */
    private fun pageItemsForLoad(): List<PageItemBuilder<*, out PageItem>> {
        val realm = activity.realm
        // Each flag is true when at least one object of that Realm class exists; findFirst needs
        // only one result.
        val hasEventDates = realm.where<RealmContent>().findFirst() != null
        val hasExhibitors = realm.where<MatchEntity>().findFirst() != null
        val hasTrademarks = realm.where<Trademark>().findFirst() != null
        val hasProducts = realm.where<ProductRealm>().findFirst() != null
        val hasJobOffers = realm.where<JobOffer>().findFirst() != null
        val hasPromotions = realm.where<ExhibitorEntity>().findFirst() != null
        val hasPersons = realm.where<Person>().findFirst() != null
        val hasNews = realm.where<NewsItem>().findFirst() != null
        val hasCustomEntities = realm.where<CustomEntity>().findFirst() != null
        // The match page depends on this backend flag rather than on stored data.
        val showMatch = BackendHelper.isMatchEnabled()

        // Array order is the tab order, and every entry is registered even when takeIf then turns
        // it into null. Only the event dates page allows "when"; the exhibitor, trademark and
        // product pages allow only "where"; the other six allow neither.
        val pages = arrayOf(
            registerItemBuilder(
                configure(pageManager.eventDatesListPageItemBuilder),
                allowWhen = true, allowWhere = true
            ).takeIf { hasEventDates },
            registerItemBuilder(
                configure(pageManager.exhibitorsListPageItemBuilder),
                allowWhen = false, allowWhere = true
            ).takeIf { hasExhibitors },
            registerItemBuilder(
                configure(pageManager.trademarksListPageItemBuilder),
                allowWhen = false, allowWhere = true
            ).takeIf { hasTrademarks },
            registerItemBuilder(
                configure(pageManager.productsListPageItemBuilder),
                allowWhen = false, allowWhere = true
            ).takeIf { hasProducts },
            registerItemBuilder(
                configure(pageManager.jobOffersListPageItemBuilder),
                allowWhen = false, allowWhere = false
            ).takeIf { hasJobOffers },
            registerItemBuilder(
                configure(pageManager.promotionsListPageItemBuilder),
                allowWhen = false, allowWhere = false
            ).takeIf { hasPromotions },
            registerItemBuilder(
                configure(pageManager.personsListPageItemBuilder),
                allowWhen = false, allowWhere = false
            ).takeIf { hasPersons },
            registerItemBuilder(
                configure(pageManager.newsItemsListPageItemBuilder),
                allowWhen = false, allowWhere = false
            ).takeIf { hasNews },
            registerItemBuilder(
                configure(pageManager.customEntitiesListPageItemBuilder),
                allowWhen = false, allowWhere = false
            ).takeIf { hasCustomEntities },
            registerItemBuilder(
                configure(pageManager.matchItemsListPageItemBuilder),
                allowWhen = false, allowWhere = false
            ).takeIf { showMatch }
        )

        // Leaves out the absent pages; with no stored data and matches disabled, the result is an
        // empty list.
        return pages.filterNotNull()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept for afterViews, which binds BaseDataBinding to this view.
        this.rootView = view
    }

    override fun onResume() {
        super.onResume()

        // Only the first match page is signalled; a ListDataChangedEvent carrying its page tag is
        // posted on the default EventBus at every resume.
        val index = pageItems.indices.firstOrNull { pageItems[it] is MatchListItemBuilder }
        if (index != null) {
            /* execute if index is not null */
            EventBus.getDefault().post(ListDataChangedEvent(getPageTag(index)))
        }

    }

    override fun onStart() {
        super.onStart()
        // Refreshes banners each time the fragment starts; onStop cancels the timer and clears the
        // bound views again.
        bannerHelper.refresh()
    }

    override fun onStop() {
        super.onStop()

        bannerHelper.cancelTimer()
        bannerHelper.clearViews()
    }

    override val isSearchEnabled: Boolean get() = showSearchView

    override fun getToolbarTitleResId(): Int = pageTitleResId

    override val searchMode: MaterialSearchView.SearchViewMode get() = searchViewMode

    override val viewPagerResId: Int get() = ViewIds.globalSearchPager

    override val tabLayoutResId: Int get() = ViewIds.globalSearchTabs

    private fun getPageItemsMap(): Map<Int, PageItemBuilder<*, out PageItem>> = pageItemsByIndex

    /**
     * Turns overlay events back into search state and pager visibility.
     */
    private inner class OverlayListener : OverlayManager.Listener {
        /**
         * Clearing WHEN removes the date filter and clearing WHERE removes the hall id; each clear
         * reapplies the query to all pages. Other sections do nothing.
         */
        override fun onPartCleared(overlayPartId: OverlayPart.Section) {
            when (overlayPartId) {
                OverlayPart.Section.WHEN -> setQueryFilter(null)
                OverlayPart.Section.WHERE -> setQueryText(null)
                else -> {}
            }
        }

        /**
         * The pager is hidden while the overlay is open and shown again when it closes.
         */
        override fun onShown() {
            viewPager.hide()
        }

        override fun onHidden() {
            viewPager.show()
        }
    }
}
