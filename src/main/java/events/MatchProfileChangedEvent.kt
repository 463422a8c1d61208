package events

/** Posted after the match profile was saved or refreshed; [success] tells whether a profile came back. */
class MatchProfileChangedEvent(val success: Boolean)
