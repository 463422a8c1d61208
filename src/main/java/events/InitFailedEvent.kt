package events

/** Posted sticky by CoreApplication when the app's initialization failed. */
class InitFailedEvent
