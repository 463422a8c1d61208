/*
 * Downloads a news source's feed file and stores each post in it as a news item of that source.
 * fetchNews runs the download and, on success, creates a parser whose readFeed sets the confirmed
 * flag to false on the source's stored items, saves one item per post through savePost, then calls
 * findAll and closes the repository. savePost maps each post's fields, taking the picture from
 * firstMediaUrl and the date from parseDate. Any failure is logged and returned to the caller as
 * false rather than thrown.
 */
package app.webservice

import android.util.Log
import app.content.RealmUtils
import app.data.DataSource
import app.download.FileDownloader
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.Realm
import news.NewsItem
import news.NewsItemRepository
import news.NewsItemType
import news.NewsSource
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Imports the posts of a Twitter news source. The source's URL serves a JSON array of posts in the
 * timeline form (id_str, full_text or text, created_at, user {name, screen_name,
 * profile_image_url_https}, entities.media[].media_url_https). The feed is downloaded into the
 * webservices folder first; the posts of this source that the feed no longer holds are removed.
 */
class TwitterNewsParser private constructor(realm: Realm, private val newsSource: NewsSource) {

    /**
     * The repository uses the caller's realm. readFeed closes it in its finally block, and
     * fetchNews creates a new parser for each call.
     */
    private val repository: NewsItemRepository = NewsItemRepository.builder()
        .setFilter(DataSource.NEWS)
        .setRealm(realm)
        .build()

    private fun readFeed(path: String) {
        try {
            // Matches the stored items whose news source id equals this source's id. Their flag is
            // changed before any saveItem call in the loop runs.
            val query = repository.realm
                .where(NewsItem::class.java)
                .equalTo(RealmUtils.joinPath("newsSource", "realmId"), newsSource.id)
            repository.setConfirmedByQuery(false, query)

            // use closes the stream even when reading or parsing fails. A file that is not a JSON
            // array throws, and through the finally below that exception reaches fetchNews.
            val posts = FileInputStream(File(path)).use { JSONArray(AppUtils.readJson(it)) }
            for (i in 0 until posts.length()) {
                // Entries that are not JSON objects are skipped.
                val post = posts.optJSONObject(i) ?: continue
                savePost(post)
            }
            repository.findAll()
        } finally {
            repository.close()
        }
    }

    private fun savePost(post: JSONObject) {
        // id_str is tried first; without it, the id key is read as a string. A post with neither,
        // or with only empty values, is logged and skipped. Example: source id s1 and id_str 123
        // give the item id s1_123, so a post keeps the same item id on every import.
        val id = post.optString("id_str", post.optString("id")).takeIf { it.isNotEmpty() }
        if (id == null) {
            Log.w(TAG, "post without id in source ${newsSource.id}")
            return
        }
        val user = post.optJSONObject("user")
        // screenName is null without a user object, and empty when the user lacks screen_name. In
        // both cases the link is null; an empty name gives the subtitle a bare @.
        val screenName = user?.optString("screen_name")
        val text = post.optString("full_text", post.optString("text"))

        val newsItem = NewsItem()
        newsItem.newsSource = newsSource
        newsItem.realmId = "${newsSource.id}_$id"
        newsItem.title = user?.optString("name")?.takeIf { it.isNotEmpty() } ?: screenName
        newsItem.orderKey = RealmUtils.toIndexKey(newsItem.title)
        newsItem.subtitle = screenName?.let { "@$it" }
        newsItem.description = text
        newsItem.link = if (screenName.isNullOrEmpty()) null else "https://twitter.com/$screenName/status/$id"
        newsItem.publicationDate = parseDate(post.optString("created_at"))
        newsItem.thumbnailUrl = user?.optString("profile_image_url_https")?.takeIf { it.isNotEmpty() }
        newsItem.backgroundPictureUrl = firstMediaUrl(post)
        newsItem.itemType = NewsItemType.UNKNOWN
        repository.saveItem(newsItem)
    }

    private fun firstMediaUrl(post: JSONObject): String? {
        val media = post.optJSONObject("entities")?.optJSONArray("media") ?: return null
        if (media.length() == 0) return null
        return media.optJSONObject(0)?.optString("media_url_https")?.takeIf { it.isNotEmpty() }
    }

    companion object {
        private const val TAG = "TwitterNewsParser"

        /**
         * The pattern reads an English weekday and month, day, time, zone offset and year.
         * Locale.ENGLISH keeps this working on devices set to other languages. A blank or
         * unreadable value gives a null date instead of failing the post.
         */
        private fun parseDate(value: String?): Date? {
            if (value.isNullOrEmpty()) return null
            return try {
                SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).parse(value)
            } catch (e: Exception) {
                Log.w(TAG, "unreadable date: $value")
                null
            }
        }

        /**
         * Downloads and imports the source's posts. Returns false when the feed can't be loaded or
         * read.
         */
        @JvmStatic
        fun fetchNews(realm: Realm, newsSource: NewsSource): Boolean {
            return try {
                val downloader = FileDownloader<String>()
                downloader.setRequestId(newsSource.id)
                downloader.setUrl(newsSource.detail)
                // Example: source id s1 is saved as webservices/s1_twitter.json under the app's
                // files path, so each source keeps its own file.
                downloader.setFilePath(AppUtils.getFilesPath() + "webservices/" + newsSource.id + "_twitter.json")
                downloader.setMode(FileDownloader.DownloadMode.TO_FILE)
                val result = downloader.call()
                val path = result.filePath
                if (!result.success || path == null) {
                    Log.w(TAG, "twitter feed not loaded: ${newsSource.detail}")
                    return false
                }
                TwitterNewsParser(realm, newsSource).readFeed(path)
                true
            } catch (e: Exception) {
                Log.e(TAG, "twitter news could not be read", e)
                false
            }
        }
    }
}
