package contentserver

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The content server answers the download task's requests for the feeds it names in the
 * webservice_* strings the way the task's change detection expects: ETag, HEAD with the length, 304
 * on a known ETag, 403 for a feed it does not hold.
 */
class ContentServerTest {

    private fun get(path: String, client: OkHttpClient = plainClient, head: Boolean = false) =
        client.newCall(Request.Builder().url(server.cdnUrl() + path).apply { if (head) head() }
            // as the app's CacheGetInterceptor does
            .cacheControl(CacheControl.Builder().maxAge(1, TimeUnit.SECONDS).build()).build()).execute()

    @Test
    fun servesEveryFeedTheDownloadTaskNamesWithEtagAndLength() {
        val strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(File("src/main/res/values/strings.xml")).getElementsByTagName("string")
        val feeds = (0 until strings.length).map { strings.item(it) }
            .filter { it.attributes.getNamedItem("name").nodeValue.startsWith("webservice_") }
            .map { it.textContent }
        assertEquals(20, feeds.size)
        val served = feeds.filter { feed ->
            get("$TOPIC$feed").use { response ->
                assertTrue("$feed: ${response.code}", response.code == 200 || response.code == 403)
                if (response.code == 200) {
                    val body = response.body!!.bytes()
                    get("$TOPIC$feed", head = true).use { head ->
                        assertEquals(response.header("ETag"), head.header("ETag"))
                        assertEquals(body.size.toString(), head.header("Content-Length"))
                    }
                }
                response.code == 200
            }
        }
        assertTrue(served.containsAll(listOf("halls.xml", "exhibitors.xml", "products.xml", "events.xml", "persons.xml")))
    }

    @Test
    fun knownEtagGivesNotModifiedAndChangedFileANewEtag() {
        val dir = Files.createTempDirectory("cdn").toFile()
        val feed = File(dir, "cdn/$TOPIC/halls.xml").apply { parentFile.mkdirs(); writeText("<halls/>") }
        val own = ContentServer.start(dir, false)
        try {
            val cached = OkHttpClient.Builder().cache(Cache(File(dir, "cache"), 1L shl 20)).build()
            fun fetch() = cached.newCall(Request.Builder().url(own.cdnUrl() + "${TOPIC}halls.xml").build()).execute()
            val first = fetch().use { it.header("ETag") }
            assertNotNull(first)
            Thread.sleep(1100)
            fetch().use {
                // OkHttp's cache revalidates with If-None-Match; the app sees the cached 200
                assertEquals(304, it.networkResponse!!.code)
                assertEquals(200, it.code)
                assertEquals(first, it.header("ETag"))
            }
            feed.writeText("<halls><hall id=\"h9\" name=\"Hall 9\"/></halls>")
            Thread.sleep(1100)
            fetch().use {
                assertEquals(200, it.networkResponse!!.code)
                assertTrue(first != it.header("ETag"))
            }
        } finally {
            own.stop()
        }
    }

    @Test
    fun missingFileIsForbiddenAsOnTheCdn() {
        get("${TOPIC}nothing.json").use { assertEquals(403, it.code) }
    }

    companion object {
        private const val TOPIC = "2023_imm/en/"
        private lateinit var server: ContentServer
        private val plainClient = OkHttpClient()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(ContentServer.defaultDataDir(), false)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
