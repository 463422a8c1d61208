/*
 * Downloads the layout feed and writes it into Realm through three stores restricted to
 * DataSource.LAYOUT. updateLayout fetches the feed, returns early on HTTP 403 or on an unchanged
 * ETag, and otherwise marks every stored config, group and item as not visible before saveConfig
 * writes each config from the feed again. saveConfig inserts the config, reads it back from the
 * realm, and then inserts each group's items before the group that links them to that parent. The
 * stores are closed in finally on every path, including the early returns.
 */
package app.layout

import android.util.Log
import app.data.DataSource
import app.extensions.hasModifiedEtag
import app.extensions.storeEtag
import app.realm.RealmContainer
import app.realm.RealmItem
import app.realm.RealmRootElement
import app.realm.RootElementStore
import app.realm.RootItemGroupStore
import app.realm.RootItemStore
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.JsonS3Webservice
import de.elmenex.messeapp.core.update.json.LayoutConfigJson
import io.realm.Realm
import io.realm.RealmList
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * Imports the layout configurations (navigation drawer, dashboard, app shortcuts) with their item
 * groups and items. Configurations, groups and items the feed no longer holds are removed.
 */
class LayoutUpdater(private val realm: Realm) {

    /**
     * Set by the inject call in init; it is only available after the constructor has finished.
     */
    @Inject
    lateinit var jsonS3Webservice: JsonS3Webservice

    /**
     * The stores are built from the realm passed in, before init runs, since Kotlin runs property
     * initializers and init blocks in order.
     */
    private val configStore = RootElementStore.builder().setFilter(DataSource.LAYOUT).setRealm(realm).build()
    private val groupStore = RootItemGroupStore.builder().setFilter(DataSource.LAYOUT).setRealm(realm).build()
    private val itemStore = RootItemStore.builder().setFilter(DataSource.LAYOUT).setRealm(realm).build()

    init {
        AppGlobals.getDatabase().inject(this)
    }

    /**
     * Returns true when the layout was imported, the feed is unavailable (HTTP 403) or unchanged
     * (unless force is set); false on a missing body or any failure.
     */
    fun updateLayout(force: Boolean): Boolean {
        try {
            val call = jsonS3Webservice.layout()
            val response = call.execute()
            val url = call.request().url.toString()
            // A 403 counts as success but does not store the ETag, and the stored layout stays as
            // it was.
            if (AppUtils.getStatusCodeOf(response.raw()) == HttpURLConnection.HTTP_FORBIDDEN) {
                Log.w(TAG, "webservice not available: $url")
                return true
            }
            // With force set, the import runs even when the ETag is unchanged; without it, only
            // the ETag is stored.
            if (!response.raw().hasModifiedEtag() && !force) {
                Log.i(TAG, "skip unmodified webservice: $url")
                response.raw().storeEtag()
                return true
            }
            // A missing body returns false before any visibility changes, so the existing layout
            // is left untouched.
            val body = response.body() ?: return false

            // Every stored entry is hidden first, so anything saveConfig does not write again
            // stays hidden.
            configStore.updateAllVisibility(false)
            groupStore.updateAllVisibility(false)
            itemStore.updateAllVisibility(false)
            for (config in body.configs) {
                saveConfig(config)
            }
            // Runs for items, then groups, then configs: children before their parents.
            itemStore.findAll()
            groupStore.findAll()
            configStore.findAll()
            // Reached only after every config is saved; an exception in the loop skips it.
            response.raw().storeEtag()
            return true
        } catch (e: Exception) {
            Log.e(TAG, "failed", e)
            return false
        } finally {
            configStore.close()
            groupStore.close()
            itemStore.close()
        }
    }

    private fun saveConfig(json: LayoutConfigJson) {
        val config = RealmRootElement()
        config.realmId = json.id
        // The match against enum names is exact and case-sensitive; a null or unknown type becomes
        // UNDEFINED instead of throwing.
        config.type = RealmRootElement.ElementType.values().firstOrNull { it.name == json.type }
            ?: RealmRootElement.ElementType.UNDEFINED
        config.customValue = json.customValue
        config.fromUtcDateTimeString = json.from
        configStore.insertOne(config)
        // The stored config (assignId may have given it its id) is the parent of the groups.
        val parent = realm.where(RealmRootElement::class.java)
            .equalTo("realmId", config.realmId)
            .findFirst() ?: return

        // position is the zero-based index in feed order, so the third group gets itemGroup 2.
        json.groups.forEachIndexed { position, groupJson ->
            val items = RealmList<RealmItem>()
            for (itemJson in groupJson.items) {
                val item = RealmItem()
                item.realmId = itemJson.id
                item.title = itemJson.title
                item.targetId = itemJson.target
                item.iconName = itemJson.icon
                item.iconSelectedName = itemJson.iconSelected
                items.add(item)
            }
            // The items are inserted before the group whose items list refers to them.
            itemStore.insert(items)

            val group = RealmContainer()
            // Links to the managed config read back above, not to the unmanaged object passed to
            // insertOne.
            group.parentRootElement = parent
            group.itemGroup = position
            group.items = items
            groupStore.insertOne(group)
        }
    }

    companion object {
        private const val TAG = "LayoutUpdater"
    }
}
