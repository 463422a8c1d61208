package events

/** Posted by CoreApplication when an activity was paused; carries the activity's class name. */
class ActivityPausedEvent(val activityName: String?)
