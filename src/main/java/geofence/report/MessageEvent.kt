/*
 * Two message event kinds, each pairing a message text with a date.
 */
package geofence.report

import java.util.Date

sealed interface MessageEvent {
    data class Inbound(val message: String, val date: Date) : MessageEvent
    data class Relevance(val message: String, val date: Date) : MessageEvent
}
