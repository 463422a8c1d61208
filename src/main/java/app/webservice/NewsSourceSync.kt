/*
 * Refreshes the stored news sources from the webservice while keeping the injected native source
 * fixed. syncNewsSources merges the native source and fetches the list, then marks every
 * non-native stored source unconfirmed. It next saves each valid entry through storeNewsSources,
 * and finally flushes and closes the repository and stores the etag.
 */
package app.webservice

import android.util.Log
import app.extensions.hasModifiedEtag
import app.extensions.storeEtag
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.JsonS3Webservice
import de.elmenex.messeapp.core.update.json.NewsSourceJson
import io.realm.Realm
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject
import app.data.DataSource
import news.NewsSource
import news.NewsSourceRepository

/**
 * Synchronizes the [NewsSource] items with the webservice.
 */
class NewsSourceSync(realm: Realm) {

    @Inject
    lateinit var jsonS3Webservice: JsonS3Webservice

    @Inject
    lateinit var nativeNewsSource: NewsSource

    private val logTag = NewsSourceSync::class.java.simpleName

    private val newsSourceStore: NewsSourceRepository

    init {
        newsSourceStore = NewsSourceRepository.builder().setFilter(DataSource.NEWS_SOURCE).withDefaultRealm(realm).build()
        AppGlobals.getDatabase().inject(this)
    }

    /**
     * Skips entries whose id equals the native source's id, and entries whose type, uppercased
     * with the English locale, names NATIVE; for example "native" becomes NATIVE and is dropped. A
     * type matching no constant throws IllegalArgumentException, which is logged and skips only
     * that entry.
     */
    private fun storeNewsSources(newsSourceList: ArrayList<NewsSourceJson>) {
        for (jsonNewsSource in newsSourceList) {
            if (jsonNewsSource.id == nativeNewsSource.id) {
                Log.w(logTag, "news source id '${jsonNewsSource.id}' is reserved for native news")
                continue
            }
            val newsSource = NewsSource(jsonNewsSource.id)
            newsSource.detail = jsonNewsSource.url
            try {
                newsSource.sourceType = NewsSource.NewsSourceType.valueOf(jsonNewsSource.type.uppercase(Locale.ENGLISH))
                if (newsSource.sourceType == NewsSource.NewsSourceType.NATIVE) {
                    Log.w(logTag, "native news are not supported as news source")
                    continue
                }
                newsSourceStore.save(newsSource)
            } catch (e: IllegalArgumentException) {
                Log.w(
                    logTag,
                    "unknown news type '" + jsonNewsSource.type + "'. Ignoring news source '" + jsonNewsSource.id + "'"
                )
            }
        }
    }

    /**
     * Returns true on a 403 response or an unmodified etag without force. It returns false on a
     * null body or any Throwable.
     */
    fun syncNewsSources(force: Boolean): Boolean {

        // The native news is fixed and will never be read from the remote source
        newsSourceStore.merge(nativeNewsSource)

        try {
            val response = jsonS3Webservice.newsSources().execute()
            val statusCode = AppUtils.getStatusCodeOf(response.raw())
            // A second call object is created only to read its request URL; it is never executed.
            val requestUrl = jsonS3Webservice.newsSources().request().url.toString()
            if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                Log.w(logTag, "webservice not available: $requestUrl")
                return true

            } else if (!response.raw().hasModifiedEtag() && !force) {
                Log.i(logTag, "skip unmodified webservice: $requestUrl")
                response.raw().storeEtag()
                return true
            }

            val body = response.body() ?: return false

            // Remove existing instances of community news sources
            val query = newsSourceStore
                .realm
                .where(NewsSource::class.java)
                .notEqualTo("sourceType", NewsSource.NewsSourceType.NATIVE.name)
            // Non-native sources are marked unconfirmed, not deleted, before the new list is
            // saved.
            newsSourceStore.setConfirmedByQuery(false, query)

            // Load the source definitions
            storeNewsSources(body.newsSources)

            // flush the instances to the persistence and close the connection
            newsSourceStore.findAll()
            newsSourceStore.close()
            // Unlike NewsParser, this stores the etag only after the sources are saved and the
            // store is closed.
            response.raw().storeEtag()
        } catch (e: Throwable) {
            Log.e(logTag, "failed", e)
            return false
        }

        return true
    }
}
