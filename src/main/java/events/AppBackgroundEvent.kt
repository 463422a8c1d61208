package events

/** Posted by CoreApplication when the last started activity stopped. */
class AppBackgroundEvent
