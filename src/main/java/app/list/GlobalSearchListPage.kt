/*
 * Runs one text search across up to nine kinds of stored records and shows the hits as one list
 * with a section per kind. init builds a query object for each kind, and the cell managers are
 * built from those queries' options. search then builds a Realm query for each enabled kind,
 * counts its matches, caps it at pageSize and starts an async fetch only for kinds with hits, and
 * MergedRealmList joins the results. Once loaded, entities is set for updateCount, which draws the
 * section headers, and bindLabel maps each header back to its kind through entityCounts. The
 * per-item overrides dispatch on the item's runtime type to the matching cell manager, so init
 * must run before any of them, and close releases the queries.
 */
package app.list

import app.data.ArticleStore
import android.view.View
import android.widget.TextView
import app.banner.BannerPlace
import app.customentity2.CustomEntity
import app.customentity2.CustomEntityManager
import app.di2.NewsListFragment
import app.eventdates.EventDateList
import app.exhibitor.ExhibitorEntity
import app.exhibitor.PromotionRepository
import app.ralnezo.RalneZo
import app.joboffer.JobOfferList
import app.joboffer2.JobOffer
import app.joboffer2.JobOfferRepository
import app.list.scroll.OptionPair
import app.list.scroll.ViewportHolder
import app.list2.ListUtils
import app.list2.MergedRealmList
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.pagelist.PersonList
import app.pages.AppComponent
import app.persons.Person
import de.elmenex.messeapp.core.tools.PersonListItem
import app.persons.PersonRepository
import app.productlist.ProductListController
import app.realm.model.EventDateManager
import app.realm.model.RealmContent
import app.search.BaseQuery
import app.search.ExhibitorQuery
import app.trademark.Trademark
import app.trademark.TrademarkManager
import data.product.ProductRealm
import data.product.ProductRepository
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.list.cellmanager.BaseCellManager
import de.elmenex.messeapp.core.list.cellmanager.ConnectionCellManager
import de.elmenex.messeapp.core.list.cellmanager.JobOfferCellManager
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.list.cellmanager.NewsItemCellManager
import de.elmenex.messeapp.core.list.cellmanager.ProductCellManager
import de.elmenex.messeapp.core.list.cellmanager.PromotionCellManager
import de.elmenex.messeapp.core.list.cellmanager.TrademarkCellManager
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.RealmObject
import java.util.Collections
import javax.inject.Inject
import matchdata.ExhibitorStore
import matchdata.MatchEntity
import news.NewsItem
import news.NewsItemRepository
import promotion.list.PromotionList
import sponsor.SponsorBannerProvider
import app.text.StringUtils
import trademarklist.TrademarkList

/**
 * The element type is RealmObject because the merged list mixes all nine record classes, and every
 * per-item method below tells them apart by runtime type.
 */
class GlobalSearchListPage : ListPageFragment<RealmObject> {

    /**
     * One query object per kind, assigned in init; init passes each a builder, and its options
     * then hold the configured repository or manager object that the matching cell manager is
     * built from.
     */
    private lateinit var exhibitorListDataDelegate: ExhibitorQuery<MatchEntity, ExhibitorStore>
    private lateinit var productListDataDelegate: BaseQuery<ProductRealm, ProductRepository>
    private lateinit var trademarkListDataDelegate: BaseQuery<Trademark, TrademarkManager>
    private lateinit var eventDateListDataDelegate: BaseQuery<RealmContent, EventDateManager>
    private lateinit var personListDataDelegate: BaseQuery<Person, PersonRepository>
    private lateinit var newsItemListDataDelegate: BaseQuery<NewsItem, NewsItemRepository>
    private lateinit var customEntityListDataDelegate: BaseQuery<CustomEntity, CustomEntityManager>
    private lateinit var jobOfferListDataDelegate: BaseQuery<JobOffer, JobOfferRepository>
    private lateinit var promotionListDataDelegate: BaseQuery<ExhibitorEntity, PromotionRepository>


    /**
     * Cell managers supply layout, binding, ids, click handling and placeholders for one kind
     * each; all except the custom entity one are lateinit and set in init.
     */
    private lateinit var exhibitorCellManager: ExhibitorCellManager
    private lateinit var productCellManager: ProductCellManager
    private lateinit var trademarkCellManager: TrademarkCellManager
    private lateinit var eventDateCellManager: EventDateCellManager
    private lateinit var personCellManager: ConnectionCellManager
    private lateinit var newsItemCellManager: NewsItemCellManager
    /**
     * Nullable because the factory result is cast with as BaseCellManager?, so a null result is
     * kept; every use goes through ?., giving layout 0, id 0, a null placeholder and no binding or
     * click handling for custom entities.
     */
    private var customEntityCellManager: BaseCellManager? = null
    private lateinit var jobOfferCellManager: JobOfferCellManager
    private lateinit var promotionCellManager: PromotionCellManager
    /**
     * The last merged result handed to the adapter, null until the first load finishes;
     * updateCount reads it to build the sections.
     */
    private var entities: List<RealmObject>? = null
    /**
     * Sum over enabled kinds of min(pageSize, total) for the last search, reset at the start of
     * each search; with pageSize 5 and totals 12 and 3 it ends at 8.
     */
    private var shownCount: Long = 0
    /**
     * Stored before trimming, so the show-all pages receive the text exactly as given, which may
     * also be null or blank.
     */
    private var searchQuery: String? = null        // kept for onShowAllClicked
    /**
     * Read once from the database config when the page is created; it is both the per-kind row
     * limit in search and the threshold above which bindLabel offers show all.
     */
    private val pageSize = AppGlobals.getDatabase().config.maxResults.toLong()

    /**
     * Defaults to the configured search categories; its order, not the enum order, decides the
     * order of the sections and of the label lookup in bindLabel.
     */
    internal var enabledEntityTypes: List<EntityType2> = AppGlobals.getDatabase().config.searchCategories
    /**
     * Match totals per kind, written only by a non-blank search and only for enabled kinds;
     * entries are overwritten by the next such search, not cleared.
     */
    private val entityCounts = mutableMapOf<EntityType2, Long>()

    /**
     * Route name from the analytics tracker, returned as this page's key.
     */
    private val globalSearchKey: String = AnalyticsTracker.PageRoute.GLOBAL_SEARCH.toString()

    override fun getPageKey(): String = globalSearchKey

    /**
     * Injected constructor; both arguments go straight to the ListPageFragment base.
     */
    @Inject
    constructor(pageManager: AppComponent, bannerHandler: SponsorBannerProvider) : super(pageManager, bannerHandler)

    override fun getDefaultLayoutResource(): Int = R.layout.global_search_list


    /**
     * Prefix for the three sponsor banner keys built in the getters near the end.
     */
    private fun getListKey(): String = "globalsearch_list"



    /**
     * Order matters here: each query must be initialized with its builder before its options are
     * cast for the cell manager, and the cell managers need host, so this runs after host is
     * available.
     */
    override fun init() {
        // The exhibitor query takes an extra map argument, passed empty here; the other eight take
        // only the record class.
        exhibitorListDataDelegate = ExhibitorQuery<MatchEntity, ExhibitorStore>(MatchEntity::class.java, Collections.emptyMap())
        productListDataDelegate = BaseQuery<ProductRealm, ProductRepository>(ProductRealm::class.java)
        trademarkListDataDelegate = BaseQuery<Trademark, TrademarkManager>(Trademark::class.java)
        eventDateListDataDelegate = BaseQuery<RealmContent, EventDateManager>(RealmContent::class.java)
        personListDataDelegate = BaseQuery<Person, PersonRepository>(Person::class.java)
        newsItemListDataDelegate = BaseQuery<NewsItem, NewsItemRepository>(NewsItem::class.java)
        customEntityListDataDelegate = BaseQuery<CustomEntity, CustomEntityManager>(CustomEntity::class.java)
        jobOfferListDataDelegate = BaseQuery<JobOffer, JobOfferRepository>(JobOffer::class.java)
        promotionListDataDelegate = BaseQuery<ExhibitorEntity, PromotionRepository>(ExhibitorEntity::class.java)

        exhibitorListDataDelegate.initialize(ExhibitorStore.builder())
        productListDataDelegate.initialize(ProductRepository.builder())
        trademarkListDataDelegate.initialize(TrademarkManager.builder())
        eventDateListDataDelegate.initialize(EventDateManager.builder())
        personListDataDelegate.initialize(PersonRepository.newBuilder())
        newsItemListDataDelegate.initialize(NewsItemRepository.builder())
        customEntityListDataDelegate.initialize(CustomEntityManager.builder())
        jobOfferListDataDelegate.initialize(JobOfferRepository.builder())
        promotionListDataDelegate.initialize(PromotionRepository.builder())

        // Each cast assumes initialize left the builder's product in options; any other type there
        // throws ClassCastException here during init.
        exhibitorCellManager = ExhibitorCellManager(host, (exhibitorListDataDelegate.options as ExhibitorStore))
        productCellManager = ProductCellManager(host, (productListDataDelegate.options as ProductRepository))
        trademarkCellManager = TrademarkCellManager(host, (trademarkListDataDelegate.options as TrademarkManager))
        eventDateCellManager = EventDateCellManager(
            host,
            (eventDateListDataDelegate.options as EventDateManager)
        )
        personCellManager =
            ConnectionCellManager(host, (personListDataDelegate.options as PersonRepository))
        newsItemCellManager = NewsItemCellManager(
            host,
            (newsItemListDataDelegate.options as NewsItemRepository)
        )
        // Unlike the others, the custom entity manager comes from a factory on the database
        // instead of from its query's options, and may be null.
        customEntityCellManager =
            AppGlobals.getDatabase().customEntityCellManagerFactory().create() as BaseCellManager?
        jobOfferCellManager =
            ((jobOfferListDataDelegate.options as JobOfferRepository)).let {
                JobOfferCellManager(
                    host,
                    it
                )
            }

        promotionCellManager =
            PromotionCellManager(host, (promotionListDataDelegate.options as PromotionRepository))

        // Rows on this page are not selectable; clicks go through the cell managers' onItemClick
        // instead.
        listSelectable = false
    }

    /**
     * Checks with isAssignableFrom in a fixed order, so a class matching several checks gets the
     * first one's layout; custom entities give 0 without a manager, and any other class throws.
     */
    override fun getLayoutResource(itemClass: Class<out RealmObject>): Int {
        if (MatchEntity::class.java.isAssignableFrom(itemClass)) return exhibitorCellManager.layoutResId
        else if (ProductRealm::class.java.isAssignableFrom(itemClass)) return productCellManager.layoutResId
        else if (Trademark::class.java.isAssignableFrom(itemClass)) return trademarkCellManager.layoutResId
        else if (RealmContent::class.java.isAssignableFrom(itemClass)) return eventDateCellManager.layoutResId
        else if (Person::class.java.isAssignableFrom(itemClass)) return personCellManager.layoutResId
        else if (NewsItem::class.java.isAssignableFrom(itemClass)) return newsItemCellManager.layoutResId
        else if (JobOffer::class.java.isAssignableFrom(itemClass)) return jobOfferCellManager.layoutResId
        else if (ExhibitorEntity::class.java.isAssignableFrom(itemClass)) return promotionCellManager.layoutResId
        else if (CustomEntity::class.java.isAssignableFrom(itemClass)) return customEntityCellManager?.layoutResId ?: 0
        else throw IllegalArgumentException("unsupported item class: " + itemClass)
    }

    /**
     * Persons are not bound directly but wrapped through the connection extension at the end of
     * the file, which builds a PersonListItem with no match profile.
     */
    override fun bindItem(view: View, entity: RealmObject) {
        if (entity is MatchEntity) exhibitorCellManager.bindView(
            view,
            entity
        )
        else if (entity is ProductRealm) productCellManager.bindView(view, entity)
        else if (entity is Trademark) trademarkCellManager.bindView(view, entity)
        else if (entity is RealmContent) eventDateCellManager.bindView(
            view,
            entity
        )
        else if (entity is Person) personCellManager.bindView(view, entity.connection)
        else if (entity is NewsItem) newsItemCellManager.bindView(view, entity)
        else if (entity is CustomEntity) customEntityCellManager?.bindView(view, entity)
        else if (entity is JobOffer) jobOfferCellManager.bindView(
            view,
            entity
        )
        else if (entity is ExhibitorEntity) promotionCellManager.bindView(
            view,
            entity
        )
        else throw IllegalArgumentException("unsupported item class: " + entity.javaClass)
    }

    /**
     * The cell manager's configureOptions both fills the cell options and returns the item id;
     * unlike layout and binding, an unknown type gives id 0 instead of throwing.
     */
    override fun getItemId(options: CellOptions, entity: RealmObject): Int {
        if (entity is MatchEntity) return exhibitorCellManager.configureOptions(
            options,
            entity
        )
        else if (entity is ProductRealm) return productCellManager.configureOptions(options, entity)
        else if (entity is Trademark) return trademarkCellManager.configureOptions(options, entity)
        else if (entity is RealmContent) return eventDateCellManager.configureOptions(
            options,
            entity
        )
        else if (entity is Person) return personCellManager.configureOptions(options, entity.connection)
        else if (entity is NewsItem) return newsItemCellManager.configureOptions(options, entity)
        else if (entity is CustomEntity) return customEntityCellManager?.configureOptions(
            options,
            entity
        ) ?: 0
        else if (entity is JobOffer) return jobOfferCellManager.configureOptions(
            options,
            entity
        )
        else if (entity is ExhibitorEntity) return promotionCellManager.configureOptions(
            options,
            entity
        )
        else return 0
    }

    /**
     * Hands the new row view to the kind's onItemClick so it can attach its click handling;
     * unknown types are ignored.
     */
    override fun onItemViewCreated(view: View, item: RealmObject) {
        if (item is MatchEntity) exhibitorCellManager.onItemClick(view, item)
        else if (item is ProductRealm) productCellManager.onItemClick(view, item)
        else if (item is Trademark) trademarkCellManager.onItemClick(view, item)
        else if (item is RealmContent) eventDateCellManager.onItemClick(view, item)
        else if (item is Person) personCellManager.onItemClick(view, item.connection)
        else if (item is NewsItem) newsItemCellManager.onItemClick(view, item)
        else if (item is CustomEntity) customEntityCellManager?.onItemClick(view, item)
        else if (item is JobOffer) jobOfferCellManager.onItemClick(
            view,
            item
        )
        else if (item is ExhibitorEntity) promotionCellManager.onItemClick(
            view,
            item
        )
    }

    /**
     * Besides returning the merged list, it overwrites shownCount and the entityCounts entries
     * that bindLabel and its show-all check read later.
     */
    private fun search(arg: String?): MergedRealmList {
        val list: MutableList<RealmResults<out RealmObject>> = ArrayList()
        // A query is built for all nine kinds with the text and each kind's own search fields,
        // even for kinds that the filter below drops.
        val exhibitorQuery = exhibitorListDataDelegate.buildQuery(arg, exhibitorListDataDelegate.buildSearchFields(), null)
        val productQuery = productListDataDelegate.buildQuery(arg, ProductListController.getProjectionFields(), null)
        val trademarkQuery = trademarkListDataDelegate.buildQuery(arg, TrademarkList.requiredFields(), null)
        val eventDateQuery: RealmQuery<RealmContent> = eventDateListDataDelegate.buildQuery(arg, EventDateList.searchFields(), null)
        val personQuery: RealmQuery<Person> = personListDataDelegate.buildQuery(arg, PersonList.searchFields(), null)
        val newsItemQuery: RealmQuery<NewsItem> = newsItemListDataDelegate.buildQuery(arg, NewsListFragment.searchFields(), null)
        val customEntityQuery: RealmQuery<CustomEntity> = customEntityListDataDelegate.buildQuery(arg, RalneZo.searchFields(), null)
        val jobOfferQuery: RealmQuery<JobOffer> = jobOfferListDataDelegate.buildQuery(arg, JobOfferList.requiredFields(), null)
        val promotionQuery: RealmQuery<ExhibitorEntity> = promotionListDataDelegate.buildQuery(arg, PromotionList.searchFields(), null)

        // Keys query objects by kind so that enabledEntityTypes can select them and order them.
        val entityQueries: Map<EntityType2, RealmQuery<out RealmObject>> = mapOf(
            EntityType2.EXHIBITOR to exhibitorQuery,
            EntityType2.PRODUCT to productQuery,
            EntityType2.TRADEMARK to trademarkQuery,
            EntityType2.EVENT_DATE to eventDateQuery,
            EntityType2.PERSON to personQuery,
            EntityType2.NEWS_ITEM to newsItemQuery,
            EntityType2.CUSTOM_ENTITY to customEntityQuery,
            EntityType2.JOB_OFFER to jobOfferQuery,
            EntityType2.PROMOTION to promotionQuery,
        )

        // Job offers and promotions sort on an "order" field and the other listed kinds on
        // "orderKey".
        val orderKeyByType: Map<EntityType2, String> = mapOf(
            EntityType2.EXHIBITOR    to "orderKey",
            EntityType2.PRODUCT      to "orderKey",
            EntityType2.TRADEMARK    to "orderKey",
            EntityType2.EVENT_DATE   to "orderKey",
            EntityType2.PERSON       to "orderKey",
            EntityType2.NEWS_ITEM    to "orderKey",
            EntityType2.JOB_OFFER    to "order",
            EntityType2.PROMOTION    to "order",
        )

        // Filter to only the enabled ones
        val queries = entityQueries.filterKeys { it in enabledEntityTypes }

        // For blank input, each enabled query gets alwaysFalse() but nothing is added to the list, so the
        // result holds no sections.
        if (StringUtils.isBlank(arg)) {
            shownCount = 0L
            for (q in queries.values) {
                q.alwaysFalse()
            }
        } else {
            shownCount = 0
            // Looping over enabledEntityTypes rather than over queries keeps the configured
            // section order; a type with no query in the map is skipped.
            for (type in enabledEntityTypes) {
                val query = queries[type] ?: continue
                // CUSTOM_ENTITY has no entry in orderKeyByType, so sort is never applied to its
                // query.
                orderKeyByType[type]?.let { query.sort(it) }
                // count runs at once and before limit, so total is the full number of matches, not
                // the capped one.
                val total = query.count()
                entityCounts[type] = total
                // With pageSize 10, a total of 37 shows 10 rows and a total of 4 shows 4.
                val shown = pageSize.coerceAtMost(total)
                // The cap applies only to the fetched rows; entityCounts keeps the full total,
                // which bindLabel compares against pageSize.
                query.limit(pageSize)
                shownCount += shown
                // Kinds without hits add no result set, so no section appears for them; bindLabel
                // drops them by the same total > 0 test so that section indexes line up.
                if (total > 0) {
                    // The fetch runs in the background; MergedRealmList reports through its
                    // listener once results are loaded.
                    list.add(query.findAllAsync())
                }
            }
        }
        // For blank input the list is empty, so the page shows no rows.
        return MergedRealmList(list)
    }

    /**
     * Blank or null input becomes null before searching, which takes the blank branch; "  hall  "
     * is searched as "hall" but stored in searchQuery untrimmed.
     */
    override fun loadItemsAsync(callback: ListAdapter2.DataCallback<RealmObject>?, arg: String?) {
        searchQuery = arg
        val searchText = if (!StringUtils.isBlank(arg) && arg != null) arg.trim() else null
        // entities is set before the callback runs so that updateCount, triggered by the new
        // items, groups the new results and not the previous ones.
        search(searchText).setListener { loaded ->
            this.entities = loaded
            callback?.onItemsLoaded(loaded)
        }
    }

    /**
     * Returns no single query service, since this page runs its nine queries itself.
     */
    override fun getItemService(): BaseQuery<*, *>? {
        return null
    }

    override fun prepareFragment() {
        // When swipeToRefresh is off, the search view mode is set to ALWAYS_OPEN before the same
        // flag is applied as noOptionsMenu.
        if (!swipeToRefresh) searchMode = MaterialSearchView.SearchViewMode.ALWAYS_OPEN
        // This is called whether or not swipeToRefresh is set, passing the flag unchanged.
        setNoOptionsMenu(swipeToRefresh)
    }

    /**
     * Closes all nine query objects; none may be used after this, and init must have run first
     * since all are lateinit.
     */
    override fun close() {
        exhibitorListDataDelegate.close()
        productListDataDelegate.close()
        trademarkListDataDelegate.close()
        eventDateListDataDelegate.close()
        personListDataDelegate.close()
        newsItemListDataDelegate.close()
        customEntityListDataDelegate.close()
        jobOfferListDataDelegate.close()
        promotionListDataDelegate.close()
    }

    /**
     * Sets the key once when it is still null, then lets the base class resolve it; the key
     * becomes "globalsearch_list_SponsorSplashscreen".
     */
    override fun getSplashscreenKey(): BannerPlace? {
        if (splashscreenSponsorKey == null) splashscreenSponsorKey = getListKey() + "_SponsorSplashscreen"
        return super.getSplashscreenKey()
    }


    /**
     * Same lazy pattern as the splash screen key, giving "globalsearch_list_SponsorTabBar".
     */
    override fun getTabBarKey(): BannerPlace? {
        if (tabBarSponsorKey == null) tabBarSponsorKey = getListKey() + "_SponsorTabBar"
        return super.getTabBarKey()
    }


    /**
     * Same lazy pattern, giving "globalsearch_list_SponsorSandwichBanner"; unlike the two above,
     * this one returns a non-null place.
     */
    override fun getSandwichBannerKey(): BannerPlace {
        if (sandwichSponsorKey == null) sandwichSponsorKey = getListKey() + "_SponsorSandwichBanner"
        return super.getSandwichBannerKey()
    }

    /**
     * Applies only to the next search; if called between a search and the binding of its labels,
     * bindLabel maps sections against the new list while the rows still come from the old one.
     */
    fun setEnabledEntityTypes(types: List<EntityType2>) {
        this.enabledEntityTypes = types
    }

    /**
     * Kinds that can be searched; section order comes from enabledEntityTypes, not from this
     * declaration order.
     */
    enum class EntityType2 {
        EXHIBITOR, PRODUCT, TRADEMARK, EVENT_DATE, PERSON, NEWS_ITEM, CUSTOM_ENTITY,JOB_OFFER,PROMOTION
    }

    /**
     * Same dispatch order as getLayoutResource; custom entities give a null placeholder without a
     * manager, and unknown classes throw.
     */
    override fun getPlaceholder(itemClass: Class<out RealmObject>): ViewportHolder? {
        if (MatchEntity::class.java.isAssignableFrom(itemClass)) return exhibitorCellManager.createStyle()
        else if (ProductRealm::class.java.isAssignableFrom(itemClass)) return productCellManager.createStyle()
        else if (Trademark::class.java.isAssignableFrom(itemClass)) return trademarkCellManager.createStyle()
        else if (RealmContent::class.java.isAssignableFrom(itemClass)) return eventDateCellManager.createStyle()
        else if (Person::class.java.isAssignableFrom(itemClass)) return personCellManager.createStyle()
        else if (NewsItem::class.java.isAssignableFrom(itemClass)) return newsItemCellManager.createStyle()
        else if (CustomEntity::class.java.isAssignableFrom(itemClass)) return customEntityCellManager?.createStyle()
        else if (JobOffer::class.java.isAssignableFrom(itemClass)) return jobOfferCellManager.createStyle()
        else if (ExhibitorEntity::class.java.isAssignableFrom(itemClass)) return promotionCellManager.createStyle()
        else throw IllegalArgumentException("unsupported item class: " + itemClass)
    }

    /**
     * Header texts for the normal and the sandwich banner layouts, both with the search icon.
     */
    override fun getHeaderConfig(): OptionPair {
        val icon = R.drawable.ic_search
        val normAll = OptionPair.Option(
            AppUtils.resString2(R.string.global_search_title),
            AppUtils.resString2(R.string.global_search_subtitle),
            icon
        )
        val sandAll = OptionPair.Option(
            AppUtils.resString2(R.string.global_search_sandwich_title),
            AppUtils.resString2(R.string.global_search_sandwich_subtitle),
            icon
        )
        return OptionPair(normAll, sandAll)
    }

    /**
     * Maps a section index to its kind by keeping the enabled kinds with hits: enabled EXHIBITOR,
     * PRODUCT, PERSON with totals 12, 0, 3 give visible EXHIBITOR, PERSON, so section 1 is PERSON,
     * and an index past the end throws.
     */
    override fun bindLabel(view: View, title: String, section: Int) {
        val titleLabel = view.findViewById<TextView>(R.id.titleLabel)
        titleLabel.text = title

        val showAllLabel = view.findViewById<TextView>(R.id.showAllLabel)
        val visibleTypes = enabledEntityTypes.filter { (entityCounts[it] ?: 0L) > 0L }
        val entityType = visibleTypes[section]
        val total = entityCounts[entityType] ?: 0L
        // The comparison is strict: with pageSize 10, a total of 10 fits fully and hides the
        // label, while 12 shows it.
        if (total > pageSize) {
            showAllLabel.visibility = View.VISIBLE
            val showAllFormat = AppUtils.resString2(R.string.global_search_show_all)
            // The format string receives the full total, for example 12, not the capped row count.
            showAllLabel.text = String.format(showAllFormat, total)
            // Passes this page so the static handler can read host and searchQuery when the label
            // is tapped.
            showAllLabel.setOnClickListener { onShowAllClicked(entityType, this, it) }
        } else {
            showAllLabel.visibility = View.GONE
        }
    }

    /**
     * Sections are formed from entities by each row's kind title with sections forced on; the
     * merged list keeps each kind's rows together, which gives one header per kind.
     */
    override fun updateCount(listInfo: SectionCounter) {
        ListUtils.addSectionHeaders(
            listInfo,
            this@GlobalSearchListPage.entities,
            { item: RealmObject ->
                resolveTitle(
                    item
                )
            },
            ListUtils.SectionMode.FORCE_SECTIONS
        )
    }

    /**
     * Lets the kind's cell manager handle an action on the row at this position through the
     * recycler callback; unknown types are ignored.
     */
    override fun bindItemWithListener(position: Int, entity: RealmObject, callback: RecyclerController.ItemCallback) {
        if (entity is MatchEntity) exhibitorCellManager.onItemAction(position, entity, callback)
        else if (entity is ProductRealm) productCellManager.onItemAction(position, entity, callback)
        else if (entity is Trademark) trademarkCellManager.onItemAction(position, entity, callback)
        else if (entity is RealmContent) eventDateCellManager.onItemAction(position, entity, callback)
        else if (entity is Person) personCellManager.onItemAction(position, entity.connection, callback)
        else if (entity is NewsItem) newsItemCellManager.onItemAction(position, entity, callback)
        else if (entity is CustomEntity) customEntityCellManager?.onItemAction(position, entity, callback)
        else if (entity is JobOffer) jobOfferCellManager.onItemAction(position, entity, callback)
        else if (entity is ExhibitorEntity) promotionCellManager.onItemAction(position, entity, callback)
    }

    /**
     * Helpers without instance state; onShowAllClicked gets the page passed in instead.
     */
    companion object {
        /**
         * The checks run in order and the first match gives the title; anything unmatched gets an
         * empty title.
         */
        private fun resolveTitle(realmObject: RealmObject): String {
            return when (realmObject) {
                is MatchEntity        -> AppUtils.resString2(R.string.exhibitor)
                is ProductRealm  -> AppUtils.resString2(R.string.product)
                is Trademark          -> AppUtils.resString2(R.string.trademark)
                is RealmContent       -> AppUtils.resString2(R.string.event_date)
                is Person             -> AppUtils.resString2(R.string.person)
                is NewsItem           -> AppUtils.resString2(R.string.news_item)
                is CustomEntity       -> AppUtils.resString2(R.string.custom_entity)
                is JobOffer           -> AppUtils.resString2(R.string.job_offer)
                is ExhibitorEntity    -> AppUtils.resString2(R.string.promotion)
                else                      -> ""
            }
        }

        /**
         * Picks the list page builder for the kind and passes it the untrimmed search text, each
         * through its own builder method; the when covers every enum value, so no else branch is
         * needed, and the built page is displayed at once.
         */
        private fun onShowAllClicked(entityType: EntityType2, page: GlobalSearchListPage, view: View) {
            val fragment = when (entityType) {
                EntityType2.EXHIBITOR    -> page.host.exhibitorsListPageItemBuilder.withSearchText(page.searchQuery)
                EntityType2.PRODUCT      -> page.host.productsListPageItemBuilder.withSearchText(page.searchQuery)
                EntityType2.TRADEMARK    -> page.host.trademarksListPageItemBuilder.withSearchQuery(page.searchQuery)
                EntityType2.EVENT_DATE   -> page.host.eventDatesListPageItemBuilder.withSearch(page.searchQuery)
                EntityType2.PERSON       -> page.host.personsListPageItemBuilder.withSearchText(page.searchQuery)
                EntityType2.NEWS_ITEM    -> page.host.newsItemsListPageItemBuilder.setKeyPrefix(page.searchQuery)
                EntityType2.CUSTOM_ENTITY-> page.host.customEntitiesListPageItemBuilder.withCategoryId(page.searchQuery)
                EntityType2.JOB_OFFER    -> page.host.jobOffersListPageItemBuilder.withSearchText(page.searchQuery)
                EntityType2.PROMOTION    -> page.host.promotionsListPageItemBuilder.title(page.searchQuery)
            }.build()
            fragment.displayPage()
        }
    }
}

// A person from the search is listed as a connection without a match profile.
private val Person.connection get() = PersonListItem(this, null)
