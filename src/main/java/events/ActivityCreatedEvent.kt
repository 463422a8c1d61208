package events

/** Posted by CoreApplication when an activity was created; carries the activity's class name. */
class ActivityCreatedEvent(val activityName: String?)
