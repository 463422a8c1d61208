package app.realm

import app.delegate.DateProperty
import app.delegate.EnumProperty
import app.data.Identifiable
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import io.realm.annotations.LinkingObjects
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class RootElementConfig : RealmObject(), Identifiable {
    @PrimaryKey
    protected lateinit var realmId: String

    @JvmField
    protected var priority: Int = 0

    @JvmField
    protected var active: Boolean = false

    /**
     * Stored name of [type]
     */
    @JvmField
    protected var title: String = ""

    @JvmField
    var link: String? = null

    /**
     * Stored UTC date text of [fromUtcDateTime]
     */
    @JvmField
    protected var subtitle: String? = null

    @LinkingObjects("leader")
    @JvmField
    val children: RealmResults<RealmContainer>? = null

    /**
     * Persisted as the enum name in title, with UNDEFINED passed as the default.
     */
    var type: Type by EnumProperty(Type.UNDEFINED, { title }, { title = it })

    var fromUtcDateTime: Date? by DateProperty(createDateFormat(), { subtitle }, { subtitle = it })

    /**
     * UTC and Locale.US keep the stored text in the same form whatever the device's time zone or
     * language.
     */
    private fun createDateFormat(): SimpleDateFormat {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format
    }

    enum class Type {
        NAVIGATION_DRAWER,
        DASHBOARD,
        APP_SHORTCUTS,
        UNDEFINED
    }

    override fun getId(): String = realmId
}
