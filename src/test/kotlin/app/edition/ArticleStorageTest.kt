package app.edition

import android.app.Application
import android.os.Looper
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tag.Tag

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleStorageTest {
    private val realm = Realm.getInstance(
        RealmConfiguration.Builder().directory(File("target")).name("${UUID.randomUUID()}.realm").build()
    )
    private val spring = Edition().apply { realmId = "e1"; name = "Spring" }
    private val autumn = Edition().apply { realmId = "e2"; name = "Autumn" }

    private fun article(id: String, title: String, sortKey: String, edition: Edition) = Article().apply {
        realmId = id
        this.title = title
        this.sortKey = sortKey
        this.edition = edition
        tags = RealmList(Tag().apply { tagId = "tag-$id" })
    }

    private fun titleOf(id: String) = realm.where(Article::class.java).equalTo("realmId", id).findFirst()!!.title

    @After
    fun close() = realm.close()

    @Test
    fun articlesAreStoredQueriedAndMergedOnTheirId() {
        realm.executeTransaction {
            it.copyToRealmOrUpdate(listOf(article("a1", "Beta", "2", spring), article("a2", "Alpha", "1", spring),
                article("a3", "Gamma", "0", autumn)))
        }
        val springArticles = realm.where(Article::class.java).equalTo("edition.realmId", "e1").sort("sortKey").findAll()
        assertEquals(listOf("a2", "a1"), springArticles.map { it.realmId })
        assertEquals(2, realm.where(Edition::class.java).equalTo("realmId", "e1").findFirst()!!.articles.size)

        realm.executeTransaction { it.copyToRealmOrUpdate(article("a1", "Beta 2", "3", autumn)) }
        assertEquals(3L, realm.where(Article::class.java).count())
        assertEquals(3L, realm.where(Tag::class.java).count())
        assertEquals("Beta 2", titleOf("a1"))
        assertEquals(listOf("a2"), springArticles.map { it.realmId })
    }

    @Test
    fun aFailedUpdateLeavesTheDataAsItWas() {
        realm.executeTransaction { it.copyToRealmOrUpdate(article("a1", "Beta", "2", spring)) }
        assertThrows(IllegalStateException::class.java) {
            realm.executeTransaction {
                it.where(Article::class.java).findFirst()!!.title = "changed"
                it.copyToRealmOrUpdate(article("a2", "Alpha", "1", autumn))
                it.where(Edition::class.java).equalTo("realmId", "e1").findAll().deleteAllFromRealm()
                error("parser failed")
            }
        }
        var failure: Throwable? = null
        realm.executeTransactionAsync({
            it.delete(Article::class.java)
            error("parser failed")
        }, null) { failure = it }
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (failure != null) break
            Thread.sleep(10)
        }
        assertEquals("parser failed", failure?.message)
        assertEquals(1L, realm.where(Article::class.java).count())
        assertEquals("Beta", titleOf("a1"))
        assertTrue(realm.where(Article::class.java).findFirst()!!.edition.isValid)
        assertEquals("Spring", realm.where(Article::class.java).findFirst()!!.edition.name)
    }
}
