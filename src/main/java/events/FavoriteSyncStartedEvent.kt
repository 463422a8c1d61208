package events

/** Posted (sticky) when a favorites sync started. */
class FavoriteSyncStartedEvent
