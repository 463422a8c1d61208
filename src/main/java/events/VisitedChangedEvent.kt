package events

/** Posted after an item was marked or unmarked as visited. */
class VisitedChangedEvent
