package app.detail

import app.realm.model.RealmContent

/**
 * Orders by ascending startDateTime, with a null startDateTime sorting first.
 */
class EventDateComparator : Comparator<RealmContent> {
    override fun compare(o1: RealmContent, o2: RealmContent): Int {
        return compareValues(o1.startDateTime, o2.startDateTime)
    }
}
