/*
 * Turns a list of deferred values into a channel that yields each result as its deferred
 * completes, not in list order, and closes after the last one.
 */
package app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.selects.select

fun <V, T : Deferred<V>> CoroutineScope.awaitChannel(list: List<T>): ReceiveChannel<V> =
    produce {
        // Duplicate deferred instances collapse here, so each one is sent once.
        val remainingChannels = list.toMutableSet()
        while (remainingChannels.isNotEmpty()) {
            send(selectAndRemove(remainingChannels))
        }
    }

private suspend fun <V, T : Deferred<V>> selectAndRemove(set: Set<T>): V {
    var selected: T? = null
    return select<V> {
        set.forEach { c -> c.onAwait { selected = c; it } }
    }.also {
        // The cast needs the caller's set to be mutable; removing the winner keeps it from being
        // selected again.
        selected?.let { s -> (set as MutableCollection<T>).remove(s) }
    }
}
