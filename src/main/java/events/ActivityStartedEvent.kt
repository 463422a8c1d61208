package events

/** Posted by CoreApplication when an activity was started; carries the activity's class name. */
class ActivityStartedEvent(val activityName: String?)
