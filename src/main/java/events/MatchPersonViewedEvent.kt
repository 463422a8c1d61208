package events

import app.persons.SeriesOfTopicsUser

/**
 * Posted when the detail page of a match person was opened; the match lists replace the person's row
 * with it. [profile] is a detached copy of the viewed profile.
 */
class MatchPersonViewedEvent(val personId: String, val profile: SeriesOfTopicsUser)
