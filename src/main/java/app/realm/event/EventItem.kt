/*
 * Stores a ticket as a Realm object: identity, contact and address text, two optional dates, a
 * colour, a data-source bitmask and a link to its downloaded file. Realm fills sessions with the
 * EventSession objects whose ticket field points at this ticket, and the three session checks read
 * that back-link set. Read-only properties further down expose stored fields under other names,
 * and formatDateRange turns the two optional dates into one label.
 */
package app.realm.event

import app.files.LocalFile
import app.data.Identifiable
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import java.util.Date

open class EventItem : RealmObject(), Identifiable {

    enum class ExportFormat {
        PDF, QRCODE, HTML
    }

    /**
     * Priorities rise in declaration order, from 1 for PRESS to 5 for EXTRA.
     */
    enum class AccessLevel(val priority: Int) {
        PRESS(1), FULL(2), GUEST(3), NO_NETWORKING(4), EXTRA(5)
    }

    /**
     * This is the primary key and the value getId returns. It defaults to empty, so each stored
     * ticket needs its own value.
     */
    @PrimaryKey
    @JvmField
    var realmId: String = ""
    @JvmField
    var sortOrder: Int = 0
    @JvmField
    var confirmed: Boolean = false
    /**
     * Holds the name of an ExportFormat constant. It is lateinit, so reading type before this is
     * set throws.
     */
    lateinit var typeName: String
    @JvmField
    var location: String? = null
    @JvmField
    var note: String? = null
    @JvmField
    var displayName: String = ""
    @JvmField
    var code: String? = null
    @JvmField
    var link: String? = null
    @JvmField
    var relatedItem: LocalFile? = null
    @JvmField
    var contact: String? = null
    @JvmField
    var email: String? = null
    @JvmField
    var phone: String? = null
    @JvmField
    var website: String? = null
    @JvmField
    var fax: String? = null
    @JvmField
    var startDate: Date? = null
    @JvmField
    var endDate: Date? = null
    @JvmField
    var street: String? = null
    @JvmField
    var zipCode: String? = null
    @JvmField
    var city: String? = null
    @JvmField
    var country: String? = null
    @JvmField
    var region: String? = null
    @JvmField
    var priceLabel: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var logoUrl: String? = null
    /** Header colour of the ticket card ("#RRGGBB"); null uses the colour of its state. */
    @JvmField
    var backgroundColor: String? = null

    /** Bitmask of the data sources that delivered the ticket (column dataSources, as its guards' table has it). */
    @JvmField
    var dataSources: Int = 0

    fun getDataSourceBitmask(): Int = dataSources

    fun setDataSourceBitmask(bitmask: Int) {
        dataSources = bitmask
    }

    fun setConfirmed(value: Boolean) {
        confirmed = value
    }

    /** Sessions that link back to this event. */
    @JvmField
    @LinkingObjects("ticket")
    val sessions: RealmResults<EventSession>? = null

    /**
     * valueOf throws IllegalArgumentException for any name other than PDF, QRCODE or HTML.
     */
    val type: ExportFormat
        get() = ExportFormat.valueOf(typeName)

    fun hasSessions(): Boolean {
        // sessions is declared null, so isNullOrEmpty covers both a null value and a ticket with
        // no linked sessions.
        return !sessions.isNullOrEmpty()
    }

    fun hasValidSession(): Boolean {
        // Copying the property into a local lets the null check smart-cast it for the any call.
        val sessions = sessions
        // True when at least one linked session is open-ended, meaning its endDate, and so its
        // unlockDateTime, is null.
        return !sessions.isNullOrEmpty() && sessions.any { it.isOpenEnded }
    }

    fun hasActiveSession(): Boolean {
        val sessions = sessions
        // Also requires the session's primary flag, which EventSession stores in hardLock.
        return !sessions.isNullOrEmpty() && sessions.any { it.isOpenEnded && it.primary }
    }

    override fun getId(): String {
        return realmId
    }

    /** The ticket's fields under the names the ticket list reads (the ticket feed's names). */
    val ticketName: String
        get() = displayName

    val infoText: String?
        get() = description

    val statusText: String?
        get() = note

    val sortKey: Int
        get() = sortOrder

    /** The downloaded ticket document (PDF or HTML). */
    val localFile: LocalFile?
        get() = relatedItem

    /**
     * Picks one of four cases. With neither date set it returns the no-date string resource. With
     * only one date it returns that date formatted. With both it returns "start - end".
     */
    fun formatDateRange(): String {
        return if (startDate == null && endDate == null) {
            AppUtils.resString2(StringIds.no_date_label)
        } else if (endDate == null) {
            DateUtils.formatMediumDateDefault(startDate).toString()
        } else if (startDate == null) {
            DateUtils.formatMediumDateDefault(endDate).toString()
        } else {
            val firstDate = DateUtils.formatMediumDateDefault(startDate)
            val lastDate = DateUtils.formatMediumDateDefault(endDate)

            // Compares the formatted results, not the Date values, so two dates that format alike
            // are shown only once.
            if (firstDate == lastDate) {
                firstDate.toString()
            } else {
                "$firstDate - $lastDate"
            }
        }
    }

}
