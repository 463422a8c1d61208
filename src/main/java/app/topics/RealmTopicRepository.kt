/*
 * Loads shortcut groups for an element type from Realm. It queries root configs by type and by the
 * provided custom value, falling back to configs without a custom value. When exactly one config
 * matches, its groups are used; otherwise the newest config whose start has passed is chosen. The
 * groups are returned as unmanaged copies, so they remain usable after the Realm opened in
 * loadShortcuts is closed.
 */
package app.topics

import app.realm.RealmContainer
import app.realm.RealmRootElement
import app.realm.RealmRootElement.ElementType
import de.elmenex.messeapp.core.CustomValueProvider
import io.realm.Realm
import io.realm.RealmResults
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

open class RealmTopicRepository @Inject constructor(
    private val customValueProvider: CustomValueProvider?,
    private val realmProvider: Provider<Realm>,
) : ShortcutSource {
    /**
     * The recursion runs at most once, because the fallback call passes null and then cannot
     * recurse again.
     */
    private fun queryConfigs(
        realm: Realm,
        type: ElementType,
        customValue: String?,
    ): RealmResults<RealmRootElement> {
        val query = realm.where(RealmRootElement::class.java)
            .equalTo("typeString", type.name)
            .equalTo("customValue", customValue)

        val results = query.findAll()

        // Fall back to the configs without a custom value
        return when {
            results.isEmpty() && customValue != null -> queryConfigs(realm, type, null)
            else -> results
        }
    }

    /**
     * A config without a start date counts as active. The comparison is strict, so a start equal
     * to now is not yet active.
     */
    private fun isActive(
        configItem: RealmRootElement,
        now: Date,
    ): Boolean {
        return when (val from = configItem.fromUtcDateTime) {
            null -> true
            else -> now.after(from)
        }
    }

    /**
     * A null argument or null start date yields the other argument. If both have dates, the second
     * wins only when strictly later. For example, equal starts keep the first, and a later second
     * start returns second.
     */
    private fun newerConfig(
        first: RealmRootElement?,
        second: RealmRootElement?,
    ): RealmRootElement? {
        val firstStart = first?.fromUtcDateTime ?: return second
        val secondStart = second?.fromUtcDateTime ?: return first

        return if (secondStart.after(firstStart)) second else first
    }

    private fun findTopics(
        realm: Realm,
        type: ElementType,
    ): RealmResults<RealmContainer>? {
        // Get custom value provider results
        val customValue = customValueProvider?.get()

        // Query configs with helper function
        val configs = queryConfigs(realm, type, customValue)

        // A single config is used regardless of its start date
        if (configs.size == 1) {
            // Returns null groups when the single result is no longer valid.
            return configs[0]?.groups
        }

        val activeConfigs = ArrayList<RealmRootElement>()
        val now = Date()

        // Keep only configs whose start date has passed
        configs.forEach { config ->
            if (isActive(config, now)) {
                activeConfigs.add(config)
            }
        }

        // Find newest config
        val newestConfig = activeConfigs.fold<RealmRootElement, RealmRootElement?>(null) { newest, config ->
            newerConfig(newest, config)
        }

        return newestConfig?.groups
    }

    /**
     * UNDEFINED returns null without opening a Realm.
     */
    override fun loadShortcuts(type: ElementType): List<RealmContainer>? {
        return when (type) {
            ElementType.UNDEFINED -> null
            else -> realmProvider.get().use { realm ->
                findTopics(realm, type)?.let { topics -> realm.copyFromRealm(topics) }
            }
        }
    }

    companion object
}
