package app.realm

import app.data.Identifiable
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * One layout configuration (table RootElementConfig): which item groups the navigation drawer, the
 * dashboard or the app shortcuts show, for an optional custom value and from a start date on.
 */
open class RealmRootElement : RealmObject(), Identifiable {
    @PrimaryKey
    var realmId: String? = null

    var dataSources: Int = 0

    var confirmed: Boolean = false

    /**
     * Stored name of [type]
     */
    var typeString: String? = null

    var customValue: String? = null

    /**
     * Stored UTC date text of [fromUtcDateTime]
     */
    var fromUtcDateTimeString: String? = null

    @LinkingObjects("parentRootElement")
    val groups: RealmResults<RealmContainer>? = null

    /**
     * Persisted as the enum name in typeString; a missing or unknown name reads as UNDEFINED.
     */
    var type: ElementType
        get() = ElementType.values().firstOrNull { it.name == typeString } ?: ElementType.UNDEFINED
        set(value) {
            typeString = value.name
        }

    /**
     * Null when no start date is stored; a null value leaves the stored text as it is.
     */
    var fromUtcDateTime: Date?
        get() = fromUtcDateTimeString?.let { createDateFormat().parse(it) }
        set(value) {
            value?.let { fromUtcDateTimeString = createDateFormat().format(it) }
        }

    /**
     * UTC and Locale.US keep the stored text in the same form whatever the device's time zone or
     * language.
     */
    private fun createDateFormat(): SimpleDateFormat {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format
    }

    enum class ElementType {
        NAVIGATION_DRAWER,
        DASHBOARD,
        APP_SHORTCUTS,
        UNDEFINED
    }

    override fun getId(): String? = realmId
}
