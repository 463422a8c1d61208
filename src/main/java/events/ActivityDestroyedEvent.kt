package events

/** Posted by CoreApplication when an activity was destroyed; carries the activity's class name. */
class ActivityDestroyedEvent(val activityName: String?)
