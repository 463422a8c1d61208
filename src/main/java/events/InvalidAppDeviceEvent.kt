package events

/** Posted when the match backend rejects this app device; the match page asks the user to activate the account. */
class InvalidAppDeviceEvent
