/*
 * Downloads the news feed for one news source and rewrites its stored news items, with their
 * categories, persons, media, links, tags and exhibitor, in the realm given to the constructor.
 * updateNews drives each run: it fetches the feed and applies the 403 and etag checks. It then
 * calls clearOldBindings to mark the source's existing items and their attached records
 * unconfirmed, storeNewsItems to build and save one NewsItem per JSON entry through the attach
 * helpers, and flushAll. All repositories built in init share that one realm and are closed in the
 * finally block of every updateNews call.
 */
package app.webservice

import android.util.Log
import app.category2.Category
import app.category2.CategoryBinding
import app.category2.CategoryBindingManager
import app.category2.CategoryRepository
import app.category2.EntityType2
import app.content.RealmUtils
import app.data.realm.Link
import app.data.realm.LinkRepository
import app.extensions.hasModifiedEtag
import app.extensions.storeEtag
import app.files.RemoteFile
import app.files.RemoteFileManager
import app.persons.PersonBinding
import app.persons.PersonBindingRepository
import app.persons.PersonFunctionRepository
import app.persons.PersonRepository
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.JsonS3Webservice
import de.elmenex.messeapp.core.update.json.LinkJson
import de.elmenex.messeapp.core.update.json.NewsItemCategoryRefJson
import de.elmenex.messeapp.core.update.json.NewsItemJson
import de.elmenex.messeapp.core.update.json.NewsItemMediaJson
import de.elmenex.messeapp.core.update.json.NewsItemPersonJson
import de.elmenex.messeapp.core.update.json.TagJson
import io.realm.Realm
import io.realm.RealmList
import javax.inject.Inject
import app.data.DataSource
import matchdata.ExhibitorStore
import news.NewsItem
import news.NewsItemRepository
import news.NewsItemType
import news.NewsSource
import java.net.HttpURLConnection
import java.util.Locale
import tag.Tag
import tag.TagRepository

/**
 * Parses the news items of a [NewsSource].
 */
open class NewsParser(realm: Realm, val newsSource: NewsSource) {

    /**
     * Set by the inject call at the end of init, so it is available only once construction has
     * finished; updateNews is its only reader.
     */
    @Inject
    lateinit var jsonS3Webservice: JsonS3Webservice

    /**
     * Repositories that store and confirm the records attached to each news item; each is built
     * with DataSource.NEWS and the constructor's realm.
     */
    private val newsItemHelper: NewsItemRepository
    private val categoryRepo: CategoryBindingManager
    private val personRepo: PersonBindingRepository
    private val mediaRepo: RemoteFileManager
    private val linkRepo: LinkRepository
    private val tagRepo: TagRepository

    /**
     * Lookup catalogs, built without a data source setting, that resolve ids from the JSON to
     * existing categories, persons, person functions and exhibitors.
     */
    private val categoryCatalog: CategoryRepository
    private val personCatalog: PersonRepository
    private val functionCatalog: PersonFunctionRepository
    private val exhibitorCatalog: ExhibitorStore

    init {
        newsItemHelper = NewsItemRepository.builder().setFilter(DataSource.NEWS).withDefaultRealm(realm).build()
        categoryRepo = CategoryBindingManager.newBuilder().setDataSource(DataSource.NEWS).withDefaultRealm(realm).build()
        personRepo = PersonBindingRepository.newBuilder().withRole(DataSource.NEWS).withDefaultRealm(realm).build()
        mediaRepo = RemoteFileManager.builder().setDataSource(DataSource.NEWS).setRealm(realm).build()
        linkRepo = LinkRepository.builder().setDataSource(DataSource.NEWS).withDefaultRealm(realm).build()
        tagRepo = TagRepository.builder().setFilter(DataSource.NEWS).withDefaultRealm(realm).build()

        categoryCatalog = CategoryRepository.builder().withDefaultRealm(realm).build()
        personCatalog = PersonRepository.newBuilder().withDefaultRealm(realm).build()
        functionCatalog = PersonFunctionRepository.newBuilder().withDefaultRealm(realm).build()
        exhibitorCatalog = ExhibitorStore.builder().withDefaultRealm(realm).build()
        // Injection runs after every repository exists and fills jsonS3Webservice.
        AppGlobals.getDatabase().inject(this)
    }

    /**
     * Builds the search string from the snippets of the title, the subtitle and every tag name,
     * each lowercased with the English locale and followed by ';'. For example, snippets 'Foo' and
     * 'Bar' give 'foo;bar;'. The fixed locale keeps the lowercasing independent of the device
     * language.
     */
    private fun buildSearchIndex(newsItem: NewsItem) {
        val sb = StringBuilder()
        val keys = RealmUtils.extractSnippets(newsItem.title)
        keys.addAll(RealmUtils.extractSnippets(newsItem.subtitle))
        for(tag in newsItem.tags) {
            keys.addAll(RealmUtils.extractSnippets(tag.name))
        }
        for(key in keys) {
            sb.append(key.lowercase(Locale.ENGLISH))
            sb.append(";")
        }
        newsItem.lowerCaseSearchString = sb.toString()
    }

    /**
     * Each ref goes to findCategory with isNewsCategory as its filter; refs for which it returns
     * null are logged and skipped. A null ref list still yields an empty binding list, which
     * replaces the item's bindings and is passed to saveBindings.
     */
    private fun attachCategories(newsItem: NewsItem, categoryRefs: ArrayList<NewsItemCategoryRefJson>?) {

        fun isNewsCategory(category: Category): Boolean {
            return category.typeValue == EntityType2.NEWS
        }

        val bindings = RealmList<CategoryBinding>()
        if (categoryRefs != null) {
            for (jsonCategoryRef in categoryRefs) {
                val category = categoryCatalog.findCategory(jsonCategoryRef.idRef, ::isNewsCategory)
                if (category == null) {
                    Log.w(LOG_TAG, "unknown category for news item '${newsItem.realmId}', category: ${jsonCategoryRef.idRef}")
                    continue
                }

                val binding = CategoryBinding()
                binding.category = category
                binding.entityRealmId = newsItem.realmId
                // A missing direct flag counts as direct.
                binding.setDirect( jsonCategoryRef.direct ?: true )
                bindings.add(binding)
            }
        }
        newsItem.categoryBindings = bindings
        categoryRepo.saveBindings(bindings)
    }

    /**
     * The exhibitor stays unset when the id is null or does not resolve; only the unresolved case
     * is logged.
     */
    private fun attachExhibitor(newsItem: NewsItem, exhibitorId: String?) {
        if (exhibitorId == null) {
            return
        }
        val exhibitor = exhibitorCatalog.findByRealmId(exhibitorId)
        if (exhibitor == null) {
            Log.w(LOG_TAG, "unknown person for news item '${newsItem.realmId}', exhibitor: $exhibitorId")
            return
        }
        newsItem.exhibitor = exhibitor
    }

    /**
     * Entries lacking a target or a title are dropped before conversion, and a missing type
     * becomes "url". The resulting list replaces the item's links and is inserted even when it is
     * empty.
     */
    private fun attachLinks(newsItem: NewsItem, jsonLinks: ArrayList<LinkJson>?) {
        val links = RealmList<Link>()
        if (jsonLinks != null) {
            for (jsonLink in jsonLinks.filter { it.target != null && it.title != null }) {
                val link = Link()
                link.type = jsonLink.type ?: "url"
                link.text = jsonLink.title
                link.url = jsonLink.target
                links.add(link)
            }
        }
        newsItem.links = links
        linkRepo.insertAll(links)
    }

    private fun attachMedia(newsItem: NewsItem, jsonMediaList: ArrayList<NewsItemMediaJson>?) {
        val mediaItems = RealmList<RemoteFile>()
        if (jsonMediaList != null) {
            for (jsonMediaItem in jsonMediaList) {
                val mediaItem = RemoteFile()
                mediaItem.url = jsonMediaItem.url.orEmpty()
                mediaItem.etag = jsonMediaItem.thumbnailUrl
                mediaItem.label = jsonMediaItem.contentType ?: "image/*"
                mediaItems.add(mediaItem)
            }
        }
        newsItem.media = mediaItems
        mediaRepo.registerFiles(mediaItems)
    }

    /**
     * Binds each person id that resolves, together with the function looked up by functionIdRef.
     * Unknown persons are logged and skipped, while the function lookup result is assigned as
     * returned.
     */
    private fun attachPersons(newsItem: NewsItem, jsonPersons: ArrayList<NewsItemPersonJson>?) {
        val personBindings = RealmList<PersonBinding>()
        if (jsonPersons != null) {
            for (jsonRef in jsonPersons) {
                val binding = PersonBinding()
                val person = personCatalog.findByRealmId(jsonRef.idRef)
                if (person == null) {
                    Log.w(LOG_TAG, "unknown person for news item '${newsItem.realmId}', person: ${jsonRef.idRef}")
                    continue
                }
                binding.role = person
                binding.function = functionCatalog.findByRealmId(jsonRef.functionIdRef)
                personBindings.add(binding)
            }
        }
        newsItem.personBindings = personBindings
        personRepo.saveBindings(personBindings)
    }

    /**
     * Creates a new Tag per JSON entry with only its name set and hands the list to
     * tagRepo.confirm; no existing tag is looked up by name here.
     */
    private fun attachTags(newsItem: NewsItem, jsonTags: ArrayList<TagJson>?) {
        val tags = RealmList<Tag>()
        if (jsonTags != null) {
            for (tagJson in jsonTags) {
                val tag = Tag()
                tag.name = tagJson.tagName
                tags.add(tag)
            }
        }
        newsItem.tags = tags
        tagRepo.confirm(tags)
    }

    /**
     * Closes all ten repositories and catalogs. updateNews calls it from finally, so it also runs
     * after early returns and exceptions.
     */
    protected fun closeAll() {
        newsItemHelper.close()
        categoryCatalog.close()
        categoryRepo.close()
        personRepo.close()
        mediaRepo.close()
        linkRepo.close()
        personCatalog.close()
        functionCatalog.close()
        exhibitorCatalog.close()
        tagRepo.close()
    }

    /**
     * Runs after storeNewsItems and before closeAll; each call is made only for its effect on the
     * repository, because every result is discarded. The lookup catalogs take no part.
     */
    protected fun flushAll() {
        newsItemHelper.findAll()
        categoryRepo.loadAllBindings()
        personRepo.unconfirmed
        mediaRepo.handleUnconfirmed()
        linkRepo.findAllUnconfirmed()
        tagRepo.unconfirmed
    }

    /**
     * Loads the news from the webservice and stores them. Returns false if the update failed.
     */
    open fun updateNews(force: Boolean): Boolean {
        // Returns true for a 403 response and for an unmodified etag without force, so callers
        // treat those cases as success. It returns false for a null body or any exception.
        // Example: force=false with an unchanged etag skips parsing but still stores the etag.
        var success = true
        try {
            val call = jsonS3Webservice.news()
            val response = call.execute()

            val statusCode = AppUtils.getStatusCodeOf(response.raw())
            val httpUrl = call.request().url.toString()
            if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                Log.w(LOG_TAG, "webservice not available: $httpUrl")
                return true

            } else if (!response.raw().hasModifiedEtag() && !force) {
                Log.i(LOG_TAG, "skip unmodified webservice: $httpUrl")
                response.raw().storeEtag()
                return true
            }

            // The etag is stored before the body is read. A null body then returns false, and
            // finally still runs closeAll.
            response.raw().storeEtag()
            val body = response.body() ?: return false

            // Existing records are marked unconfirmed before the new items are saved, and flushAll
            // runs only after all of them are stored.
            clearOldBindings()
            storeNewsItems(body.newsItems)
            flushAll()
        } catch (exception: Exception) {
            Log.e(LOG_TAG, "failed", exception)
            success = false
        } finally {
            closeAll()
        }

        return success
    }

    /**
     * Fills each NewsItem's scalar fields, deriving orderKey from the title. The attach helpers
     * then create and store its related records before the item itself is saved.
     */
    protected fun storeNewsItems(newsItemList: ArrayList<NewsItemJson>) {
        for (jsonNewsItem in newsItemList) {
            val newsItem = NewsItem()
            newsItem.newsSource = newsSource
            newsItem.realmId = jsonNewsItem.id
            newsItem.title = jsonNewsItem.title
            newsItem.orderKey = RealmUtils.toIndexKey(jsonNewsItem.title)
            newsItem.subtitle = jsonNewsItem.subtitle
            newsItem.description = jsonNewsItem.text
            newsItem.link = jsonNewsItem.url
            newsItem.publicationDate = jsonNewsItem.date
            newsItem.thumbnailUrl = jsonNewsItem.logo
            newsItem.backgroundPictureUrl = jsonNewsItem.backgroundImageUrl
            val jsonType = jsonNewsItem.type
            // Fall back to UNKNOWN if the type is not recognized
            newsItem.itemType = if (jsonType != null) {
                try {
                    // valueOf needs the exact constant name, so a type that differs only in letter
                    // case also ends up UNKNOWN.
                    NewsItemType.valueOf(jsonType)
                } catch (e: Exception) {
                    Log.w(LOG_TAG, "unknown type name '$jsonType', setting to UNKNOWN")
                    NewsItemType.UNKNOWN
                }
            } else {
                NewsItemType.UNKNOWN
            }
            newsItem.externalUrl = jsonNewsItem.externalUrl
            attachCategories(newsItem, jsonNewsItem.categoryIds)
            attachMedia(newsItem, jsonNewsItem.mediaItems)
            attachLinks(newsItem, jsonNewsItem.links)
            attachPersons(newsItem, jsonNewsItem.persons)
            attachTags(newsItem, jsonNewsItem.tags)
            attachExhibitor(newsItem, jsonNewsItem.exhibitorId)
            val instance = newsItemHelper.save(newsItem)
            // The index is written on the instance returned by save, not on the
            // unpersisted draft.
            buildSearchIndex(instance)
        }
    }

    /**
     * Selects every stored item whose newsSource realmId equals this source's id. It marks those
     * items, and all of their category bindings, person bindings, media, links and tags, as
     * unconfirmed. Items of other sources are not touched.
     */
    protected fun clearOldBindings() {
        val query = newsItemHelper.realm
            .where(NewsItem::class.java)
            .equalTo(RealmUtils.joinPath("newsSource", "realmId"), newsSource.id)
        val olds = query.findAll()
        newsItemHelper.setConfirmed(false, olds)

        val categories = ArrayList<CategoryBinding>()
        olds.forEach { categories.addAll(it.categoryBindings) }
        categoryRepo.setConfirmedForBindings(false, categories.toList())

        val persons = ArrayList<PersonBinding>()
        olds.forEach { persons.addAll(it.personBindings) }
        personRepo.setConfirmedList(false, persons.toList())

        val media = ArrayList<RemoteFile>()
        olds.forEach { media.addAll(it.media) }
        mediaRepo.setConfirmedList(false, media.toList())

        val links = ArrayList<Link>()
        olds.forEach { links.addAll(it.links) }
        linkRepo.updateConfirmedByCollection(false, links.toList())

        val tags = ArrayList<Tag>()
        olds.forEach { tags.addAll(it.tags) }
        tagRepo.setConfirmedTags(false,tags.toList())
    }

    companion object {
        private const val LOG_TAG = "NewsParser"
    }
}
