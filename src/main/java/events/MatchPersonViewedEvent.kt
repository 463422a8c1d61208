package events

import app.persons.SeriesOfTopicsUser
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus

/**
 * Posted when the detail page of a match person was opened; the match lists mark the person as
 * viewed. [profile] is a detached copy of the viewed profile.
 */
class MatchPersonViewedEvent(val personId: String, val profile: SeriesOfTopicsUser) {

    /** The connection status the viewed profile has (null when it names none). */
    val status: MatchConnectionStatus?
        get() = MatchConnectionStatus.entries.firstOrNull { it.name == profile.connectionStatusName }
}
