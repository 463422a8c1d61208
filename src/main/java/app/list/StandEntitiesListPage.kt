/*
 * Builds a sectioned list of the Realm entities bound to a set of stands: exhibitor items, matched
 * exhibitor entities, products, event content and custom entities. init creates one repository per
 * entity type over the activity's Realm instances and one cell manager per type. close releases
 * those repositories only once init has completed. loadItemsAsync turns the search text into a
 * wildcard pattern, and queryEntities runs one async query per type and merges the results. The
 * listener then keeps the merged list so updateCount can group it under per-type section headers,
 * and the binding, layout, id and click callbacks each pick a cell manager by the entity's runtime
 * type.
 */
package app.list

import app.search.BaseQuery
import app.data.ArticleStore
import android.view.View
import app.content.RealmUtils
import app.customentity2.CustomEntity
import app.customentity2.CustomEntityManager
import app.exhibitor.ExhibitorEntity
import app.exhibitor.PromotionRepository
import app.list2.ListUtils
import app.list2.ListUtils.SectionMode
import app.list2.MergedRealmList
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.model2.ExhibitorItem
import app.model2.StandBindingRepository
import app.model2.StandBindingType
import app.pages.AppComponent
import app.realm.model.EventDateManager
import app.realm.model.RealmContent
import data.product.ProductRealm
import data.product.ProductRepository
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.list.cellmanager.BaseCellManager
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.list.cellmanager.ProductCellManager
import de.elmenex.messeapp.core.list.cellmanager.PromotionCellManager
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.LinkType
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import io.realm.RealmObject
import javax.inject.Inject
import matchdata.ExhibitorStore
import matchdata.MatchEntity
import sponsor.SponsorBannerProvider
import app.text.StringUtils
class StandEntitiesListPage @Inject constructor(
    pageManager: AppComponent,
    bannerHandler: SponsorBannerProvider
) : ListPageFragment<RealmObject>(pageManager, bannerHandler) {

    /**
     * Null or empty means no stand filter, and in that case products, matches and exhibitor items
     * are not queried at all.
     */
    private var standIds: Array<String>? = null
    private lateinit var exhibitorPersistence: ExhibitorStore
    private lateinit var standBindingPersistence: StandBindingRepository
    private lateinit var eventDatePersistence: EventDateManager
    private lateinit var productPersistence: ProductRepository
    private lateinit var promotionPersistence: PromotionRepository
    private lateinit var customEntityPersistence: CustomEntityManager
    private lateinit var exhibitorCellManager: ExhibitorCellManager
    private lateinit var eventDateCellManager: EventDateCellManager
    private lateinit var productCellManager: ProductCellManager
    private lateinit var promotionCellManager: PromotionCellManager
    /**
     * Nullable because the factory in init may yield null, and every callback below then skips
     * custom-entity rows or returns 0 for them.
     */
    private var customEntityCellManager: BaseCellManager? = null

    /**
     * Holds the last merged result so updateCount can build section headers without re-querying.
     */
    private var entities: List<RealmObject>? = null

    /**
     * Incremented with synchronous counts inside queryEntities on every load.
     */
    private var resultCount = 0

    /**
     * Set only at the end of init, so close can tell whether the lateinit repositories exist.
     */
    private var initialized = false

    private val listKey: String = PageRoute.STAND_ENTITIES_LIST.toString()

    /**
     * Builds one query per entity type and applies the search filter to each. When stand ids are
     * present, it also applies the stand filter and starts the stand-bound queries. Each query is
     * then started with findAllAsync and the live results are wrapped in a MergedRealmList. Lists
     * are added in this order: products, matches, the MAIN-bound exhibitor items, the other
     * exhibitor items, event content and custom entities.
     */
    private fun queryEntities(realm: Realm, searchPattern: String?): MergedRealmList {
        val realmLists: MutableList<RealmResults<out RealmObject>> = ArrayList()
        val itemQuery = realm.where(ExhibitorItem::class.java)
        // A second ExhibitorItem query; the stand block below splits items between the two by
        // binding type.
        val mainItemQuery = realm.where(ExhibitorItem::class.java)
        val contentQuery = realm.where(RealmContent::class.java)
        val customQuery = realm.where(CustomEntity::class.java)
        val productQuery = realm.where(ProductRealm::class.java)
        val matchQuery = realm.where(ExhibitorEntity::class.java)
        // Search text must match a type's name (custom entities: a property value) or its
        // lowercase search string, as in the type's own list search.
        searchPattern?.let { pattern ->
            val exhibitorName = ListUtils.joinPath("exhibitor", "name")
            // Both fields are reached through the exhibitor link, so an item matches by its
            // exhibitor's name or search string.
            val exhibitorSearch = ListUtils.joinPath("exhibitor", "lowerCaseSearchString")
            itemQuery.beginGroup().like(exhibitorName, pattern, Case.INSENSITIVE).or().like(exhibitorSearch, pattern, Case.INSENSITIVE).endGroup()
            mainItemQuery.beginGroup().like(exhibitorName, pattern, Case.INSENSITIVE).or().like(exhibitorSearch, pattern, Case.INSENSITIVE).endGroup()
            productQuery.beginGroup().like("name", pattern, Case.INSENSITIVE).or().like("lowerCaseSearchString", pattern, Case.INSENSITIVE).endGroup()
            matchQuery.beginGroup().like("title", pattern, Case.INSENSITIVE).or().like("lowerCaseSearchString", pattern, Case.INSENSITIVE).endGroup()
            contentQuery.beginGroup().like("name", pattern, Case.INSENSITIVE).or().like("lowerCaseSearchString", pattern, Case.INSENSITIVE).endGroup()
            // A link query on the properties list matches when any single property value fits the
            // pattern.
            customQuery.beginGroup().like(ListUtils.joinPath("properties", "value"), pattern, Case.INSENSITIVE).or().like("lowerCaseSearchString", pattern, Case.INSENSITIVE).endGroup()
        }
        // stand-bound entities are only queried when stand ids are set
        standIds?.takeIf{ it.isNotEmpty() }?.let { standIds ->
            productQuery.`in`(ListUtils.joinPath("stands", "realmId"), standIds)
            // Products and matched entities qualify when any one of their stands has a realmId in
            // standIds.
            matchQuery.`in`(ListUtils.joinPath("stands", "realmId"), standIds)
            // Items follow their single stand link. This query keeps items whose typeName is MAIN,
            // and mainItemQuery keeps every other binding type, so each item falls into exactly
            // one of the two.
            itemQuery.`in`(ListUtils.joinPath("stand", "realmId"), standIds)
                .equalTo("typeName", StandBindingType.MAIN.name)
            mainItemQuery.`in`(ListUtils.joinPath("stand", "realmId"), standIds)
                .notEqualTo("typeName", StandBindingType.MAIN.name)
            // Event content counts as stand-bound when its location is a STAND_LINK whose
            // actionParams equals one of the stand ids.
            contentQuery.equalTo(
                ListUtils.joinPath("location", "actionTypeName"),
                LinkType.STAND_LINK.name
            )
                .`in`(ListUtils.joinPath("location", "actionParams"), standIds)

            // A custom entity qualifies when any section part on its detail page is a STAND_LINK
            // whose actionParam is one of the stand ids.
            customQuery.equalTo(
                ListUtils.joinPath(
                    "detailPage",
                    "sections",
                    "sectionParts",
                    "actionTypeName"
                ), LinkType.STAND_LINK.name
            )
                .`in`(ListUtils.joinPath("detailPage", "sections", "sectionParts", "actionParam"), standIds)

            // Only the two exhibitor item queries get a sort; products and matches keep whatever
            // order Realm returns.
            itemQuery.sort(RealmUtils.joinPath("exhibitor", "orderKey"))
            mainItemQuery.sort(RealmUtils.joinPath("exhibitor", "orderKey"))
            // count() runs synchronously on the calling thread, before the async queries are
            // started.
            resultCount += itemQuery.count().toInt() + mainItemQuery.count().toInt()
            val allItems = itemQuery.findAllAsync()
            val allMainItems = mainItemQuery.findAllAsync()
            val allProducts = productQuery.findAllAsync()
            val allMatches = matchQuery.findAllAsync()
            realmLists.add(allProducts)
            realmLists.add(allMatches)
            realmLists.add(allItems)
            realmLists.add(allMainItems)
        }
        // Ties on date fall through to startTime, then endTime, then orderKey, all ascending.
        // Content and custom queries run even without stand ids, carrying only the search filter,
        // or no filter when the pattern is null.
        contentQuery.sort(arrayOf("date", "startTime", "endTime", "orderKey"), arrayOf(
            Sort.ASCENDING, Sort.ASCENDING,
            Sort.ASCENDING, Sort.ASCENDING
        ))
        resultCount += contentQuery.count().toInt() + customQuery.count().toInt()
        realmLists.add(contentQuery.findAllAsync())
        realmLists.add(customQuery.findAllAsync())
        return MergedRealmList(realmLists)
    }

    /**
     * MatchEntity rows reuse the exhibitor cell manager. A custom entity is skipped when no custom
     * manager exists. Any other type throws, so a type added to queryEntities must also be added
     * here.
     */
    override fun bindItem(view: View, entity: RealmObject) {
        when (entity) {
            is ExhibitorItem -> exhibitorCellManager.bindView(view, entity)
            is MatchEntity -> exhibitorCellManager.bindView(view, entity)
            is RealmContent -> eventDateCellManager.bindView(view, entity)
            is ProductRealm -> productCellManager.bindView(view, entity)
            is ExhibitorEntity -> promotionCellManager.bindView(view, entity)
            is CustomEntity -> customEntityCellManager?.bindView(view, entity)
            else -> throw IllegalArgumentException("unsupported item class: " + entity.javaClass)
        }
    }

    /**
     * isAssignableFrom lets Realm proxy subclasses map to their model class. A custom entity
     * without a manager gets layout 0.
     */
    override fun getLayoutResource(itemClass: Class<out RealmObject>): Int {
        return when {
            ExhibitorItem::class.java.isAssignableFrom(itemClass) -> exhibitorCellManager.layoutResId
            MatchEntity::class.java.isAssignableFrom(itemClass) -> exhibitorCellManager.layoutResId
            RealmContent::class.java.isAssignableFrom(itemClass) -> eventDateCellManager.layoutResId
            ProductRealm::class.java.isAssignableFrom(itemClass) -> productCellManager.layoutResId
            ExhibitorEntity::class.java.isAssignableFrom(itemClass) -> promotionCellManager.layoutResId
            CustomEntity::class.java.isAssignableFrom(itemClass) -> {
                customEntityCellManager?.layoutResId ?: 0
            }
            else -> throw IllegalArgumentException("unsupported item class: $itemClass")
        }
    }

    /**
     * The id comes from each manager's configureOptions. ExhibitorItem uses its linked exhibitor
     * and yields 0 when that link is null; unlisted types also yield 0.
     */
    override fun getItemId(options: CellOptions, entity: RealmObject): Int {
        return when (entity) {
            is ExhibitorItem -> entity.exhibitor?.let { exhibitorCellManager.configureOptions(options, it) } ?: 0
            is ExhibitorEntity -> promotionCellManager.configureOptions(options, entity)
            is RealmContent -> eventDateCellManager.configureOptions(options, entity)
            is ProductRealm -> productCellManager.configureOptions(options, entity)
            is CustomEntity -> customEntityCellManager?.configureOptions(
                options,
                entity
            ) ?: 0
            else -> 0
        }
    }

    /**
     * Wires each row's click handler by type; types without a branch get no handler.
     */
    override fun onItemViewCreated(view: View, item: RealmObject) {
        when (item) {
            is ExhibitorItem -> exhibitorCellManager.onItemClick(view, item)
            is RealmContent -> eventDateCellManager.onItemClick(
                view,
                item
            )
            is CustomEntity -> customEntityCellManager?.onItemClick(
                view,
                item
            )
            is ProductRealm -> productCellManager.onItemClick(view, item)
            is ExhibitorEntity -> promotionCellManager.onItemClick(view, item)
            else -> {
            }
        }
    }

    /**
     * Passes the row number through to the manager's action handler. An ExhibitorItem with no
     * linked exhibitor gets no action.
     */
    override fun bindItemWithListener(number: Int, entity: RealmObject, callback: RecyclerController.ItemCallback) {
        when (entity) {
            is ExhibitorItem -> entity.exhibitor?.let {
                exhibitorCellManager.onItemAction(
                    number,
                    it,
                    callback
                )
            }
            is RealmContent -> eventDateCellManager.onItemAction(
                number,
                entity,
                callback
            )
            is ProductRealm -> productCellManager.onItemAction(
                number,
                entity,
                callback
            )
            is ExhibitorEntity -> promotionCellManager.onItemAction(
                number,
                entity,
                callback
            )
            is CustomEntity -> customEntityCellManager?.onItemAction(
                number,
                entity,
                callback
            )
            else -> {
            }
        }
    }

    override fun getPageKey(): String = listKey
    override fun getItemService(): BaseQuery<*, *>? = null
    override fun getIdResources(): Set<Int> = setOf(R.layout.fragment_exhibitor_detailpage)

    /**
     * Must be called before loadItemsAsync for the stand filters to apply; the array is kept as
     * passed.
     */
    fun setStandIds(standIds: Array<String>) {
        this.standIds = standIds
    }

    /**
     * FORCE_SECTIONS groups the stored entities under headers named by resolveEntityTypeName.
     */
    override fun updateCount(counter: SectionCounter?) {
        ListUtils.addSectionHeaders(
            counter,
            entities,
            { realmObject: RealmObject -> resolveEntityTypeName(realmObject) },
            SectionMode.FORCE_SECTIONS
        )
    }

    override fun getEmptyTitle(): String = AppUtils.resString2(R.string.standinfo_not_available)

    /**
     * Skipping when init never finished avoids touching unset lateinit repositories, which would
     * throw UninitializedPropertyAccessException.
     */
    override fun close() {
        if (!initialized) {
            return
        }
        standBindingPersistence.close()
        exhibitorPersistence.close()
        eventDatePersistence.close()
        customEntityPersistence.close()
        productPersistence.close()
        promotionPersistence.close()
    }

    override fun init() {
        // Without an activity, nothing is created and initialized stays false.
        val activity: BaseActivity2 = currentActivity ?: return
        val realm = activity.realm
        val ucRealm = activity.ucRealm
        standBindingPersistence = StandBindingRepository.builder().withDefaultRealm(realm).build()
        exhibitorPersistence = ExhibitorStore.builder().withDefaultRealm(realm).withUserContentRealm(ucRealm).build()
        eventDatePersistence = EventDateManager.builder().withDefaultRealm(realm).withUserContentRealm(ucRealm).build()
        productPersistence = ProductRepository.builder().withDefaultRealm(realm).withUserContentRealm(ucRealm).build()
        promotionPersistence = PromotionRepository.builder().withDefaultRealm(realm).withUserContentRealm(ucRealm).build()
        customEntityPersistence = CustomEntityManager.builder().withDefaultRealm(realm).withUserContentRealm(ucRealm).build()
        // Cell managers are built after the repositories they wrap, since each one receives its
        // repository here.
        exhibitorCellManager = ExhibitorCellManager(host, exhibitorPersistence)
        eventDateCellManager = EventDateCellManager(host, eventDatePersistence, true)
        // The factory result is cast to a nullable BaseCellManager, and null makes custom-entity
        // rows fall back as described in the callbacks.
        customEntityCellManager = AppGlobals.getDatabase().customEntityCellManagerFactory().create() as BaseCellManager?
        productCellManager = ProductCellManager(host, productPersistence)
        promotionCellManager = PromotionCellManager(host, promotionPersistence)
        // The configured flag array is spread as varargs onto the exhibitor cell manager.
        exhibitorCellManager.addFlags(*AppGlobals.getDatabase().appConfig().exhibitorCellConfig())
        listSelectable = false
        initialized = true
    }

    /**
     * With no activity, the callback gets null at once and no query runs.
     */
    override fun loadItemsAsync(callback: ListAdapter2.DataCallback<RealmObject>?, searchStr: String?) {
        val activity = currentActivity
        if (activity == null) {
            callback?.onItemsLoaded(null)
            return
        }
        val realm: Realm = activity.realm
        // An empty search gives null and therefore no search filter. Otherwise the trimmed text is
        // wrapped in asterisks, which like() reads as any run of characters; for example " hall 3
        // " becomes "*hall 3*" and matches any value containing "hall 3" in any case.
        val query = if (StringUtils.isEmpty(searchStr)) null else
            StringBuilder().append('*').append(searchStr?.let { app.text.StringUtils.trim(it).toString() }).append('*').toString()
        // The listener receives the merged list, stores it for section headers and forwards it to
        // the adapter callback.
        queryEntities(realm, query).setListener{ entityList ->
            entities = entityList // backup for count section header
            callback?.onItemsLoaded(entityList)
        }
    }

    companion object {
        /**
         * ExhibitorItem and MatchEntity share the exhibitors header. Types not listed here get an
         * empty section name.
         */
        private fun resolveEntityTypeName(realmObject: RealmObject): String {
            return when (realmObject) {
                is ExhibitorItem -> AppUtils.resString2(R.string.section_exhibitors)
                is MatchEntity -> AppUtils.resString2(R.string.section_exhibitors)
                is RealmContent -> AppUtils.resString2(R.string.section_event_dates)
                is ProductRealm -> AppUtils.resString2(R.string.section_products)
                is ExhibitorEntity -> AppUtils.resString2(R.string.section_promotions)
                is CustomEntity -> AppUtils.resString2(R.string.section_custom_entities)
                else -> ""
            }
        }
    }
}
