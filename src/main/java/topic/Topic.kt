/*
 * Realm-persisted topic keyed by realmId, which doubles as its Identifiable id. It formats its
 * createdAt to updatedAt span as a locale-dependent date range. It also stores its configuration
 * type as a string in the author field.
 */
package topic

import de.elmenex.messeapp.core.realm.garteto.TopicConfigType
import app.files.LocalFile
import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class Topic : RealmObject(), Identifiable {
    @PrimaryKey
    @JvmField var realmId: String? = null
    @JvmField var dataSources: Int = 0
    @JvmField var confirmed: Boolean = false
    @JvmField var author: String? = null
    @JvmField var createdAt: Date? = null
    @JvmField var updatedAt: Date? = null
    @JvmField var parent: LocalFile? = null
    @JvmField var link: LocalFile? = null
    @JvmField var title: String? = null
    @JvmField var child: LocalFile? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    @JvmField var url: String? = null
    @JvmField var enabled: Boolean = false

    // formatted range date
    fun formatDateRange(): String {
        // The start date shows only as much as differs from the end date: the full date when the
        // years differ, day and month when only the months differ, and just the day otherwise.
        var rangeDateStr: String
        val cal = Calendar.getInstance()
        cal.time = createdAt
        val monthStart = cal[Calendar.MONTH]
        val yearStart = cal[Calendar.YEAR]
        cal.time = updatedAt
        val monthEnd = cal[Calendar.MONTH]
        val yearEnd = cal[Calendar.YEAR]
        val language = Locale.getDefault().language
        val languageDE = Locale("de").language
        // In German the pattern is "dd.MM.yyyy"; in other languages it is "dd MMM yyyy", using the
        // locale's short month name.
        val monthStr = if (language == languageDE) ".MM." else " MMM "
        val date: DateFormat = SimpleDateFormat("dd" + monthStr + "yyyy", Locale.getDefault())
        // Compares the two Date values, so identical timestamps produce a single date with no
        // range.
        if (createdAt == updatedAt) {
            rangeDateStr = date.format(createdAt)
        } else if (yearStart != yearEnd) {
            rangeDateStr = String.format("%s - %s", date.format(createdAt), date.format(updatedAt))
        } else if (monthStart != monthEnd) {
            // Same year but different months, e.g. German "dd.MM. - dd.MM.yyyy".
            val fromDateStr: DateFormat = SimpleDateFormat("dd$monthStr", Locale.getDefault())
            rangeDateStr = String.format("%s - %s", fromDateStr.format(createdAt), date.format(updatedAt))
        } else {
            var fromDateStr: DateFormat = SimpleDateFormat("dd", Locale.getDefault())
            // Same month and year, e.g. German "dd. - dd.MM.yyyy" or otherwise "dd - dd MMM yyyy".
            fromDateStr = if (language == languageDE) SimpleDateFormat("dd.", Locale.getDefault()) else fromDateStr
            rangeDateStr = String.format("%s - %s", fromDateStr.format(createdAt), date.format(updatedAt))
        }
        return rangeDateStr
    }

    // Get configuration type or a default value
    open fun getConfigType(): TopicConfigType {
        // A null author gives INAPP; a non-null string that names no constant makes valueOf throw
        // IllegalArgumentException.
        return author
            ?.let { TopicConfigType.valueOf(it) }
            ?: TopicConfigType.INAPP
    }

    open fun setConfigType(type: TopicConfigType) {
        // Stores the enum's string form in author, which getConfigType parses back.
        author = type.toString()
    }

    override fun getId(): String? {
        return realmId
    }
}
