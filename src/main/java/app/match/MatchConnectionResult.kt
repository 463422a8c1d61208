/*
 * Holds a connection action's outcome: the action, its target id and the resulting status.
 */
package app.match

import de.elmenex.messeapp.core.match.data.MatchConnectionStatus

data class MatchConnectionResult(val action: MatchRestClient.ConnectionAction, val targetId: String,
                                 val connectionStatus: MatchConnectionStatus)
