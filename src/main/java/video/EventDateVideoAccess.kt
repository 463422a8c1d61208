package video

import app.realm.model.RealmContent
import app.request.AccessProvider

/**
 * The video of an event date, gated by the user's access to that event date.
 */
class EventDateVideoAccess(eventDate: RealmContent) : VideoAccessRequest() {
    val eventDateId: String = eventDate.id
    override val name: String = eventDate.name
    override val accessKind: AccessProvider = eventDate.accessProvider
}
