package events

/** Posted by CoreApplication when the first activity starts after the app was in the background. */
class AppForegroundEvent
