/*
 * Adapts AppPreferences to the SettingsStore contract, forwarding every string-keyed read and
 * write without caching or conversion.
 */
package app.preferences

import de.elmenex.messeapp.core.tools.AppPreferences
import de.elmenex.messeapp.core.tools.SettingsStore
import javax.inject.Inject

class PreferencesStore @Inject constructor(private val preferencesProvider: AppPreferences) :
    SettingsStore() {
    override fun <T> getValue(key: String, defaultValue: T): T {
        return preferencesProvider.get(key, defaultValue)
    }

    override fun <T> putValue(key: String, value: T) {
        preferencesProvider.put(key, value)
    }
}
