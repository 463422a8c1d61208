package events

import de.elmenex.messeapp.core.match.data.MatchConnectionStatus

/**
 * Posted when a match list inside the tabbed match page opens a profile not viewed before; the
 * tabbed page lowers its count and marks the profile viewed in the list of [status].
 */
class ProfileViewedEvent(val personId: String, val status: MatchConnectionStatus?)
