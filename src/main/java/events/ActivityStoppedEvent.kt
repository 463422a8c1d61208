package events

/** Posted by CoreApplication when an activity was stopped; carries the activity's class name. */
class ActivityStoppedEvent(val activityName: String?)
