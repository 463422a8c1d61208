package de.elmenex.messeapp.core.update.json

import app.realm.event.EventSession
import java.util.Date

/**
 * A ticket guard (ticket unlock condition) of one ticket.
 */
class SyviRiaJson {
    var id: String? = null
    /** Name of an EventSession.CovidType constant. */
    var type: String? = null
    var unlockDateTime: Date? = null
    var hardLock: Boolean = false
    var localizedStatusText: String? = null

    /**
     * Null when the id is missing or the type is not a known guard type.
     */
    fun toSyviRia(): EventSession? {
        val guardId = id ?: return null
        val guardType = type?.let { EventSession.CovidType.findByName(it) } ?: return null
        val syviRia = EventSession()
        syviRia.realmId = guardId
        syviRia.type = guardType
        syviRia.endDate = unlockDateTime
        syviRia.primary = hardLock
        syviRia.note = localizedStatusText
        return syviRia
    }
}
