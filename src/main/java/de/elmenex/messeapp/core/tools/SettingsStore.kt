package de.elmenex.messeapp.core.tools

/**
 * An abstract settings store which can be used to persist the users settings.
 */
abstract class SettingsStore {
    /**
     * Returns the [defaultValue] if the given [key] does not exist.
     */
    operator fun <T> get(key: SettingKey, defaultValue: T): T =
        getValue(key.keyName, defaultValue)

    /**
     * Writes the given [value] using the given [key].
     */
    fun <T> put(key: SettingKey, value: T) {
        putValue(key.keyName, value)
    }

    /**
     * Returns the value if the given [key] does exist or the [defaultValue] if it does not exist.
     *
     * @return Either the value if the given [key] does exist or the [defaultValue] if it does not
     * exist.
     */
    protected abstract fun <T> getValue(key: String, defaultValue: T): T

    /**
     * Sets the given [value] using the given [key].
     */
    protected abstract fun <T> putValue(key: String, value: T)

    /**
     * Keys for looking up settings.
     *
     * By default the [name] of the key is used as [keyName], unless a [legacyKeyName] is given.
     */
    enum class SettingKey(private val legacyKeyName: String?) {
        LOGIN_SCREEN_LAST_DISPLAY_TIME("loginScreenLastDisplayTime"),
        LAST_SENT_NOTIFICATION_TIMESTAMP("lastSentNotificationTimestampKey"),
        LOCAL_NOTIFICATION_DAY_QUANTITY("notificationQuantityKey"),
        LOCAL_NOTIFICATION_DAY("notificationDayKey"),
        LOCAL_NOTIFICATION_YEAR("notificationYearKey"),
        PREVIOUSLY_SENT_NOTIFICATION_IDS("previousSendNotifications"),
        LAST_GEOFENCE_UPDATE_TIME("lastGeoFenceUpdateTimeKey"),
        DEBUG_MODE_ACTIVE(null);

        // A legacy name is used when given, else the enum name. Renaming a constant with a legacy
        // name keeps its stored value reachable; renaming DEBUG_MODE_ACTIVE changes its key and
        // its stored value is no longer found.
        val keyName get() = legacyKeyName ?: name
    }
}
