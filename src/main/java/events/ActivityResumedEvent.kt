package events

/** Posted by CoreApplication when an activity was resumed; carries the activity's class name. */
class ActivityResumedEvent(val activityName: String?)
