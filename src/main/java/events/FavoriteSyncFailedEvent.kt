package events

/** Posted when a favorites sync failed. */
class FavoriteSyncFailedEvent
