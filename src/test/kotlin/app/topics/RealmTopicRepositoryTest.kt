/*
 * Checks RealmTopicRepository.loadShortcuts and RootItemGroupStore against one Realm file under
 * "target". The shortcuts for a type are the groups whose parent config has the custom value the
 * repository is given, and otherwise those of the config whose custom value is null. Groups whose
 * config ids and item groups read alike when joined must both be stored. A group inserted through
 * two stores with different source filters must keep both sources. All three tests use the same
 * file, and nothing here deletes it between them, so each test uses config ids of its own.
 */
package app.topics

import app.data.DataSource
import app.realm.RealmContainer
import app.realm.RealmRootElement
import app.realm.RealmRootElement.ElementType
import app.realm.RootItemGroupStore
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import java.util.EnumSet
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test

class RealmTopicRepositoryTest {
    /**
     * Shared by every test in the class, so the ids in each test are distinct from those in the
     * others.
     */
    private val configuration = RealmConfiguration.Builder().directory(File("target")).name("topic-repository.realm").build()

    private fun config(id: String, type: ElementType, customValue: String?) = RealmRootElement().apply {
        realmId = id
        this.type = type
        this.customValue = customValue
    }

    private fun group(id: String, parent: RealmRootElement) = RealmContainer().apply {
        realmId = id
        parentRootElement = parent
    }

    /**
     * A new repository whose custom-value lambda returns the given value. It returns the realmIds
     * of the loaded groups sorted, or null where loadShortcuts returns null.
     */
    private fun shortcuts(customValue: String?, type: ElementType): List<String?>? {
        val realmProvider = Provider { Realm.getInstance(configuration) }
        return RealmTopicRepository({ customValue }, realmProvider).loadShortcuts(type)?.map { it.realmId }?.sortedBy { it }
    }

    @Test
    fun shortcutsAreTheGroupsOfTheConfigForTheCustomValueOrElseOfTheGeneralOne() {
        Realm.getInstance(configuration).use { realm ->
            realm.executeTransaction {
                val general = config("general", ElementType.DASHBOARD, null)
                val fair = config("fair", ElementType.DASHBOARD, "fair")
                val drawer = config("drawer", ElementType.NAVIGATION_DRAWER, null)
                // copyToRealmOrUpdate also copies each group's linked parent config, so the
                // configs need no save of their own.
                it.copyToRealmOrUpdate(listOf(group("g1", general), group("f1", fair), group("f2", fair), group("d1", drawer)))
            }
        }
        // "fair" matches the fair dashboard config, which yields its two groups f1 and f2.
        assertEquals(listOf("f1", "f2"), shortcuts("fair", ElementType.DASHBOARD))
        // No config has "other", so the config with a null custom value gives g1.
        assertEquals(listOf("g1"), shortcuts("other", ElementType.DASHBOARD))
        // The drawer type only ever yields groups of the drawer config, never the dashboard ones.
        assertEquals(listOf("d1"), shortcuts(null, ElementType.NAVIGATION_DRAWER))
    }

    @Test
    fun theGroupsOfConfig7At12AndOfConfig71At2AreBothKept() {
        Realm.getInstance(configuration).use { realm ->
            val store = RootItemGroupStore.builder().setFilter(DataSource.LAYOUT).setRealm(realm).build()
            realm.executeTransaction {
                val seven = it.copyToRealmOrUpdate(config("7", ElementType.APP_SHORTCUTS, "seven"))
                val seventyOne = it.copyToRealmOrUpdate(config("71", ElementType.APP_SHORTCUTS, "seventy-one"))
                // The pairs are chosen so that their digits joined without a separator are equal:
                // 7 with 12 and 71 with 2 both read 712. Each config must still keep its own
                // group.
                store.insert(listOf(RealmContainer().apply { parentRootElement = seven; itemGroup = 12 },
                    RealmContainer().apply { parentRootElement = seventyOne; itemGroup = 2 }))
            }
        }
        // Had one group replaced the other, one of these two sizes would be 0, or the result null.
        assertEquals(1, shortcuts("seven", ElementType.APP_SHORTCUTS)?.size)
        assertEquals(1, shortcuts("seventy-one", ElementType.APP_SHORTCUTS)?.size)
    }

    @Test
    fun aGroupSavedByTwoSourcesKeepsBothSources() {
        Realm.getInstance(configuration).use { realm ->
            var parent: RealmRootElement? = null
            // The parent is stored first in its own transaction, so both stores link the same
            // managed config.
            realm.executeTransaction { parent = it.copyToRealmOrUpdate(config("shared", ElementType.UNDEFINED, null)) }
            val stores = listOf(DataSource.LAYOUT, DataSource.FLEX_NAVI).map { RootItemGroupStore.builder().setFilter(it).setRealm(realm).build() }
            stores.forEach { it.insertOne(RealmContainer().apply { parentRootElement = parent }) }
            val group = realm.where(RealmContainer::class.java).equalTo("parentRootElement.realmId", "shared").findFirst()!!
            // Expecting both sources shows that the second insert added FLEX_NAVI to the group
            // instead of replacing LAYOUT.
            assertEquals(EnumSet.of(DataSource.LAYOUT, DataSource.FLEX_NAVI), stores[0].getFilters(group))
        }
    }
}
