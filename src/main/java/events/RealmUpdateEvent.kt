package events

import app.update.UpdateResult

/**
 * Outcome of the update's Realm transaction, posted on the default EventBus.
 */
class RealmUpdateEvent {
    @JvmField
    var result: UpdateResult? = null

    @JvmField
    var error: Throwable? = null
}
