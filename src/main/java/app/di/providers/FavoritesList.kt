package app.di.providers

import android.view.View
import app.content.ContentType
import app.list.ListPageFragment
import app.list2.ListUtils
import app.list2.MergedRealmList
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.pages.AppComponent
import app.persons.Person
import app.persons.PersonRepository
import app.persons.SeriesOfTopicsUser
import app.realm.model.RealmContent as EventDate
import app.realm.model.EventDateManager
import app.storage.PersistedSession
import app.trademark.Trademark
import app.trademark.TrademarkManager
import data.product.ProductRealm as Product
import data.product.ProductRepository
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.list.cellmanager.ConnectionCellManager
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.list.cellmanager.NewsItemCellManager
import de.elmenex.messeapp.core.list.cellmanager.ProductCellManager
import de.elmenex.messeapp.core.list.cellmanager.TrademarkCellManager
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.PersonListItem
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import javax.inject.Inject
import matchdata.MatchEntity as Exhibitor
import matchdata.ExhibitorStore
import news.NewsItem
import news.NewsItemRepository
import sponsor.SponsorBannerProvider
import app.text.StringUtils
/**
 * Favorites page listing Realm objects of several content types. Which objects appear is read from
 * PersistedSession rows in the activity's ucRealm that have non-empty notes. init must run before
 * loadItemsAsync and the bind methods. close releases what init created, and init can run again
 * after it.
 */
class FavoritesList @Inject constructor(
    pageManager: AppComponent,
    bannerHandler: SponsorBannerProvider
) : ListPageFragment<RealmObject>(pageManager, bannerHandler) {
    /**
     * The six loaders below are built by init from the activity's two realms, and close closes
     * them and resets them to null.
     */
    private var exhibitorLoader: ExhibitorStore? = null
    private var eventDateLoader: EventDateManager? = null
    private var productLoader: ProductRepository? = null
    private var trademarkLoader: TrademarkManager? = null
    private var newsItemLoader: NewsItemRepository? = null
    private var personLoader: PersonRepository? = null
    /**
     * exhibitorCellManager also serves as the "initialised" flag: getItemCount treats null as
     * "init has not run" and does a throwaway init/load/close cycle.
     */
    private var exhibitorCellManager: ExhibitorCellManager? = null
    private var eventDateCellManager: EventDateCellManager? = null
    private var productCellManager: ProductCellManager? = null
    private var trademarkCellManager: TrademarkCellManager? = null
    private var newsItemCellManager: NewsItemCellManager? = null
    /**
     * Both Person and SeriesOfTopicsUser rows are bound through this one manager, after being
     * wrapped as a PersonListItem.
     */
    private var personCellManager: ConnectionCellManager? = null
    /**
     * Set only by deliverItems when a merged result arrives, and read by updateCount to build
     * section headers; it stays null until the first delivery.
     */
    private var loadedItems: List<RealmObject>? = null
    /**
     * Sum of synchronous query counts from the last queryItems call, not the size of the async
     * results; getItemCount and the title getter read it.
     */
    private var totalCount = 0

    /**
     * Builds one async, orderKey-sorted result per known content type and merges them in the map's
     * iteration order. For the map built in loadItemsAsync, that is the order in which each type
     * first appears among the sessions.
     */
    private fun queryItems(
        realm: Realm,
        idsByType: Map<ContentType, List<String>>
    ): MergedRealmList {
        // Reset so a reload replaces the count instead of adding to it.
        totalCount = 0
        val lists: MutableList<RealmResults<out RealmObject>> = mutableListOf()

        for (entry in idsByType.entries) {
            val type = entry.key
            val ids = entry.value

            when (type) {
                ContentType.EXHIBITOR -> {
                    val query = realm.where(Exhibitor::class.java)
                        .`in`("realmId", ids.toTypedArray<String>())
                    // count() runs right away, while findAllAsync below fills in later, so
                    // totalCount is already known when this method returns. Example: 3 saved ids
                    // of which 2 still exist gives 2.
                    totalCount = totalCount + query.count().toInt()

                    // Realm's `in` is a row filter, so an id passed twice still matches its row
                    // only once, and the count above does not double it.
                    lists.add(query.sort("orderKey").findAllAsync())
                }

                ContentType.EVENT_DATE -> {
                    val query = realm.where(EventDate::class.java).`in`(
                        "realmId",
                        ids.toTypedArray<String>()
                    )
                    totalCount = totalCount + query.count().toInt()

                    lists.add(query.sort("orderKey").findAllAsync())
                }

                ContentType.PRODUCT -> {
                    val query = realm.where(Product::class.java).`in`(
                        "realmId",
                        ids.toTypedArray<String>()
                    )
                    totalCount = totalCount + query.count().toInt()

                    lists.add(query.sort("orderKey").findAllAsync())
                }

                ContentType.TRADEMARK -> {
                    val query = realm.where(Trademark::class.java).`in`(
                        "realmId",
                        ids.toTypedArray<String>()
                    )
                    totalCount = totalCount + query.count().toInt()

                    lists.add(query.sort("orderKey").findAllAsync())
                }

                ContentType.NEWS_ITEM -> {
                    val query = realm.where(NewsItem::class.java)
                        .`in`("realmId", ids.toTypedArray<String>())
                    totalCount = totalCount + query.count().toInt()

                    lists.add(query.sort("orderKey").findAllAsync())
                }

                ContentType.PERSON -> {
                    val query = realm.where(Person::class.java).let {
                        // Only persons whose sotUserLink is empty are counted and listed.
                        it.`in`("realmId", ids.toTypedArray<String>()).isEmpty("sotUserLink")
                    }
                    totalCount = totalCount + query.count().toInt()

                    lists.add(query.sort("orderKey").findAllAsync())
                }

                ContentType.SERIES_OF_TOPICS_USER -> {
                    val query = realm.where(SeriesOfTopicsUser::class.java)
                        .`in`("realmId", ids.toTypedArray<String>())
                    totalCount = totalCount + query.count().toInt()

                    lists.add(query.sort("orderKey").findAllAsync())
                }

                else -> {}
            }
        }

        return MergedRealmList(lists)
    }

    /**
     * Dispatches on the runtime class to the matching cell manager. If that manager is null (after
     * close, or before init), nothing is bound.
     */
    override fun bindItem(view: View, item: RealmObject) {
        when {
            item is Exhibitor -> {
                exhibitorCellManager?.bindView(
                    view,
                    item
                )
            }

            item is EventDate -> {
                eventDateCellManager?.bindView(
                    view,
                    item
                )
            }

            item is Product -> {
                productCellManager?.bindView(view, item)
            }

            item is Trademark -> {
                trademarkCellManager?.bindView(view, item)
            }

            item is NewsItem -> {
                newsItemCellManager?.bindView(
                    view,
                    item
                )
            }

            item is Person -> {
                // The Person is wrapped with a null second slot, so the shared connection manager
                // can render it.
                personCellManager?.bindView(
                    view,
                    item.toConnection()
                )
            }

            item is SeriesOfTopicsUser -> {
                // This is the mirror of the Person case: the person slot is null and the
                // SeriesOfTopicsUser fills the second slot.
                personCellManager?.bindView(
                    view,
                    item.toConnection()
                )
            }

            else -> {
                // Any other RealmObject subtype is a hard error here, unlike getItemId, which
                // returns 0.
                throw IllegalArgumentException("unsupported item class: " + item.javaClass)
            }
        }
    }

    /**
     * isAssignableFrom matches subclasses too, such as Realm's generated proxy classes, so a proxy
     * resolves to its model's layout.
     */
    override fun getLayoutResource(clz: Class<out RealmObject>): Int {
        when {
            Exhibitor::class.java.isAssignableFrom(clz) -> {
                // If the manager is null, `let` does not return and control falls through to the
                // exception below. Asking for a layout after close therefore throws, even for a
                // supported class.
                exhibitorCellManager?.let { return it.layoutResId }
            }

            EventDate::class.java.isAssignableFrom(clz) -> {
                eventDateCellManager?.let { return it.layoutResId }
            }

            Product::class.java.isAssignableFrom(clz) -> {
                productCellManager?.let { return it.layoutResId }
            }

            Trademark::class.java.isAssignableFrom(clz) -> {
                trademarkCellManager?.let { return it.layoutResId }
            }

            NewsItem::class.java.isAssignableFrom(clz) -> {
                newsItemCellManager?.let { return it.layoutResId }
            }

            Person::class.java.isAssignableFrom(clz) -> {
                personCellManager?.let { return it.layoutResId }
            }

            SeriesOfTopicsUser::class.java.isAssignableFrom(clz) -> {
                personCellManager?.let { return it.layoutResId }
            }
        }

        throw IllegalArgumentException("unsupported item class: $clz")
    }

    /**
     * The id is whatever the matching manager's configureOptions returns. Both an unknown type and
     * a null manager give 0.
     */
    override fun getItemId(options: CellOptions, item: RealmObject): Int {
        return when {
            item is Exhibitor -> {
                exhibitorCellManager?.configureOptions(
                    options, item
                ) ?: 0
            }

            item is EventDate -> {
                eventDateCellManager?.configureOptions(options, item) ?: 0
            }

            item is Product -> {
                productCellManager?.configureOptions(options, item) ?: 0
            }

            item is Trademark -> {
                trademarkCellManager?.configureOptions(options, item) ?: 0
            }

            item is NewsItem -> {
                newsItemCellManager?.configureOptions(options, item) ?: 0
            }

            item is Person -> {
                personCellManager?.configureOptions(options, item.toConnection()) ?: 0
            }

            item is SeriesOfTopicsUser -> {
                personCellManager?.configureOptions(options, item.toConnection()) ?: 0
            }

            else -> 0
        }
    }


    /**
     * The item is routed to its type's onItemAction with the same position and callback. Unknown
     * types and null managers are ignored silently.
     */
    override fun bindItemWithListener(
        pos: Int,
        item: RealmObject,
        callback: RecyclerController.ItemCallback
    ) {
        when {
            item is Exhibitor -> {
                exhibitorCellManager?.onItemAction(
                    pos,
                    item, callback
                )
            }

            item is EventDate -> {
                eventDateCellManager?.onItemAction(
                    pos,
                    item, callback
                )
            }

            item is Product -> {
                productCellManager?.onItemAction(
                    pos,
                    item, callback
                )
            }

            item is Trademark -> {
                trademarkCellManager?.onItemAction(
                    pos,
                    item, callback
                )
            }

            item is NewsItem -> {
                newsItemCellManager?.onItemAction(
                    pos,
                    item, callback
                )
            }

            item is Person -> {
                personCellManager?.onItemAction(
                    pos,
                    item.toConnection(), callback
                )
            }

            item is SeriesOfTopicsUser -> {
                personCellManager?.onItemAction(
                    pos,
                    item.toConnection(), callback
                )
            }
        }
    }

    override fun updateCount(listInfo: SectionCounter) {
        // FORCE_SECTIONS with titleOf groups loadedItems under one header per content type. Person
        // and SeriesOfTopicsUser share a single "persons" header.
        ListUtils.addSectionHeaders(
            listInfo,
            loadedItems,
            { item: RealmObject ->
                titleOf(
                    item
                )
            },
            ListUtils.SectionMode.FORCE_SECTIONS
        )
    }

    /**
     * This page has no item service; items come only from loadItemsAsync.
     */
    override fun getItemService(): Nothing? = null

    override fun getPageKey(): String? {
        // The page route template is filled with the fixed value "notes".
        return StringUtils.fillTemplate(PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "notes")
    }

    override fun isHeaderEnabled(): Boolean = false

    override fun getEmptyTitle(): String = AppUtils.resString2(R.string.empty_list_notes_favorites)

    /**
     * The item count is appended to the base title when positive. For example, base title T with 4
     * items gives "T (4)". Reading it may trigger the load cycle in getItemCount.
     */
    override var title: String?
        get() {
            // getItemCount may call init, loadItemsAsync and close when the page has not been
            // initialised.
            val total = getItemCount().toLong()
            return if (total > 0) super.title + " (" + total + ")" else super.title
        }
        set(value) {
            super.title = value
        }

    fun getItemCount(): Int {
        // Without initialised cell managers, load once just to compute the count.
        if (exhibitorCellManager == null) {
            // Loaders and realms are needed so that loadItemsAsync can run its count queries.
            init()

            // A null callback means nothing is delivered to an adapter. totalCount is still set
            // synchronously inside queryItems before this call returns. Without a current
            // activity, this does nothing and totalCount keeps its previous value.
            loadItemsAsync(null, null)

            // The temporary loaders and managers are released again, so the page stays
            // uninitialised after counting.
            close()
        }

        return totalCount
    }

    /**
     * Each loader is closed only if it exists, so calling close twice, or before init, is
     * harmless. Everything is then reset to null, after which init can run again.
     */
    override fun close() {
        if (exhibitorLoader != null) {
            exhibitorLoader!!.close()
        }

        if (eventDateLoader != null) {
            eventDateLoader!!.close()
        }

        if (productLoader != null) {
            productLoader!!.close()
        }

        if (trademarkLoader != null) {
            trademarkLoader!!.close()
        }

        if (newsItemLoader != null) {
            newsItemLoader!!.close()
        }

        if (personLoader != null) {
            personLoader!!.close()
        }

        // After these resets, bindItem and bindItemWithListener do nothing, getItemId returns 0,
        // and getLayoutResource throws.
        exhibitorCellManager = null
        eventDateCellManager = null
        productCellManager = null
        trademarkCellManager = null
        newsItemCellManager = null
        personCellManager = null

        exhibitorLoader = null
        eventDateLoader = null
        productLoader = null
        trademarkLoader = null
        newsItemLoader = null
        personLoader = null
    }

    override fun init() {
        // With no current activity, both realms are null and the loaders are built with null
        // realms.
        val activity = currentActivity
        val syncRealm = if (activity != null) activity.realm else null
        val cacheRealm = currentActivity?.ucRealm

        // Each loader gets the activity realm for synchronous access and ucRealm for async access.
        exhibitorLoader = ExhibitorStore.builder().setRealm(syncRealm)
            .setAsyncRealm(cacheRealm).build()
        eventDateLoader = EventDateManager.builder().setRealm(syncRealm)
            .setAsyncRealm(cacheRealm).build()
        productLoader = ProductRepository.builder().setRealm(syncRealm)
            .setAsyncRealm(cacheRealm).build()
        trademarkLoader = TrademarkManager.builder().setRealm(syncRealm)
            .setAsyncRealm(cacheRealm).build()
        newsItemLoader = NewsItemRepository.builder().setRealm(syncRealm)
            .setAsyncRealm(cacheRealm).build()
        personLoader = PersonRepository.newBuilder().setRealm(syncRealm)
            .setAsyncRealm(cacheRealm).build()

        // The loaders must be built first, because each cell manager is constructed around its
        // loader.
        exhibitorCellManager = ExhibitorCellManager(host, exhibitorLoader)
        eventDateCellManager = EventDateCellManager(host, eventDateLoader!!)
        productCellManager = ProductCellManager(host, productLoader)
        trademarkCellManager = TrademarkCellManager(host, trademarkLoader!!)
        newsItemCellManager = NewsItemCellManager(host, newsItemLoader!!)
        // A single PersonRepository-backed manager serves both person-like types.
        personCellManager = ConnectionCellManager(host, personLoader)
    }

    /**
     * Favorites come from PersistedSession rows in ucRealm, while the content itself is queried
     * from the activity's main realm. The filter argument is not applied.
     */
    override fun loadItemsAsync(callback: ListAdapter2.DataCallback<RealmObject>?, filter: String?) {
        val activity = currentActivity
        if (activity != null) {
            val realm = activity.realm
            // Sessions count as favorites only if their notes field is both non-null and
            // non-empty.
            val sessions =
                activity.ucRealm.where(PersistedSession::class.java)
                    .isNotNull("notes")
                    .isNotEmpty("notes")
                    .findAll()

            val idsByType: MutableMap<ContentType, MutableList<String>> =
                mutableMapOf()

            // Groups content ids by type; a duplicated id is added twice and passed to the `in`
            // query twice.
            for (session in sessions) {
                val type = session.contentType
                var ids: MutableList<String>? = idsByType[type]
                // The first session of a type creates that type's list, and this fixes the type's
                // position in the merged order.
                if (ids == null) {
                    idsByType[type] = mutableListOf()
                    ids = idsByType[type]
                }
                ids!!.add(session.organizer)
            }

            // This call also sets totalCount synchronously, before any async result arrives.
            val itemsQuery = queryItems(realm, idsByType)

            // The listener fires when the merged async results are delivered, and deliverItems
            // stores them and forwards them.
            itemsQuery.setListener { items: MergedRealmList ->
                deliverItems(
                    this,
                    callback,
                    items
                )
            }
        } else if (callback != null) {
            // Without an activity, the callback still gets an empty list, so the caller is not
            // left waiting; loadedItems is left unchanged.
            callback.onItemsLoaded(emptyList())
        }
    }

    private fun Person.toConnection() = PersonListItem(this, null)

    private fun SeriesOfTopicsUser.toConnection() = PersonListItem(null, this)

    companion object {
        private val TAG: String = FavoritesList::class.java.simpleName

        // Returns the section header label for an item's type, and "" for any type not listed.
        private fun titleOf(item: RealmObject): String {
            if (item is Exhibitor) {
                return AppUtils.resString2(R.string.exhibitors)
            } else if (item is EventDate) {
                return AppUtils.resString2(R.string.event_dates)
            } else if (item is Product) {
                return AppUtils.resString2(R.string.products)
            } else if (item is Trademark) {
                return AppUtils.resString2(R.string.trademarks)
            } else if (item is NewsItem) {
                return AppUtils.resString2(R.string.news)
            } else if (item is Person || item is SeriesOfTopicsUser) {
                return AppUtils.resString2(R.string.persons)
            } else {
                return ""
            }
        }

        // It lives in the companion, so the page is passed in explicitly.
        private fun deliverItems(
            l: FavoritesList,
            callback: ListAdapter2.DataCallback<RealmObject>?,
            items: MergedRealmList
        ) {
            // The items are stored even when callback is null, so updateCount sees them after a
            // count-only load.
            l.loadedItems = items

            if (callback != null) {
                callback.onItemsLoaded(items)
            }
        }
    }
}
