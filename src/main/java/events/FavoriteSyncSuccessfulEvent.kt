package events

/** Posted when a favorites sync succeeded; [timestamp] is the time the sync started. */
class FavoriteSyncSuccessfulEvent(val timestamp: Long)
