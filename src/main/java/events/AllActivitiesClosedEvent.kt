package events

/** Posted sticky by CoreApplication when the last alive activity was destroyed. */
class AllActivitiesClosedEvent
